package ad.sdk.core.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;

/**
 * Runs IMMEDIATE tasks at once on threads of their own (a waterfall may block waiting for loads);
 * the others on a small pool, NORMAL before LOW, in arrival order.
 */
public class TaskSchedulerImpl implements TaskScheduler {
    private final ExecutorService immediate = Executors.newCachedThreadPool(r -> new Thread(r, "ad-task-immediate"));
    private final AtomicLong sequence = new AtomicLong();
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>(), r -> new Thread(r, "ad-task"));

    private final class Queued implements Runnable, Comparable<Queued> {
        final MediationTask task;
        final long order = sequence.incrementAndGet();

        Queued(MediationTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(Queued o) {
            int byPriority = task.getPriority().compareTo(o.task.getPriority());
            return byPriority != 0 ? byPriority : Long.compare(order, o.order);
        }
    }

    @Override
    public void schedule(MediationTask task) {
        if (task.getPriority() == TaskPriority.IMMEDIATE) {
            immediate.execute(task);
        } else {
            pool.execute(new Queued(task));
        }
    }
}
