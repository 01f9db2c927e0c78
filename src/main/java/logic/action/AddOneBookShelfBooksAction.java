/*
 * Adds a local file to the bookshelf on a background task, then broadcasts a data change once the
 * insert succeeds. start turns a File into a BookInfoBean and submits an AddBookShelfBooksTask
 * through the activity's service, tagged with this action's bind serial. The task's run inserts
 * the bean through the shared DAO and commits an AddBookShelfBooksResult. handleResult picks that
 * result out by its serial, looks the book up by SharedStatic.bookId and the current user id, and
 * broadcasts if a row is found. exCaught claims the task's own negative serial without further
 * handling.
 */
package logic.action;

import android.content.Context;
import android.text.TextUtils;

import base.tina.core.task.Task;
import base.tina.core.task.TaskService;
import base.tina.core.task.infc.ITaskResult;
import base.tina.core.task.infc.ITaskRun;

import com.norsavik.android.sfreader.BaseBusinessActivity;
import com.surfingread.httpsdk.constant.ActionConstant;

import java.io.File;

import logic.dao.external.BookMarks_Dao;
import logic.external.base.AbstractAsyncUIData;
import logic.external.base.AsyncUIAction;
import logic.hzdracom.reader.bean.BookInfoBean;
import logic.hzdracom.reader.data.SharedStatic;
import logic.util.BroadcastUtil;

public class AddOneBookShelfBooksAction<T extends BaseBusinessActivity> extends AsyncUIAction<T>
{
    private Context mContext;

    /**
     * Shared by the background insert in run and the lookup in handleResult.
     */
    private BookMarks_Dao bookList_Dao;

    public AddOneBookShelfBooksAction(T baseActivity)
    {
        super(baseActivity);
        mContext = baseActivity;
        bookList_Dao = new BookMarks_Dao(baseActivity);
    }

    @Override
    public boolean handleResult(ITaskResult message, TaskService service)
    {
        // True tells the caller this result was consumed; any other serial returns false and is
        // left to others.
        boolean b = true;
        switch (message.getSerialNum())
        {
            case AddBookShelfBooksResult.SerialNum:
                AddBookShelfBooksResult addBookShelfBooksResult = (AddBookShelfBooksResult)message;

                if (addBookShelfBooksResult.result)
                {
                    // The lookup key comes from SharedStatic.bookId, not from the result, which
                    // carries only a boolean.
                    BookInfoBean bean = bookList_Dao.getBookById(SharedStatic.bookId, ActionConstant.user_id);

                    if ( null != bean )
                    {
                        // The code 3 and the book id are passed unchanged to BroadcastUtil.
                        BroadcastUtil.booksDataChange(mContext, 3, bean.getId());
                    }
                }

                break;

            default:
                b = false;

                break;
        }

        return b;
    }

    @Override
    public boolean exCaught(ITaskResult taskResult, TaskService service)
    {
        boolean b = true;

        switch(taskResult.getSerialNum())
        {
            // Claims failures of the insert task so they stop here; nothing else is done with
            // them.
            case AddBookShelfBooksTask.SerialNum:

                break;

            default:
                b = false;

                break;
        }

        return b;
    }

    @Override
    public void create()
    {

    }

    @Override
    public<E> void start(E data)
    {
        // Any input that is not a File is ignored and no task is submitted.
        if (data instanceof File)
        {
            File item = (File)data;

            BookInfoBean bookInfoBean = new BookInfoBean();

            // The full path is the id, so adding the same file twice gives the same id.
            bookInfoBean.setId(item.getPath());

            String fileName = item.getName();
            // Case-sensitive: "a.txt" gets content type "0", while "a.TXT" or "a.pdf" keeps the
            // bean's default.
            if (!TextUtils.isEmpty(fileName) && (fileName.endsWith(".txt") || fileName.endsWith(".umd")))
            {
                bookInfoBean.setContentType(String.valueOf(0));
            }

            bookInfoBean.setName(fileName);
            bookInfoBean.setAuthor("佚名");
            bookInfoBean.setType(4);
            bookInfoBean.setCover(null);
            // Negated clock time: an add at 1000 ms stores -1000, so a later add always stores a
            // smaller value.
            bookInfoBean.setLastTime(-System.currentTimeMillis());

            bActivity.mAService.requestService(new AddBookShelfBooksTask(bookInfoBean),
                    true, getBindSerial());
        }
    }

    /**
     * Inner, non-static class so run can reach the outer action's DAO.
     */
    final class AddBookShelfBooksTask extends Task
    {
        /**
         * The negative of the result serial: exCaught matches this value and handleResult
         * matches the positive one.
         */
        public static final int SerialNum = -AddBookShelfBooksResult.SerialNum;
        BookInfoBean bookInfoBean;

        public AddBookShelfBooksTask(BookInfoBean bookInfoBean)
        {
            super(0);
            this.bookInfoBean = bookInfoBean;
        }

        @Override
        public void initTask()
        {
            isBloker = true;

            super.initTask();
        }

        @Override
        public void run()
        throws Exception
        {
            AddBookShelfBooksResult result = new AddBookShelfBooksResult();

            // If the insert throws, run exits before commitResult and no result is posted.
            result.result = bookList_Dao.addOneLockBookInfo_(bookInfoBean);

            commitResult(result, ITaskRun.CommitAction.WAKE_UP);
        }

        @Override
        public int getSerialNum()
        {
            return SerialNum;
        }
    }

    public static class AddBookShelfBooksResult extends AbstractAsyncUIData
    {
        /**
         * Evaluates to 131072 + 2 = 131074; the task's serial is therefore -131074.
         */
        public static final int SerialNum = (1024 << 7) + 2;
        /**
         * Stays false unless run stores a successful insert.
         */
        boolean result;

        public AddBookShelfBooksResult()
        {

        }

        @Override
        public int getSerialNum()
        {
            return SerialNum;
        }

        @Override
        public void dispose()
        {
            super.dispose();
        }
    }
}
