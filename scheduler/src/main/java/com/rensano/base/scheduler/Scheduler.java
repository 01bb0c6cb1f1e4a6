package com.rensano.base.scheduler;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Scheduler implements IScheduler {

    /**
     * Keyed by task, so each task has at most one tracked Disposable. All access is synchronized
     * on this map because tasks finish on scheduler threads.
     */
    private Map<ITask, Disposable> map = new HashMap<>();

    @Override
    public void schedule(final ITask task, ThreadType threadType) {
        // A zero delay means the task runs as soon as the chosen thread picks it up.
        schedule(task, 0, threadType);
    }

    @Override
    public void schedule(final ITask task, long initialDelay, ThreadType threadType) {
        // The lock is held until the handle is stored, so a run on another thread can't drop its
        // entry before it is put.
        synchronized (map) {
            final Disposable[] disposable = new Disposable[1];
            disposable[0] = threadType.getScheduler().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    task.run();
                    // This disposes the task's own one-shot handle after it has run and drops its
                    // entry, unless the task was scheduled again and the entry holds the new handle.
                    synchronized (map) {
                        if (map.get(task) == disposable[0]) {
                            cancel(task);
                            map.remove(task);
                        }
                    }
                }
            }, initialDelay, TimeUnit.MILLISECONDS);
            map.put(task, disposable[0]);
        }
    }

    @Override
    public void schedule(final ITask task, long initialDelay, long period, ThreadType threadType) {
        // A periodic task keeps its map entry until cancel is called.
        final Disposable disposable = threadType.getScheduler().schedulePeriodicallyDirect(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        }, initialDelay, period, TimeUnit.MILLISECONDS);
        synchronized (map) {
            map.put(task, disposable);
        }
    }

    @Override
    public void cancel(ITask task) {
        // The task is only disposed here and its entry is left in the map. cancel() clears the map
        // afterwards.
        synchronized (map) {
            final Disposable disposable = map.get(task);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void cancel() {
        synchronized (map) {
            for (ITask task : map.keySet()) {
                // The lock is reentrant, so this nested call does not block.
                cancel(task);
            }
            map.clear();
        }
    }
}
