package app.ui.refresh;

/**
 * A loading view that can also say the list is empty.
 */
public interface EmptyStateView {
    void setEmptyState();
}
