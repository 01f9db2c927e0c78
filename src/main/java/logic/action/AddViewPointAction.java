/*
 * Writes one row to the viewpoint table through Dao on the calling thread, with the time in
 * milliseconds since the epoch; needs ZQReaderApp.onCreate to have run.
 */
package logic.action;

import android.content.ContentValues;
import android.net.Uri;

import com.norsavik.android.sfreader.ZQReaderApp;

import logic.dao.base.Dao;

/**
 * Records a view point, e.g. "contentColumnContentOpen_" and a book id, with the time it was
 * reached.
 */
public class AddViewPointAction
{
    public static void start(String point)
    {
        ContentValues cv = new ContentValues();
        cv.put("point", point);
        cv.put("time", System.currentTimeMillis());
        new Dao(ZQReaderApp.getInstance()).insert(Uri.parse(Dao.view_point_table), cv);
    }
}
