/*
 * What a task commits; TaskService passes it to the listener unchanged.
 */
package base.tina.core.task.infc;

public interface ITaskResult
{
    int getSerialNum();
}
