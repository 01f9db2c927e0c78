/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.http.face.norsavik;

import android.content.Context;

import com.surfingread.httpsdk.bean.From_tag_enum;
import com.surfingread.httpsdk.bean.ZQCityRecommendMoreInfo;
import com.surfingread.httpsdk.http.callback.ActionListenerStub;

import org.json.JSONArray;
import org.json.JSONObject;

/** One page (from 1) of the books of a column and sort id, from the stand-in's catalog. */
public class QryBookShelfWithColumnOrTypeAction implements Runnable {
    private final int columnId;
    private final int sortId;
    private final int page;
    private final int pageSize;
    private final ActionListenerStub listener;

    public QryBookShelfWithColumnOrTypeAction(Context c, String phoneNumber, int columnId, int sortId, int page,
                                              int pageSize, From_tag_enum from, ActionListenerStub listener) {
        this.columnId = columnId;
        this.sortId = sortId;
        this.page = page;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    /** Statistics for the real server; the stand-in keeps none. */
    public void BuriedPoint(int position, int bannerId, int columnId) {
    }

    public void BuriedPoint_Banner(int from) {
    }

    @Override
    public void run() {
        ZQCityRecommendMoreInfo info = null;
        try {
            JSONArray columns = Catalog.read().getJSONArray("columns");
            for (int i = 0; i < columns.length() && info == null; i++) {
                JSONObject column = columns.getJSONObject(i);
                if (column.getInt("columnId") == columnId && column.getInt("sortId") == sortId) {
                    JSONArray books = column.getJSONArray("books");
                    info = new ZQCityRecommendMoreInfo();
                    for (int j = (page - 1) * pageSize; j < Math.min(page * pageSize, books.length()); j++) {
                        info.bookinfos.add(Catalog.book(books.getJSONObject(j)));
                    }
                }
            }
        } catch (Exception e) {
            listener.HTTPERROR(500);
            return;
        }
        if (info == null) {
            listener.ERROR(404, "no column " + columnId + " with sort " + sortId);
        } else {
            listener.OK(info);
        }
    }
}
