package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import app.build.PercentProgress;
import app.core.ui.adapter.HeaderItem;
import app.net.http.HttpRequest;
import app.net.http.RequestGroup;
import app.ui.refresh.HeaderListDataView;
import app.ui.refresh.RefreshDataView;
import app.util3.SpanUtils;

@RunWith(RobolectricTestRunner.class)
public class UiLibraryTest {
    @Test
    public void percentLabelShowsZeroAndHundredOnlyWhenTrueIfAsked() {
        assertEquals("0%", new PercentProgress().formatProgress(0.004f));
        assertEquals("1%", new PercentProgress(true, false).formatProgress(0.004f));
        assertEquals("100%", new PercentProgress().formatProgress(0.996f));
        assertEquals("99%", new PercentProgress(false, true).formatProgress(0.996f));
    }

    @Test
    public void foregroundColourSpansTheWholeText() {
        Spanned text = (Spanned) SpanUtils.withForegroundColor("hello", 0xFFFF0000);
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, span.getForegroundColor());
        assertEquals(5, text.getSpanEnd(span));
    }

    @Test
    public void refreshViewShowsLoadingThenTheDataOrTheError() {
        TextRefreshView view = new TextRefreshView(RuntimeEnvironment.getApplication());
        view.loadData();
        View loading = (View) view.content().getLoadingView();
        assertEquals(View.VISIBLE, loading.getVisibility());
        view.request.setResult(200, "hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ((TextView) view.content().dataView).getText().toString());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("hello", view.getData());

        TextRefreshView failing = new TextRefreshView(RuntimeEnvironment.getApplication());
        failing.loadData();
        failing.callback.onDataError(failing.request, new HttpRequest.DataError(200, 5, "boom"));
        shadowOf(Looper.getMainLooper()).idle();
        View failed = (View) failing.content().getLoadingView();
        assertEquals("boom", ((TextView) failed.findViewById(com.syvadex.lovechat.R.id.tv_title)).getText().toString());
    }

    static class TextRefreshView extends RefreshDataView<String> {
        HttpRequest.Callback callback;
        HttpRequest request;

        TextRefreshView(Context context) {
            super(context);
        }

        RefreshDataView<?>.ContentView content() {
            return (RefreshDataView<?>.ContentView) getContentView();
        }

        @Override
        public View createContentView(Context context) {
            return new TextView(context);
        }

        @Override
        public void bindContentView(View view, String data) {
            ((TextView) view).setText(data);
        }

        @Override
        public HttpRequest createDataRequest(HttpRequest.Callback callback) {
            this.callback = callback;
            request = new HttpRequest("http://127.0.0.1/", "GET", null, null, null, null, String.class,
                    false, 0, 0, callback, null, null) {
                @Override
                public HttpRequest execute() {
                    return this;
                }
            };
            return request;
        }
    }

    @Test
    public void headerListBindsItsHeaderAndRowsFromOneGroup() {
        WordListView view = new WordListView(RuntimeEnvironment.getApplication());
        view.setRefreshStrategy(HeaderListDataView.STRATEGY_CACHE_THEN_NETWORK);
        view.loadData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", view.header.getText().toString());
        assertEquals(Arrays.asList("a", "b"), view.rows().getItems());
        assertEquals(1, view.rows().getHeaderCount());
    }

    static class WordListView extends HeaderListDataView<String> {
        TextView header;

        WordListView(Context context) {
            super(context);
        }

        HeaderItem<String, ?> rows() {
            return adapter;
        }

        @Override
        public app.ui.refresh.LoadingStateView onCreateLoadingView(Context context) {
            return new com.velnofen.ui.loadingview.BaseLoadingView(context);
        }

        @Override
        public void bindHeaderView(int index, View header, RequestGroup group) {
            ((TextView) header).setText(String.valueOf(group.<Object>getResult(index)));
        }

        @Override
        public View createHeaderView(int index) {
            return header = new TextView(getContext());
        }

        @Override
        public HeaderItem<String, ?> createDataView() {
            return new HeaderItem<String, RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateItemViewHolder(android.view.ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                    };
                }

                @Override
                public void onBindItemViewHolder(RecyclerView.ViewHolder holder, String word, int position) {
                    ((TextView) holder.itemView).setText(word);
                }
            };
        }

        @Override
        public HttpRequest createRequest(HttpRequest.Callback helper) {
            return requestHeaderData(null, helper);
        }

        @Override
        public HttpRequest requestHeaderData(HttpRequest minerData, HttpRequest.Callback helper) {
            return new HttpRequest.Builder().setValueProvider(() -> new java.util.ArrayList<>(Arrays.asList("a", "b")))
                    .setCallback(helper).build();
        }

        @Override
        public HttpRequest requestHeaderDataAt(int index, HttpRequest.Callback helper) {
            return null;
        }

        @Override
        public int getHeaderCount() {
            return 1;
        }
    }
}
