package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.net.http.HttpRequest;
import app.net.http.NetworkFirstStrategy;
import app.net.http.error.HttpError;
import app.util3.TaskUtils;
import com.velnofen.ui.loadingview.BaseLoadingView;

/**
 * A view that requests its own data: the loading view until the first answer, then the content
 * view bound to the parsed data; the error state (with retry) when a load fails with nothing shown.
 */
public abstract class BaseDataView<Data> extends FrameLayout implements DataProvider<Data> {
    public interface LoadingViewFactory {
        LoadingStateView create(Context context);
    }

    /** Load types a request carries: the first load, a pull-to-refresh, the next page. */
    public static final int LOAD_FIRST = 1, LOAD_REFRESH = 2, LOAD_MORE = 3;

    public static LoadingViewFactory loadingViewFactory;

    public static LoadingViewFactory createLoadingViewFactory() {
        return new LoadingViewFactory() {
            @Override
            public LoadingStateView create(Context context) {
                return new BaseLoadingView(context);
            }
        };
    }

    public View dataView;
    protected Data data;
    /** The load type of the answer being bound. */
    protected int boundLoadType;
    private LoadingStateView loadingView;
    private OnDataListener<Data> onDataListener;

    public BaseDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract View onCreateContentView(Context context);

    public abstract void onBindContentView(View view, Data data);

    public abstract LoadingStateView onCreateLoadingView(Context context);

    public abstract Data onParseData(HttpRequest request);

    public abstract HttpRequest onCreateRequest(HttpRequest.Callback callback);

    public void loadData() {
        loadData(null);
    }

    public void loadData(String message) {
        loadData(message, HttpRequest.CachePolicy.Default);
    }

    /** Shows the loading view and requests the data. */
    public void loadData(String message, HttpRequest.CachePolicy policy) {
        LoadingStateView loading = getLoadingView();
        loading.setLoadingState();
        ((View) loading).setVisibility(VISIBLE);
        if (dataView != null) dataView.setVisibility(GONE);
        request(LOAD_FIRST, policy);
    }

    public void retryLoad(HttpRequest.CachePolicy policy) {
        loadData(null, policy);
    }

    /** Drops the data held and loads again from the start. */
    public void reloadData() {
        data = null;
        loadData();
    }

    /** Requests the data again while the content stays shown. */
    public void refresh() {
        request(LOAD_REFRESH, HttpRequest.CachePolicy.Default);
    }

    public void refreshContent() {
        refresh();
    }

    protected void request(int loadType, HttpRequest.CachePolicy policy) {
        HttpRequest request = onCreateRequest(new Callback());
        if (request == null) return;
        request.setLoadType(loadType);
        if (policy == HttpRequest.CachePolicy.FailThenStale) {
            request.setListener(new NetworkFirstStrategy(request));
        } else {
            request.execute();
        }
    }

    public void showContent() {
        if (loadingView != null) ((View) loadingView).setVisibility(GONE);
        if (dataView != null) dataView.setVisibility(VISIBLE);
    }

    /** Shows the empty state: neither the content nor the loading view. */
    public void showEmpty() {
        if (loadingView != null) ((View) loadingView).setVisibility(GONE);
        if (dataView != null) dataView.setVisibility(GONE);
    }

    @Override
    public void onRefreshComplete() {
        if (data != null) showContent();
    }

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public void setOnDataListener(OnDataListener<Data> listener) {
        onDataListener = listener;
    }

    public LoadingStateView getLoadingView() {
        if (loadingView == null) {
            loadingView = onCreateLoadingView(getContext());
            loadingView.setRetryHandler(new RetryHandler() {
                @Override
                public void doDataRetry() {
                    loadData();
                }
            });
            addView((View) loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        return loadingView;
    }

    /** Called on the request's thread with the parsed data; binds it on the main thread. */
    public void onDataSuccess(HttpRequest request) {
        final Data parsed = onParseData(request);
        final int loadType = request.getLoadType();
        TaskUtils.postMain(new Runnable() {
            @Override
            public void run() {
                data = parsed;
                boundLoadType = loadType;
                if (dataView == null) {
                    dataView = onCreateContentView(getContext());
                    addView(dataView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                }
                onBindContentView(dataView, parsed);
                showContent();
                if (onDataListener != null) onDataListener.onData(parsed);
            }
        });
    }

    /** Shows the error state unless data is already shown; the envelope's message is shown too. */
    public boolean onDataError(HttpRequest request, final HttpRequest.DataError error) {
        TaskUtils.postMain(new Runnable() {
            @Override
            public void run() {
                if (data == null) getLoadingView().setErrorState(error);
            }
        });
        return false;
    }

    public boolean onHttpError(HttpRequest request, HttpError error) {
        onDataError(request, new HttpRequest.DataError(error.code, -1, error.message));
        return false;
    }

    private class Callback implements HttpRequest.Callback {
        @Override
        public void onDataSuccess(HttpRequest request) {
            BaseDataView.this.onDataSuccess(request);
        }

        @Override
        public boolean onDataError(HttpRequest request, HttpRequest.DataError error) {
            return BaseDataView.this.onDataError(request, error);
        }

        @Override
        public boolean onHttpError(HttpRequest request, HttpError error) {
            return BaseDataView.this.onHttpError(request, error);
        }
    }
}
