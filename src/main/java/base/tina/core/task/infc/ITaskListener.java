/*
 * Both methods run on the main thread; TaskService does not read the booleans they return.
 */
package base.tina.core.task.infc;

import base.tina.core.task.TaskService;

/**
 * Receives, on the main thread, the results and failures of the tasks bound to it.
 */
public interface ITaskListener
{
    boolean handleResult(ITaskResult result, TaskService service);

    boolean exCaught(ITaskResult taskResult, TaskService service);
}
