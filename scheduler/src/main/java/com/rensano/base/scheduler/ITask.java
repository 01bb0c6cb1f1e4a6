package com.rensano.base.scheduler;

/**
 * 任务：由 IScheduler 在所选线程上执行。
 */
public interface ITask {

    /**
     * Scheduler keys handles by task, so equal tasks share one entry.
     */
    void run();

}
