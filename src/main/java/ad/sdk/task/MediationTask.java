package ad.sdk.task;

/** A unit of background work for the TaskScheduler; callers name priority and name several ways. */
public interface MediationTask extends Runnable {
    default TaskPriority getPriority() {
        return priority();
    }

    default TaskPriority priority() {
        return TaskPriority.NORMAL;
    }

    default String getName() {
        return name();
    }

    default String name() {
        return getTaskName();
    }

    default String getTaskName() {
        return getUrl();
    }

    default String getUrl() {
        return "";
    }
}
