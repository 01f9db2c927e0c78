/*
 * The constructor binds the action to its activity's TaskService, so it must run after
 * BaseBusinessActivity.onCreate has made mAService. The serial it gets is what its tasks are
 * requested with.
 */
package logic.external.base;

import base.tina.core.task.infc.ITaskListener;

import com.norsavik.android.sfreader.BaseBusinessActivity;

/**
 * An action of a screen: start() requests its tasks on the screen's TaskService, and their
 * results come back to handleResult / exCaught on the main thread.
 */
public abstract class AsyncUIAction<T extends BaseBusinessActivity> implements ITaskListener
{
    protected T bActivity;
    private final int bindSerial;

    public AsyncUIAction(T baseActivity)
    {
        bActivity = baseActivity;
        bindSerial = baseActivity.mAService.bind(this);
    }

    public int getBindSerial()
    {
        return bindSerial;
    }

    public abstract void create();

    public abstract <E> void start(E data);
}
