package com.rensano.base.scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 任务调度器规范接口
 */
public interface IScheduler {

    /**
     * 执行任务
     *
     * @param task       任务
     * @param threadType 线程类型
     */
    void schedule(ITask task, ThreadType threadType);

    /**
     * 延迟执行任务
     *
     * @param task         任务
     * @param initialDelay 执行延迟。
     * @param threadType   线程类型
     */
    void schedule(ITask task, long initialDelay, ThreadType threadType);

    /**
     * 定时循环重复执行任务
     *
     * @param task         任务。
     * @param initialDelay 首次执行延迟。
     * @param period       循环执行的时间区间设定。
     * @param threadType   线程类型
     */
    void schedule(ITask task, long initialDelay, long period, ThreadType threadType);

    /**
     * 取消该任务的调度。
     *
     * @param task 任务。
     */
    void cancel(ITask task);

    /**
     * 取消所有任务的调度
     */
    void cancel();

    /**
     * Each constant carries the RxJava scheduler that tasks of this type run on. UI runs on the
     * Android main thread. IO and CPU use the shared RxJava pools. NEW starts a fresh thread for
     * each scheduled task.
     */
    enum ThreadType {
        UI(AndroidSchedulers.mainThread()),
        IO(Schedulers.io()),
        CPU(Schedulers.computation()),
        NEW(Schedulers.newThread());

        private io.reactivex.Scheduler scheduler;

        ThreadType(io.reactivex.Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        public io.reactivex.Scheduler getScheduler() {
            return scheduler;
        }
    }
}
