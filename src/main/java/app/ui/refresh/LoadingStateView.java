/*
 * Loading, error and retry states that a list placeholder view supports.
 */
package app.ui.refresh;

import app.net.http.HttpRequest;

public interface LoadingStateView {

    void setRetryHandler(RetryHandler handler);

    void setErrorState(HttpRequest.DataError errorRemider);

    void setLoadingState();
}
