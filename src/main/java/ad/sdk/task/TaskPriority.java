package ad.sdk.task;

/** Order in which the scheduler starts waiting tasks; IMMEDIATE tasks never wait. */
public enum TaskPriority {
    IMMEDIATE, NORMAL, LOW
}
