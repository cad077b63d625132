package ad.sdk.task;

/** Runs MediationTasks off the main thread. */
public interface TaskScheduler {
    void schedule(MediationTask task);

    default void submit(MediationTask task) {
        schedule(task);
    }

    default void add(MediationTask task) {
        schedule(task);
    }

    default void post(MediationTask task) {
        schedule(task);
    }
}
