/*
 * The work of a task; run may throw to report failure.
 */
package base.tina.core.task.infc;

public interface ITaskRun
{
    enum CommitAction
    {
        /** 唤醒主线程处理结果 */
        WAKE_UP
    }

    void run() throws Exception;
}
