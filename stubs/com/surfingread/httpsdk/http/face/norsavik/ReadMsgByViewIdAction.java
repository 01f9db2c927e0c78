/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.http.face.norsavik;

import android.content.Context;

import com.surfingread.httpsdk.bean.From_tag_enum;
import com.surfingread.httpsdk.http.callback.ActionListenerStub;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Marks a message read; the stand-in keeps the ids it was sent. */
public class ReadMsgByViewIdAction implements Runnable {
    public static final Set<String> READ_VIEW_IDS = Collections.synchronizedSet(new HashSet<String>());

    private final String viewId;
    private final ActionListenerStub listener;

    public ReadMsgByViewIdAction(Context c, String viewId, From_tag_enum from, ActionListenerStub listener) {
        this.viewId = viewId;
        this.listener = listener;
    }

    @Override
    public void run() {
        READ_VIEW_IDS.add(viewId);
        listener.OK(viewId);
    }
}
