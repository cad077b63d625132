package app.ui.refresh;

/**
 * A list that asks for its next page when scrolled to the end, while allowed to.
 */
public interface LoadMoreView {
    void setCanLoadMore(boolean canLoadMore);
}
