/*
 * Base data access over a single content provider: table URI strings are built from one shared
 * prefix, and thin methods pass insert, query, update and delete straight to the ContentResolver
 * captured at construction. applyBatch runs a list of operations against the same provider
 * authority, and getBuilder creates insert, update or delete builders for those batches. Callers
 * own any Cursor they get back and can close it with CloseCursor.
 */
package logic.dao.base;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;

public class Dao {
	
	/**
	 * Each table constant is this prefix plus a table name, for example prefix + "bookmarks"; its
	 * authority must match the string used in applyBatch.
	 */
	private static final String content = "content://com.norsavik.android.sfreader10001070.PROVIDER_READER/surfingreader.";
	/**
	 * 书签表
	 */
	public static final String bookMarks_table = content + "bookmarks";
	/**
	 * 电子书下载情况表
	 */
	public static final String downloads_table = content + "downloads";
	/**
	 * 听书下载表
	 */
	public static final String dlList_table = content + "downdload_list";
	/**
	 * 歌曲断点续传信息表
	 */
	public static final String music_break_resume_table = content + "music_break_resume";
	/**
	 * 下载书籍表
	 */
	public static final String downLoadBooks_table = content + "downdload_book";
	/**
	 * 用户信息表
	 */
	public static final String user_table = content + "user";
	/**
	 * 登陆验证码表
	 */
	public static final String drm_table = content + "drm_data";
	/**
	 * 章节标签信息表
	 */
	public static final String view_point_table = content + "viewpoint";
	/**
	 * 消息记录表
	 */
	public static final String message_table = content + "message";
	/**
	 * 阅读时间记录表
	 */
	public static final String readtime_table = content + "readtime";
	/**
	 * 听书上传记录表
	 */
	public static final String soundread_table = content + "soundread";
	
	/**
	 * Content_Provider上下文环境
	 */
	protected Context context;
	
	/**
	 * Content_Provider判别标志
	 */
	protected ContentResolver contentResolver;
	
	/*********************************************** CP操作 ********************************************************/
	public Dao(Context context){
		this.context = context;
		// Resolved once; every later call goes through this resolver.
		this.contentResolver = context.getContentResolver();
	}

	/**
	 * 插入数据
	 */
	public Uri insert(Uri uri, ContentValues cv){
		return contentResolver.insert(uri, cv);
	}
	
	/**
	 * 查询
	 */
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){
		// The returned Cursor may be null and must be closed by the caller, for example through
		// CloseCursor.
		return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
	}

	/**
	 * 更新
	 */
	public int update(Uri uri, ContentValues values, String where, String[] selectionArgs){
		return contentResolver.update(uri, values, where, selectionArgs);
	}

	/**
	 * 删除
	 */
	public int delete(Uri uri, String where, String[] selectionArgs){
		return contentResolver.delete(uri, where, selectionArgs);
	}

	/**
	 * 批量操作
	 */
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws RemoteException, OperationApplicationException{
		// Hard-coded authority; it must stay in step with the prefix of the table URIs or batched
		// operations reach a different provider.
		return contentResolver.applyBatch("com.norsavik.android.sfreader10001070.PROVIDER_READER", operations);
	}
	

	/**
	 * 获取Builder
	 */
	public ContentProviderOperation.Builder getBuilder(Uri uri, OpeartionType type){
		ContentProviderOperation.Builder builder = null;
		// A null type throws NullPointerException here; all three constants are handled, so null
		// is returned only if the enum gains a constant.
		switch(type){
		case INSERT:
			builder = ContentProviderOperation.newInsert(uri);
			break;
		case UPDATE:
			builder = ContentProviderOperation.newUpdate(uri);
			break;
		case DELETE:
			builder = ContentProviderOperation.newDelete(uri);
			break;
		default:
			break;
		}
		return builder;
	}

	public void Exception(Throwable e){
		// Only prints the stack trace; nothing is rethrown.
		e.printStackTrace();
	}

	public void CloseCursor(Cursor c){
		// Accepts null, so callers can call it from a finally block even when the query returned
		// nothing.
		if (c != null){
			c.close();
		}
	}
	

	public enum OpeartionType{
		INSERT,
		UPDATE,
		DELETE
	}
}
