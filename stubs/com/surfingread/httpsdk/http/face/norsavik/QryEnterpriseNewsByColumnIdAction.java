/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.http.face.norsavik;

import android.content.Context;

import com.surfingread.httpsdk.bean.NewEnterpriseInfo;
import com.surfingread.httpsdk.http.callback.ActionListenerStub;

import org.json.JSONArray;
import org.json.JSONObject;

/** One news item of an enterprise (of any, for "-1"), from the stand-in's catalog. */
public class QryEnterpriseNewsByColumnIdAction implements Runnable {
    private final String columnId;
    private final String enterpriseId;
    private final ActionListenerStub listener;

    public QryEnterpriseNewsByColumnIdAction(Context c, String phoneNumber, String columnId, String enterpriseId,
                                             ActionListenerStub listener) {
        this.columnId = columnId;
        this.enterpriseId = enterpriseId;
        this.listener = listener;
    }

    @Override
    public void run() {
        NewEnterpriseInfo.NewEnterpriseColumn column = null;
        try {
            JSONArray news = Catalog.read().getJSONArray("news");
            for (int i = 0; i < news.length() && column == null; i++) {
                JSONObject item = news.getJSONObject(i);
                if (item.getString("id").equals(columnId)
                        && ("-1".equals(enterpriseId) || item.getString("enterpriseId").equals(enterpriseId))) {
                    column = new NewEnterpriseInfo.NewEnterpriseColumn();
                    column.bodyForms = item.getString("bodyForms");
                    column.content = item.getString("content");
                }
            }
        } catch (Exception e) {
            listener.HTTPERROR(500);
            return;
        }
        if (column == null) {
            listener.ERROR(404, "no news " + columnId + " of enterprise " + enterpriseId);
        } else {
            listener.OK(column);
        }
    }
}
