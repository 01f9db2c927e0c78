/*
 * Each request gets a new thread of its own. What the task commits is posted to the main looper,
 * and so is the task itself when run throws. At delivery it goes to the listener found under the
 * task's bind serial at that moment. Serials come from bind and must be passed back to
 * requestService.
 */
package base.tina.core.task;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import base.tina.core.task.infc.ITaskListener;
import base.tina.core.task.infc.ITaskResult;

/**
 * Runs tasks off the main thread and hands what they commit to the listener bound to them, on
 * the main thread.
 */
public class TaskService
{
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<ITaskListener> mListeners = new SparseArray<ITaskListener>();

    /**
     * Binds a listener and returns the serial that tasks are requested with.
     */
    public synchronized int bind(ITaskListener listener)
    {
        // Serials start at 1 and follow the count of bindings: the first bind gets 1, the second
        // 2.
        mListeners.put(mListeners.size() + 1, listener);
        return mListeners.size();
    }

    public void requestService(final Task task, boolean isBloker, int bindSerial)
    {
        // Set before initTask and before the thread starts, so commitResult inside run already
        // finds this service and serial.
        task.service = this;
        task.bindSerial = bindSerial;
        task.initTask();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    task.run();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    commit(task, task.bindSerial, true);
                }
            }
        }).start();
    }

    void commit(final ITaskResult result, final int bindSerial, final boolean failed)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ITaskListener listener = mListeners.get(bindSerial);
                // A serial with no bound listener drops the result.
                if (listener == null)
                {
                    return;
                }
                if (failed)
                {
                    listener.exCaught(result, TaskService.this);
                }
                else
                {
                    listener.handleResult(result, TaskService.this);
                }
            }
        });
    }
}
