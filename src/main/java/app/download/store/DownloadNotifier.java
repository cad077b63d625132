/*
 * Relays download lifecycle events to a status presenter and to a set of weakly referenced
 * observers. Every event except completion is wrapped in a low-priority MediationTask that is
 * submitted to AdSdk. When the task runs, it posts a presenter update through AdSdk unless the
 * context is silent, then stores the context in currentTask, then calls the matching callback on
 * each observer whose reference still resolves. Completion skips all of this and goes straight to
 * DownloadCompletionHandler. onDownloadProgress compares each new event with currentTask to drop
 * repeats, so that check only sees events whose tasks have already run.
 */
package app.download.store;

import java.util.HashSet;

import app.ads.model.AdSdk;
import app.ads.model.BaseSession;
import app.ads.model.DownloadObserver;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ads.union.sdk.core.ref.WeakListenerRef;
import app.download.store.status.DownloadStatusPresenter;

/**
 * Dispatches download events to the registered observers on low-priority tasks.
 */

public class DownloadNotifier implements DownloadEventListener {
    /**
     * Held by reference, so observers the caller adds or removes later are seen by tasks that run
     * afterwards. A null set is allowed: each task still updates the presenter and currentTask,
     * then returns before notifying anyone.
     */
    private HashSet<WeakListenerRef<BaseSession>> observers;
    /**
     * Context of the last event whose task has run, of any kind (start, progress, pause, update,
     * cancel or error). It is read only by the duplicate check in onDownloadProgress.
     */
    private AdActionContext currentTask;
    public DownloadNotifier(HashSet<WeakListenerRef<BaseSession>> observers) {
        this.observers = observers;
    }

    @Override
    public void onDownloadStart(final AdActionContext context) {
        MediationTask task = new MediationTask() {
            @Override
            public void run() {
                // A silent context skips only the on-screen status. It still becomes currentTask
                // and still reaches the observers.
                if (!context.isSilent()) {
                    AdSdk.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadStatusPresenter.getInstance().showStarted(context);
                        }
                    });
                }

                // Set before the null check on observers, so duplicate progress events are still
                // filtered when no observer set was given.
                currentTask = context;
                if (observers == null) {
                    return;
                }
                // References that no longer resolve are skipped rather than removed, so the set
                // keeps them.
                for (WeakListenerRef<BaseSession> ref : observers) {
                    DownloadObserver listener = ref.get();
                    if (listener != null) {
                        listener.onDownloadStart(
                                context);
                    }
                }
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.LOW;
            }

            @Override
            public String getName() {
                return "download-start-notify";
            }
        };
        AdSdk.getInstance().submit(task);
    }

    @Override
    public void onDownloadComplete(AdActionContext context) {
        // Runs synchronously on the caller's thread with no task, no silent check and no presenter
        // call. It also leaves currentTask unchanged, so the next progress event is compared
        // against whatever event ran before completion.
        DownloadCompletionHandler.getInstance().onComplete(context.getResult());
    }

    @Override
    public void onDownloadProgress(final AdActionContext context) {
        // Drops an event whose state and progress equal those of the last dispatched context. For
        // example, if the last task carried progress 40 in some state, a new event with that same
        // state and progress 40 creates no task. Because currentTask is set by every event kind, a
        // progress event matching a preceding pause is dropped too.
        if (currentTask != null && currentTask.getState() == context.getState() && currentTask.getProgress()
                == context.getProgress()) {
            // same state as the last dispatched event
            return;
        }
        MediationTask task = new MediationTask() {
            @Override
            public void run() {
                if (!context.isSilent()) {
                    AdSdk.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadStatusPresenter.getInstance().showProgress(context);
                        }
                    });
                }
                currentTask = context;
                if (observers == null) {
                    return;
                }
                for (WeakListenerRef<BaseSession> ref : observers) {
                    DownloadObserver listener = ref.get();
                    if (listener != null) {
                        listener.onDownloadProgress(
                                context);
                    }
                }
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.LOW;
            }

            @Override
            public String getName() {
                return "download-progress-notify";
            }
        };
        AdSdk.getInstance().submit(task);
    }

    @Override
    public void onDownloadPause(final AdActionContext context) {
        MediationTask task = new MediationTask() {
            @Override
            public void run() {
                if (!context.isSilent()) {
                    AdSdk.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // The second argument is always true here.
                            DownloadStatusPresenter.getInstance().showPaused(context, true);
                        }
                    });
                }

                currentTask = context;
                if (observers == null) {
                    return;
                }
                for (WeakListenerRef<BaseSession> ref : observers) {
                    DownloadObserver listener = ref.get();
                    if (listener != null) {
                        listener.onDownloadPause(
                                context);
                    }
                }
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.LOW;
            }

            @Override
            public String getName() {
                return "download-pause-notify";
            }
        };
        AdSdk.getInstance().submit(task);
    }

    @Override
    public void onDownloadUpdate(final AdActionContext context) {
        MediationTask task = new MediationTask() {
            @Override
            public void run() {
                if (!context.isSilent()) {
                    AdSdk.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the same progress view as onDownloadProgress, but update
                            // events skip the duplicate check.
                            DownloadStatusPresenter.getInstance().showProgress(context);
                        }
                    });
                }

                currentTask = context;
                if (observers == null) {
                    return;
                }
                for (WeakListenerRef<BaseSession> ref : observers) {
                    DownloadObserver listener = ref.get();
                    if (listener != null) {
                        listener.onDownloadUpdate(
                                context);
                    }
                }
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.LOW;
            }

            @Override
            public String getName() {
                // Shares its task name with the progress task.
                return "download-progress-notify";
            }
        };
        AdSdk.getInstance().submit(task);
    }

    @Override
    public void onDownloadCancel(final AdActionContext context) {
        MediationTask task = new MediationTask() {
            @Override
            public void run() {
                if (!context.isSilent()) {
                    AdSdk.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // Cancellation is presented with the progress view, not a separate
                            // one.
                            DownloadStatusPresenter.getInstance().showProgress(context);
                        }
                    });
                }

                currentTask = context;
                if (observers == null) {
                    return;
                }
                for (WeakListenerRef<BaseSession> ref : observers) {
                    DownloadObserver listener = ref.get();
                    if (listener != null) {
                        listener.onDownloadCancel(
                                context);
                    }
                }
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.LOW;
            }

            @Override
            public String getName() {
                return "download-cancel-notify";
            }
        };
        AdSdk.getInstance().submit(task);
    }

    @Override
    public void onDownloadError(final AdActionContext context, final DownloadError error) {
        MediationTask task = new MediationTask() {
            @Override
            public void run() {
                if (!context.isSilent()) {
                    AdSdk.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // Error events are also presented with the progress view.
                            DownloadStatusPresenter.getInstance().showProgress(context);
                        }
                    });
                }


                currentTask = context;
                if (observers == null) {
                    return;
                }
                for (WeakListenerRef<BaseSession> ref : observers) {
                    DownloadObserver listener = ref.get();
                    if (listener != null) {
                        listener.onDownloadError(
                                context);
                    }
                }
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.LOW;
            }

            @Override
            public String getName() {
                // Task name for the error event.
                return "download-exception-notify";
            }
        };
        AdSdk.getInstance().submit(task);
    }
}
