package app.common.widget.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerUtils {

    private RecyclerUtils() {
    }

    public static void setGridManager(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    /** A vertical list showing {@code firstPosition} first. */
    public static void setLinearManager(RecyclerView recyclerView, int firstPosition) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.scrollToPosition(firstPosition);
    }
}
