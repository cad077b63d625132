/*
 * Presents several child requests as one HttpRequest. Each child is built by a factory, and a
 * factory may wait for one other factory and receive its finished request. setListener starts
 * every factory that has no dependency. Each child success runs as a main-thread task: it records
 * the data and the request, then starts the factories that wait on it and have not yet started.
 * The outer callback gets success once every factory holds a non-null result. Only the first child
 * error reaches the outer callback, guarded by the dispatching flag under the group's lock.
 */
package app.net.http;

import android.util.AndroidRuntimeException;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

import app.net.http.error.HttpError;
import app.util3.TaskUtils;

public class RequestGroup extends HttpRequest {
    public interface RequestFactory {
        /**
         * previousRequest is the finished request this factory waited for, or null for an
         * independent factory. callback is the group's inner callback, to which the child must
         * report.
         */
        public HttpRequest create(HttpRequest previousRequest, Callback callback);
    }

    /**
     * The order in which factories are added sets the indices used by getResult and getRequest.
     */
    private ArrayList<RequestFactory> factories = new ArrayList<>();
    /**
     * Marks factories already started, so a factory never starts twice even when several successes
     * reach its dependency check.
     */
    private ArrayMap<RequestFactory, Boolean> started = new ArrayMap<>();
    /**
     * Maps each factory to the one factory it waits for. A second addDependency for the same
     * factory replaces the first.
     */
    private ArrayMap<RequestFactory, RequestFactory> dependencies = new ArrayMap<>();
    private volatile ArrayMap<RequestFactory, Object> results = new ArrayMap<>();
    private volatile ArrayMap<RequestFactory, HttpRequest> requests = new ArrayMap<>();
    /**
     * Set once and never reset, so the group reports at most one error through this path.
     */
    private volatile boolean dispatching = false;
    private AsyncHttpRequest listener;
    private Callback outerListener;
    private Callback innerListener = new Callback() {
        @Override
        public boolean onDataError(final HttpRequest request, DataError error) {
            // Only the first error of the group is reported to the outer listener
            boolean startDispatch;
            synchronized (RequestGroup.this) {
                if (!RequestGroup.this.dispatching) {
                    startDispatch = true;
                    RequestGroup.this.dispatching = true;
                } else {
                    startDispatch = false;
                }
            }
            if (startDispatch) {
                // The outer listener receives the group itself, not the child that failed.
                boolean b = RequestGroup.this.outerListener.onDataError(RequestGroup.this, error);
                if (RequestGroup.this.shouldShowLoading()) {
                    TaskUtils.postMain(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogHelper.dismissLoading();
                        }
                    });
                }
                return b;
            }
            // Errors after the first are not passed on to the outer listener.
            return true;
        }

        @Override
        public void onDataSuccess(final HttpRequest request) {
            TaskUtils.postMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The factory was attached with setFactory when the child was created, so
                        // the cast recovers the map key.
                        RequestFactory factory = (RequestFactory)request.getFactory();
                        results.put(factory, request.getData());
                        requests.put(factory, request);
                        // Start the requests that were waiting for this one
                        for (RequestFactory task : dependencies.keySet()) {
                            RequestFactory depend = dependencies.get(task);
                            if (depend == factory) {
                                // Identity comparison works because only the Boolean.TRUE constant
                                // is ever stored.
                                if (Boolean.TRUE != started.get(task)) {
                                    HttpRequest next = task.create(request, innerListener);
                                    next.setFactory(task);
                                    next.setListener(listener);
                                    started.put(task, Boolean.TRUE);
                                }
                            }
                        }

                        // A child whose getData is null counts as missing, so the group would
                        // never report success.
                        if (allResultsAvailable()) {
                            outerListener.onDataSuccess(RequestGroup.this);
                        }
                    } catch (AndroidRuntimeException e) {
                        throw new RuntimeException(e);
                    } catch (Throwable e) {
                        NetworkErrorHandler errorHandler = ServiceLocator.getSettings().getStatusChecker();
                        outerListener.onDataError(RequestGroup.this,
                                new DataError(0, 1, errorHandler.stringOfNetorkError(1)));
                    }
                }
            });
            // Loading is dismissed after every child success, not only after the last one.
            if (shouldShowLoading()) {
                TaskUtils.postMain(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogHelper.dismissLoading();
                    }
                });
            }
        }

        @Override
        public boolean onHttpError(HttpRequest request, HttpError error) {
            return SyncDecider.shouldFetch(this, request, error);
        }
    };

    public RequestGroup(Callback outerListener) {
        // The group has no URL or parameters of its own, so every constructor argument is null,
        // false or zero.
        super(null, null, null, null, null, null, null, false, 0L, 0L, null, null, null);
        this.outerListener = outerListener;
    }

    @Override
    public void setListener(AsyncHttpRequest listener) {
        this.listener = listener;
        // Start every request that does not depend on another one
        for (int i = 0, n = factories.size(); i < n; ++i) {
            RequestFactory factory = factories.get(i);
            if (dependencies.get(factory) == null) {
                HttpRequest request = factory.create(null, innerListener);
                request.setFactory(factory);
                request.setListener(listener);
                started.put(factory, Boolean.TRUE);
            }
        }
        if (shouldShowLoading()) {
            TaskUtils.postMain(new Runnable() {
                @Override
                public void run() {
                    // contextRef and loadingText are inherited from HttpRequest.
                    LoadingDialogHelper.showLoadingText(contextRef.get(), loadingText);
                }
            });
        }
    }

    private boolean allResultsAvailable() {
        // An empty group gives true, but this check runs only after a child success.
        for (int i = 0, n = factories.size(); i < n; ++i) {
            Object result = results.get(factories.get(i));
            if (result == null)
                return false;
        }

        return true;
    }

    public <T> T getResult(int i) {
        // The cast is unchecked, and the index follows add order. The value stays null until that
        // factory's child has succeeded.
        return (T) results.get(factories.get(i));
    }

    public HttpRequest getRequest(int i) {
        return requests.get(factories.get(i));
    }

    public void addFactory(RequestFactory factory) {
        // Duplicates are ignored, so a factory keeps the index from its first addition.
        if (!factories.contains(factory))
            factories.add(factory);
    }

    public int getFactoryCount() {
        return factories.size();
    }

    /**
     * The dependency is added before the factory, so a new dependency gets the lower index. A null
     * dependency just adds the factory as independent.
     */
    public void addDependency(RequestFactory factory, RequestFactory dependencyFactory) {
        if (dependencyFactory != null) {
            dependencies.put(factory, dependencyFactory);
            addFactory(dependencyFactory);
        }
        addFactory(factory);
    }
}
