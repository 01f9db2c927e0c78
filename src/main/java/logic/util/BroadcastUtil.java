/*
 * Sends the books-data-change broadcast with the change type and book id as extras.
 */
package logic.util;

import android.content.Context;
import android.content.Intent;

public class BroadcastUtil
{
    /** 书籍数据变化广播 */
    public static final String ACTION_BOOKS_DATA_CHANGE = "com.norsavik.android.sfreader.action.BOOKS_DATA_CHANGE";
    public static final String EXTRA_CHANGE_TYPE = "change_type";
    public static final String EXTRA_BOOK_ID = "book_id";

    public static void booksDataChange(Context context, int changeType, String bookId)
    {
        Intent intent = new Intent(ACTION_BOOKS_DATA_CHANGE);
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        // Receivers read these with EXTRA_CHANGE_TYPE and EXTRA_BOOK_ID.
        intent.putExtra(EXTRA_CHANGE_TYPE, changeType);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        context.sendBroadcast(intent);
    }
}
