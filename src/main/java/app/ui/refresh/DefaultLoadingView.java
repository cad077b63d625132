package app.ui.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.net.http.HttpRequest;
import ui.binding.BaseLoadViewErrorBinding;
import ui.binding.BaseLoadViewLoadingBinding;

/**
 * The data views' default placeholder: the loading animation, or the error page whose reload asks
 * the retry handler.
 */
public class DefaultLoadingView extends FrameLayout implements LoadingStateView {
    private final BaseLoadViewLoadingBinding loading;
    private final BaseLoadViewErrorBinding error;
    private RetryHandler retryHandler;

    public DefaultLoadingView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        loading = BaseLoadViewLoadingBinding.inflate(inflater, this, true);
        error = BaseLoadViewErrorBinding.inflate(inflater, this, true);
        error.reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingState();
                if (retryHandler != null) retryHandler.doDataRetry();
            }
        });
        setLoadingState();
    }

    @Override
    public void setRetryHandler(RetryHandler handler) {
        retryHandler = handler;
    }

    @Override
    public void setErrorState(HttpRequest.DataError dataError) {
        loading.getRoot().setVisibility(GONE);
        error.getRoot().setVisibility(VISIBLE);
        error.title.setText(dataError == null || TextUtils.isEmpty(dataError.message)
                ? getContext().getString(com.syvadex.lovechat.R.string.web_load_error) : dataError.message);
    }

    @Override
    public void setLoadingState() {
        loading.getRoot().setVisibility(VISIBLE);
        error.getRoot().setVisibility(GONE);
    }
}
