package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.adapter.HeaderItem;
import app.net.http.HttpRequest;
import base.net.response.BaseResponse;

/**
 * A paged list data view: the first load and refreshes replace the rows, scrolling to the end
 * loads the next page and appends it. The list shows its own states, so no loading overlay.
 */
public abstract class Logger<Data> extends BaseDataView<ArrayList<Data>> {
    protected HeaderItem<Data, ?> adapter;
    protected ArrayList<Data> dataList = new ArrayList<>();
    private int requestType = LOAD_FIRST;

    public Logger(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = createAdapter();
        dataView = createListContentView(adapter);
        addView(dataView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public abstract HeaderItem<Data, ?> createAdapter();

    public abstract HttpRequest createRefreshRequest(HttpRequest.Callback callback);

    public abstract HttpRequest createLoadMoreRequest(HttpRequest.Callback callback);

    public View createListContentView(HeaderItem<Data, ?> dataItem) {
        ListContentView list = new ListContentView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(dataItem);
        return list;
    }

    public RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public RecyclerView getRecyclerView() {
        return findRecyclerView(dataView);
    }

    @Override
    public View onCreateContentView(Context context) {
        return dataView;
    }

    @Override
    public void loadData(String message, HttpRequest.CachePolicy policy) {
        request(LOAD_FIRST, policy);
    }

    public void loadMore() {
        request(LOAD_MORE, HttpRequest.CachePolicy.Default);
    }

    @Override
    protected void request(int loadType, HttpRequest.CachePolicy policy) {
        requestType = loadType;
        super.request(loadType, policy);
    }

    @Override
    public HttpRequest onCreateRequest(HttpRequest.Callback callback) {
        return requestType == LOAD_MORE ? createLoadMoreRequest(callback) : createRefreshRequest(callback);
    }

    /** The page's rows: a list answer, or the list inside an envelope. */
    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<Data> onParseData(HttpRequest request) {
        Object result = request.getResult();
        if (result instanceof BaseResponse) result = ((BaseResponse<?>) result).getResponseData();
        return result instanceof List ? new ArrayList<>((List<Data>) result) : new ArrayList<Data>();
    }

    /** A next page is appended; any other load replaces the rows. More is asked for while pages come with rows. */
    @Override
    public void onBindContentView(View view, ArrayList<Data> page) {
        if (boundLoadType != LOAD_MORE) dataList.clear();
        dataList.addAll(page);
        adapter.setItems(dataList);
        ((LoadMoreView) view).setCanLoadMore(!page.isEmpty());
    }

    /** The list shows errors in its own rows. */
    @Override
    public boolean onDataError(HttpRequest request, HttpRequest.DataError error) {
        return false;
    }

    public class ListContentView extends RecyclerView implements LoadMoreView {
        private boolean canLoadMore;

        public ListContentView(Context context) {
            super(context);
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int last = RecyclerViewUtils.getLastVisiblePosition(recyclerView);
                    if (canLoadMore && last != NO_POSITION && last == adapter.getItemCount() - 1) {
                        canLoadMore = false;
                        loadMore();
                    }
                }
            });
        }

        @Override
        public void setCanLoadMore(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
        }
    }
}
