/*
 * Base of the work that TaskService runs: requestService sets service and bindSerial before run,
 * and commitResult sends a result to the bound listener's handleResult.
 */
package base.tina.core.task;

import base.tina.core.task.infc.ITaskResult;
import base.tina.core.task.infc.ITaskRun;

/**
 * Work that a TaskService runs off the main thread. A failure in run reaches the bound
 * listener's exCaught with the task itself as the result.
 */
public abstract class Task implements ITaskRun, ITaskResult
{
    /** 阻塞型任务 */
    protected boolean isBloker;
    TaskService service;
    int bindSerial;

    public Task(int priority)
    {
    }

    public void initTask()
    {
    }

    public void commitResult(ITaskResult result, ITaskRun.CommitAction action)
    {
        // The action is not read; the result always goes with failed set to false.
        service.commit(result, bindSerial, false);
    }
}
