package app.core.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with header views above its data rows; subclasses make and bind the data rows.
 */
public abstract class HeaderItem<Data, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;

    private final ArrayList<View> headerViews = new ArrayList<>();
    private final ArrayList<Data> items = new ArrayList<>();

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, Data data, int position);

    public int getItemType(int position) {
        return 0;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    /** Adds the view below the other headers, unless it is a header already. */
    public void addHeaderView(View view) {
        if (headerViews.contains(view)) return;
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) notifyDataSetChanged();
    }

    public List<Data> getItems() {
        return items;
    }

    public void setItems(List<Data> data) {
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    /** Drops the data rows; the headers stay. */
    public void clear() {
        setItems(null);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerViews.size() ? HEADER_TYPE + position : getItemType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int header = viewType - HEADER_TYPE;
        if (header >= 0 && header < headerViews.size()) {
            View view = headerViews.get(header);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= headerViews.size()) {
            int index = position - headerViews.size();
            onBindItemViewHolder((VH) holder, items.get(index), index);
        }
    }
}
