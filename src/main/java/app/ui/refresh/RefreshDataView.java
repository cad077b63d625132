/*
 * Pull-to-refresh container around a single data view. An inner ContentView (a BaseDataView)
 * loads, parses and binds one Data object by calling back into this class's abstract create, bind
 * and request methods. Each request it makes is wrapped in RequestCallback, which ends the pull
 * animation on the main thread after success or error and marks data as loaded. A pull is allowed
 * only after a successful load, while refreshing is enabled, and when the target view can be
 * pulled down.
 */
package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.net.http.HttpRequest;
import app.net.http.SyncDecider;
import app.net.http.error.HttpError;
import base.net.response.BaseResponse;
import app.util3.TaskUtils;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class RefreshDataView<Data> extends PullRefreshLayout implements DataProvider<Data> {
    private ContentView contentView;
    private boolean canRefresh = true;
    /**
     * True after a request succeeds and false again once a refresh completes; checkCanDoRefresh
     * refuses pulls while it is false.
     */
    private boolean dataLoaded = false;
    private PermissionHost onRefreshListener;

    public RefreshDataView(Context context) {
        this(context, null);
    }

    public RefreshDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RefreshViewSetup.setup(this);
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (!dataLoaded) {
                    return false;
                }
                if (!canRefresh) {
                    return false;
                }
                // Pull-down is checked against the inner data view when it exists, otherwise
                // against the frame's content view.
                View targetView = getRefreshTargetView(content);
                return targetView != null ? PtrDefaultHandler.checkContentCanBePulledDown(frame, targetView, header) : false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (onRefreshListener != null) {
                    // The listener is told before the reload starts.
                    onRefreshListener.onRefresh(contentView);
                }
                contentView.refresh();
            }
        });
        contentView = new ContentView(context, null);
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        onFinishInflate();
    }

    public View getRefreshTargetView(View wanted) {
        return contentView.dataView != null ? contentView.dataView : wanted;
    }

    public abstract View createContentView(Context context);

    public abstract void bindContentView(View view, Data data);

    public abstract HttpRequest createDataRequest(HttpRequest.Callback callback);

    /**
     * A BaseResponse result is unwrapped to its response data; any other result is cast to Data
     * unchecked.
     */
    public Data parseData(HttpRequest request) {//可重写
        if (request.getResult() instanceof BaseResponse) {
            return (Data) ((BaseResponse) request.getResult()).getResponseData();
        }
        Data data = request.getResult();

        return data;
    }

    public LoadingStateView createLoadingView(Context context) {
        // 默认的loading视图工厂只创建一次
        if (BaseDataView.loadingViewFactory == null) {
            BaseDataView.loadingViewFactory = BaseDataView.createLoadingViewFactory();
        }
        return BaseDataView.loadingViewFactory.create(context);
    }

    @Override
    public void onRefreshComplete() {
        // Clearing the flag blocks further pulls until the next request succeeds.
        this.dataLoaded = false;
        contentView.onRefreshComplete();
    }

    public void showContent() {
        contentView.showContent();
    }

    public void showEmpty() {
        contentView.showEmpty();
    }

    public void loadData() {
        contentView.loadData();
    }

    public void reloadData() {
        contentView.reloadData();
    }

    public void loadData(String message) {
        contentView.loadData(message);
    }

    @Override
    public Data getData() {
        return contentView.getData();
    }

    @Override
    public void setOnDataListener(DataProvider.OnDataListener<Data> listener) {
        contentView.setOnDataListener(listener);
    }

    public void setOnRefreshListener(PermissionHost listener) {
        this.onRefreshListener = listener;
    }

    public void setCanRefresh(boolean b) {
        canRefresh = b;
    }

    /**
     * Wraps the inner view's callback so that every finished request also ends the pull-to-refresh
     * state.
     */
    public class RequestCallback implements HttpRequest.Callback {
        public HttpRequest.Callback delegate;

        public RequestCallback(HttpRequest.Callback delegate) {
            this.delegate = delegate;
        }

        private void postRefreshComplete() {
            // Posted to the main thread so the layout's refresh state changes there, whichever
            // thread delivers the callback.
            TaskUtils.postMain(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            });
        }

        @Override
        public void onDataSuccess(HttpRequest response) {
            postRefreshComplete();
            // Set before the delegate runs, so the delegate already sees pulls allowed.
            dataLoaded = true;
            delegate.onDataSuccess(response);
        }

        @Override
        public boolean onDataError(HttpRequest response, HttpRequest.DataError setting) {
            postRefreshComplete();
            return delegate.onDataError(response, setting);
        }

        @Override
        public boolean onHttpError(HttpRequest response, HttpError setting) {
            // HTTP errors are not passed to the delegate; the return value comes from
            // SyncDecider.shouldFetch with this callback.
            return SyncDecider.shouldFetch(this, response, setting);
        }
    }

    /**
     * Routes BaseDataView's hooks to the outer class's abstract methods, so subclasses only
     * implement those.
     */
    public class ContentView extends BaseDataView<Data> {
        public ContentView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public View onCreateContentView(Context context) {
            return createContentView(context);
        }

        @Override
        public void onBindContentView(View view, Data data) {
            bindContentView(view, data);
        }

        @Override
        public LoadingStateView onCreateLoadingView(Context context) {
            return createLoadingView(context);
        }

        @Override
        public Data onParseData(HttpRequest request) {
            return parseData(request);
        }

        @Override
        public HttpRequest onCreateRequest(HttpRequest.Callback callback) {
            // This wrapping is how pulls end and how dataLoaded gets set for every request the
            // inner view creates.
            return createDataRequest(new RequestCallback(callback));
        }
    }
}
