package app.ui.refresh;

/**
 * A view that loads its own data: what it holds, who hears of new data, and the end of a refresh.
 */
public interface DataProvider<Data> {
    interface OnDataListener<Data> {
        void onData(Data data);
    }

    Data getData();

    void setOnDataListener(OnDataListener<Data> listener);

    void onRefreshComplete();
}
