/*
 * dispose does nothing here; subclasses may override it.
 */
package logic.external.base;

import base.tina.core.task.infc.ITaskResult;

/**
 * A result that a task commits to its action.
 */
public abstract class AbstractAsyncUIData implements ITaskResult
{
    public void dispose()
    {
    }
}
