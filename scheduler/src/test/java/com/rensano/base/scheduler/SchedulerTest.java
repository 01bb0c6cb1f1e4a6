/*
 * Checks Scheduler on each ThreadType. UI tasks are posted to the main looper and run only when
 * the test idles it, while IO and CPU tasks run on other threads. cancel removes one task, or all
 * pending tasks when given no argument. The UI cases move Robolectric's main-looper clock with
 * idle or idleFor instead of sleeping.
 */
package com.rensano.base.scheduler;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rensano.base.scheduler.IScheduler.ThreadType;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    private final Scheduler scheduler = new Scheduler();

    @Test
    public void uiTaskRunsOnMainLooper() {
        AtomicReference<Thread> ran = new AtomicReference<>();
        scheduler.schedule(() -> ran.set(Thread.currentThread()), ThreadType.UI);
        // Nothing runs inside schedule itself; the task waits in the main looper queue.
        assertNull(ran.get());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran.get());
    }

    @Test
    public void taskScheduledTwiceRunsTwice() {
        AtomicInteger runs = new AtomicInteger();
        ITask task = runs::incrementAndGet;
        // The same task object is scheduled at 100 ms and at 200 ms. Advancing the clock one
        // second runs both, so a second schedule does not replace the first.
        scheduler.schedule(task, 100, ThreadType.UI);
        scheduler.schedule(task, 200, ThreadType.UI);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(2, runs.get());
    }

    @Test
    public void delayedTaskRunsOnAnotherThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> ran = new AtomicReference<>();
        scheduler.schedule(() -> {
            ran.set(Thread.currentThread());
            done.countDown();
        }, 20, ThreadType.IO);
        assertTrue(done.await(5, SECONDS));
        // The task ran on some thread other than the test's own.
        assertNotSame(Thread.currentThread(), ran.get());
    }

    @Test
    public void periodicTaskRepeatsUntilCancelled() throws InterruptedException {
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch twice = new CountDownLatch(2);
        ITask task = () -> {
            runs.incrementAndGet();
            twice.countDown();
        };
        scheduler.schedule(task, 0, 10, ThreadType.CPU);
        assertTrue(twice.await(5, SECONDS));

        scheduler.cancel(task);
        // The 50 ms sleep lets a run already under way finish before the count is taken. After
        // that, 100 ms, or ten periods of 10 ms, must add nothing.
        Thread.sleep(50);
        int afterCancel = runs.get();
        Thread.sleep(100);
        assertEquals(afterCancel, runs.get());
    }

    @Test
    public void cancelAllDropsPendingTask() {
        AtomicInteger runs = new AtomicInteger();
        scheduler.schedule(runs::incrementAndGet, 1000, ThreadType.UI);
        scheduler.cancel();

        // Two seconds is past the 1000 ms delay, so the task would have run had cancel() not
        // dropped it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0, runs.get());
    }
}
