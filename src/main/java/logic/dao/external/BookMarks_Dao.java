/*
 * Stores and reads shelf rows through Dao's insert and query on bookMarks_table. A book and
 * account pair holds at most one row, because the table replaces on conflict.
 */
package logic.dao.external;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.surfingread.httpsdk.constant.ActionConstant;

import logic.dao.base.Dao;
import logic.hzdracom.reader.bean.BookInfoBean;

/**
 * The bookshelf: one row a book and user in the bookmarks table.
 */
public class BookMarks_Dao extends Dao
{
	public BookMarks_Dao(Context context)
	{
		super(context);
	}

	/**
	 * Stores the book on the current user's shelf; true when it is stored.
	 */
	public boolean addOneLockBookInfo_(BookInfoBean bean)
	{
		ContentValues cv = new ContentValues();
		cv.put("book_id", bean.getId());
		// Always the current user in ActionConstant.user_id; getBookById instead takes the user as
		// an argument.
		cv.put("account", ActionConstant.user_id);
		cv.put("name", bean.getName());
		cv.put("author", bean.getAuthor());
		cv.put("type", bean.getType());
		cv.put("cover", bean.getCover());
		cv.put("content_type", bean.getContentType());
		cv.put("last_time", bean.getLastTime());
		// A repeated book for the same account replaces the earlier row instead of failing.
		return insert(Uri.parse(bookMarks_table), cv) != null;
	}

	/**
	 * The user's row of that book, or null when the book is not on the shelf.
	 */
	public BookInfoBean getBookById(String bookId, String userId)
	{
		Cursor c = null;
		try
		{
			c = query(Uri.parse(bookMarks_table), null, "book_id = ? AND account = ?", new String[]{ bookId, userId }, null);
			// A null cursor and an empty one both mean the book is not on the shelf.
			if (c == null || !c.moveToFirst())
			{
				return null;
			}
			BookInfoBean bean = new BookInfoBean();
			// Columns are looked up by name, so their order in the table does not matter.
			bean.setId(c.getString(c.getColumnIndex("book_id")));
			bean.setName(c.getString(c.getColumnIndex("name")));
			bean.setAuthor(c.getString(c.getColumnIndex("author")));
			bean.setType(c.getInt(c.getColumnIndex("type")));
			bean.setCover(c.getString(c.getColumnIndex("cover")));
			bean.setContentType(c.getString(c.getColumnIndex("content_type")));
			bean.setLastTime(c.getLong(c.getColumnIndex("last_time")));
			return bean;
		}
		finally
		{
			// Runs on every return, including the early null.
			CloseCursor(c);
		}
	}
}
