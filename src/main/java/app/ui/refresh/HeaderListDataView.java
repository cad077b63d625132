/*
 * Pull-to-refresh list view that fetches header data and list data together as one grouped
 * request, then binds each header from that group and parses the list from it. createAdapter
 * installs one view per header index, createRefreshRequest builds the group with one factory per
 * header plus a list request that depends on a chosen header, and onParseData maps the group back
 * onto those same indices. A loading-state view is kept as an adapter header while loading, on
 * error and on empty results. An optional sticky copy of one header is added over the list and
 * toggled as the list scrolls.
 */
package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.net.http.HttpRequest;
import app.net.http.RequestGroup;
import app.core.ui.adapter.HeaderItem;
import app.util3.ListUtils;
import app.util3.TaskUtils;

/**
 * 带header的列表数据视图，header与列表数据通过RequestGroup一起请求，支持stickHeader。
 */
public abstract class HeaderListDataView<Data> extends Logger<Data> {
    public static final int STRATEGY_NETWORK_ONLY = 0;

    /**
     * Set through setRefreshStrategy; loadData reads it to decide loadingFromCache.
     */
    private int loadingStrategy = STRATEGY_NETWORK_ONLY;
    public static final int STRATEGY_CACHE_THEN_NETWORK = 1;
    /**
     * When true, createRefreshRequest builds the reduced request (only the header named by
     * getListRefreshDataMinerDependOn, or none), and onParseData takes the list from group index 1
     * without binding headers; refreshContent clears it.
     */
    private boolean loadingFromCache = false;
    /**
     * Set by refreshContent and cleared after the next success or error, so a failed
     * pull-to-refresh keeps the current rows instead of showing the error header.
     */
    private boolean refreshing = false;
    public static final int NO_POSITION = -1;

    /**
     * Lazily created copy of the header at getStickHeader(), bound with the same data and shown
     * over the list by updateStickHeaderVisibility.
     */
    private View stickHeaderView;

    private LoadingStateView loadingView;

    public HeaderListDataView(Context context) {
        this(context, null);
    }

    public HeaderListDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created once and reused: loadData, onDataError and onDataSuccess add or remove this same
        // instance as an adapter header.
        loadingView = createFakeLoadingView(context);
        loadingView.setRetryHandler(new RetryHandler() {
            @Override
            public void doDataRetry() {
                retryLoad(HttpRequest.CachePolicy.FailThenStale);
            }
        });
        // Existing params are kept; otherwise it fills the RecyclerView when shown as a header
        // row, so the state view covers the list area.
        if (((View) loadingView).getLayoutParams() == null) {
            ((View) loadingView).setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }

    }

    public LoadingStateView createFakeLoadingView(Context context) {
        return onCreateLoadingView(context);
    }

    @Override
    public final ArrayList<Data> onParseData(HttpRequest request) {
        // A plain request, such as the one requestHeaderData returns when nothing is depended on,
        // is parsed directly as list data.
        if (request instanceof RequestGroup) {
            final RequestGroup group = (RequestGroup) request;
            // On the reduced path the headers are not rebound, so they keep whatever they last
            // showed.
            if (loadingFromCache) {
                return parseListData(group.getRequest(1));
            } else {
                // Header binding is posted to the main thread while the list is parsed and
                // returned right away. Header i is bound to adapter header view i, which relies on
                // createAdapter having added exactly getHeaderCount() views in index order.
                TaskUtils.postMain(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < getHeaderCount(); i++) {
                            bindHeaderView(i, adapter.getHeaderViews().get(i), group);
                            if (i == getStickHeader()) {
                                // Created hidden on first need; updateStickHeaderVisibility
                                // decides when it shows.
                                if (stickHeaderView == null) {
                                    stickHeaderView = createHeaderView(getStickHeader());
                                    stickHeaderView.setVisibility(View.GONE);
                                }
                                bindHeaderView(i, stickHeaderView, group);
                            }
                        }
                    }
                });

                // 列表数据排在所有header请求之后
                return parseListData(group.getRequest(getHeaderCount()));
            }
        } else {
            return parseListData(request);
        }
    }

    public ArrayList<Data> parseListData(HttpRequest request) {
        return super.onParseData(request);
    }

    public abstract void bindHeaderView(int index, View header, RequestGroup group);

    public abstract View createHeaderView(int index);

    /**
     * Index of the header to keep stuck at the top; -1 disables the sticky header.
     */
    public int getStickHeader() {
        return -1;
    }

    /**
     * Index of the header whose request the list request depends on; requestHeaderData receives
     * that header's request as its input. NO_POSITION means no header request runs first.
     */
    public int getListRefreshDataMinerDependOn() {
        return -1;
    }

    public LoadingStateView getFakeLoadingView() {
        return loadingView;
    }

    public abstract HeaderItem<Data, ?> createDataView();

    /**
     * Shows the sticky header once position pos is the first visible row or above it and the last
     * visible row is past it. Example with pos 2: first 2, last 8 shows it; first 1 hides it. When
     * last is -1 the visibility is left unchanged. The view is added to this layout the first time
     * it is shown.
     */
    public void updateStickHeaderVisibility(final View stickHeaderView, final RecyclerView recyclerView, final int pos, int dx, int dy) {
        int first = RecyclerViewUtils.getFirstVisiblePosition(recyclerView);
        int last = RecyclerViewUtils.getLastVisiblePosition(recyclerView);
        if (first >= pos && last > pos) {
            if (stickHeaderView.getParent() == null) {
                addView(stickHeaderView);
            }
            stickHeaderView.setVisibility(View.VISIBLE);
        } else if (last != -1) {
            stickHeaderView.setVisibility(View.GONE);
        }
    }

    public abstract HttpRequest createRequest(HttpRequest.Callback helper);

    public abstract HttpRequest requestHeaderData(HttpRequest minerData, HttpRequest.Callback helper);

    public abstract HttpRequest requestHeaderDataAt(int index, HttpRequest.Callback helper);

    public abstract int getHeaderCount();

    @Override
    public void refreshContent() {
        // Marks the load as a user refresh so onDataError does not swap in the error header, and
        // forces the full header-plus-list group.
        refreshing = true;
        loadingFromCache = false;
        super.refreshContent();
    }

    @Override
    public final HttpRequest createLoadMoreRequest(HttpRequest.Callback helper) {
        // Load-more fetches only list data, without headers.
        return createRequest(helper);
    }

    @Override
    public final HttpRequest createRefreshRequest(HttpRequest.Callback helper) {
        if (loadingFromCache) {
            // With no dependency the list request is used alone, so onParseData receives it
            // directly rather than as a group.
            if (getListRefreshDataMinerDependOn() == NO_POSITION) {
                return requestHeaderData(null, helper);
            } else {
                // Group of two: the depended-on header request, then the list request built from
                // its result.
                RequestGroup group = new RequestGroup(helper);
                RequestGroup.RequestFactory cacheFactory = new RequestGroup.RequestFactory() {
                    @Override
                    public HttpRequest create(HttpRequest data,
                                              HttpRequest.Callback helper) {
                        return requestHeaderDataAt(getListRefreshDataMinerDependOn(), helper);
                    }
                };
                group.addFactory(cacheFactory);
                group.addDependency(new RequestGroup.RequestFactory() {
                    @Override
                    public HttpRequest create(HttpRequest data, HttpRequest.Callback helper) {
                        return requestHeaderData(data, helper);
                    }
                }, cacheFactory);

                return group;
            }
        } else {
            RequestGroup group = new RequestGroup(helper);
            RequestGroup.RequestFactory dependFactory = null;
            // Each header gets its own factory at its index, so the group's request i lines up
            // with header i in onParseData. If dependOn matches no header index, dependFactory
            // stays null.
            final int dependOn = getListRefreshDataMinerDependOn();
            for (int i = 0; i < getHeaderCount(); i++) {
                final int index = i;
                RequestGroup.RequestFactory factory = new RequestGroup.RequestFactory() {
                    @Override
                    public HttpRequest create(HttpRequest data, final HttpRequest.Callback helper) {
                        HttpRequest result = requestHeaderDataAt(index, helper);
                        if (result == null) {
                            // 没有header请求时用一个直接成功的请求占位
                            result = new HttpRequest.Builder().setValueProvider(new HttpRequest.ValueProvider() {
                                @Override
                                public Object execute() {
                                    return true;
                                }
                            }).setCallback(helper).build();
                        }
                        return result;
                    }
                };
                group.addFactory(factory);
                if (i == dependOn) {
                    dependFactory = factory;
                }
            }
            group.addDependency(new RequestGroup.RequestFactory() {
                @Override
                public HttpRequest create(HttpRequest data, HttpRequest.Callback helper) {
                    return requestHeaderData(data, helper);
                }
            }, dependFactory);
            return group;
        }
    }

    @Override
    public final HeaderItem<Data, ?> createAdapter() {
        // Header indices must follow createHeaderView order, so a data view that already carries
        // headers is rejected with a RuntimeException.
        HeaderItem<Data, ?> dataView = createDataView();
        if (dataView.getHeaderCount() != 0) {
            throw new RuntimeException("PTRHeaderListDataView的header必须通过createHeaderView创建");
        }
        for (int i = 0; i < getHeaderCount(); i++) {
            dataView.addHeaderView(createHeaderView(i));
        }
        return dataView;
    }

    @Override
    public void loadData(String message, HttpRequest.CachePolicy strategy) {
        // Resets the list to only the loading header and turns off load-more until data arrives.
        adapter.clear();
        loadingView.setLoadingState();
        adapter.addHeaderView((View) loadingView);
        if (dataView != null) {
            ((LoadMoreView) dataView).setCanLoadMore(false);
        }
        // STRATEGY_NETWORK_ONLY sets loadingFromCache, so createRefreshRequest builds the reduced
        // request; STRATEGY_CACHE_THEN_NETWORK builds the full group.
        if (loadingStrategy == STRATEGY_NETWORK_ONLY) {
            loadingFromCache = true;
        } else {
            loadingFromCache = false;
        }
        super.loadData(message, strategy);
        // If the sticky copy was showing, the list is scrolled back to the stuck header's index
        // after the load starts.
        if (getStickHeader() != -1 && stickHeaderView != null && stickHeaderView.getVisibility() == View.VISIBLE) {
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToPosition(getStickHeader());
            }
        }
    }

    public void setRefreshStrategy(int strategy) {
        // Only the two STRATEGY_ constants are accepted; anything else throws
        // IllegalArgumentException.
        if (strategy != STRATEGY_NETWORK_ONLY && strategy != STRATEGY_CACHE_THEN_NETWORK) {
            throw new IllegalArgumentException("请参考src");
        }
        this.loadingStrategy = strategy;
    }

    @Override
    public View createListContentView(HeaderItem<Data, ?> dataItem) {
        View contentView = super.createListContentView(dataItem);
        RecyclerView recyclerView = findRecyclerView(contentView);
        if (getStickHeader() != -1) {
            // Converts the sticky header index into an adapter position by adding the adapter
            // headers that createHeaderView did not create. Example: stickHeader 1, an adapter
            // with 4 headers and getHeaderCount() 3 gives position 2. The value is fixed when the
            // content view is created.
            final int stickHeader = getStickHeader(), headerCount = stickHeader + dataItem.getHeaderCount() - getHeaderCount();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (stickHeaderView != null) {
                        updateStickHeaderVisibility(stickHeaderView, rv, headerCount, dx, dy);
                    }
                }
            });
        }

        return contentView;
    }

    @Override
    public boolean onDataError(HttpRequest request, final HttpRequest.DataError setting) {
        boolean hand = super.onDataError(request, setting);
        // Only load types 1 and 2 update the state header; other types leave it alone.
        int strategy = request.getLoadType();
        if (strategy == 2 || strategy == 1) {
            TaskUtils.postMain(new Runnable() {
                @Override
                public void run() {
                    // After a pull-to-refresh the error header is skipped so the existing rows
                    // stay; the flag is reset either way.
                    if (!refreshing) {
                        loadingView.setErrorState(setting);
                        adapter.addHeaderView((View) loadingView);
                    }
                    refreshing = false;
                }
            });

        }
        return hand;
    }

    @Override
    public void onDataSuccess(HttpRequest request) {
        super.onDataSuccess(request);
        // Cleared at once here, whereas the error path clears it later on the main thread.
        refreshing = false;
        int strategy = request.getLoadType();
        if (strategy == 2 || strategy == 1) {
            TaskUtils.postMain(new Runnable() {
                @Override
                public void run() {
                    // An empty result keeps the state view as a header, switched to its empty
                    // state when it supports one; otherwise the loading header is removed.
                    if (ListUtils.isEmpty(dataList)) {
                        if (loadingView instanceof EmptyStateView) {
                            ((EmptyStateView) loadingView).setEmptyState();
                        }
                        adapter.addHeaderView((View) loadingView);
                    } else {
                        adapter.removeHeaderView((View) loadingView);
                    }
                }
            });
        }
    }
}
