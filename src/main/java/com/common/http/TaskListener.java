package com.common.http;

/**
 * Receives a request's progress on the main thread. A failed request arrives in taskFinished as
 * a java.lang.Error whose message tells why.
 */
public interface TaskListener {
    void taskStarted(TaskType task);

    void taskFinished(TaskType task, Object result, boolean cache);

    void taskIsCanceled(TaskType task);
}
