/*
 * Opens ZQEnterpriseInformationInfoActivity with different intents and checks what its WebView is
 * given. open builds and fully starts the activity, then waits until the web view has loaded a URL
 * or an HTML string, because the item comes from an asynchronous query; loadedUrl reads back the
 * last URL. The tests cover a URL item with query parameters added and a read receipt sent, an
 * HTML item loaded as data with its title from the intent, and an item id the catalog lacks.
 */
package com.norsavik.android.sfreader.ui.club;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.Wait;
import com.surfingread.httpsdk.constant.ActionConstant;
import com.surfingread.httpsdk.http.face.norsavik.ReadMsgByViewIdAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import logic.dao.base.Dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZQEnterpriseInformationInfoActivityTest {

    /**
     * The wait accepts either load method because the item's bodyForms decides between a URL and
     * HTML.
     */
    private static ActivityController<ZQEnterpriseInformationInfoActivity> open(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), ZQEnterpriseInformationInfoActivity.class);
        ActivityController<ZQEnterpriseInformationInfoActivity> controller =
                Robolectric.buildActivity(ZQEnterpriseInformationInfoActivity.class, intent).setup();
        final ShadowWebView web = shadowOf((WebView) controller.get().findViewById(R.id.zqEnterpriseInformationWebUrlView));
        Wait.until(() -> web.getLastLoadedUrl() != null || web.getLastLoadDataWithBaseURL() != null);
        return controller;
    }

    private static String loadedUrl(ActivityController<ZQEnterpriseInformationInfoActivity> controller) {
        return shadowOf((WebView) controller.get().findViewById(R.id.zqEnterpriseInformationWebUrlView)).getLastLoadedUrl();
    }

    @Test
    public void aUrlItemLoadsWithTimeAndUserThenClosingRecordsTheVisit() throws Exception {
        // These statics feed the sojumpparm value, which is checked below as the user name
        // followed by the phone number in brackets.
        ActionConstant.phone_number = "13800000000";
        ActionConstant.user_name = "li";
        ActivityController<ZQEnterpriseInformationInfoActivity> controller =
                open(new Intent().putExtra("message_id", "n1").putExtra("NoRead_MsgViewId", "v9"));

        // time is only checked to be digits, as it changes on every run; the URL is passed as the
        // failure message, so a mismatch shows the actual URL.
        assertTrue(loadedUrl(controller), loadedUrl(controller).matches(
                "http://localhost/news/1\\.html\\?time=\\d+&sojumpparm=li\\[13800000000\\]"));
        assertEquals("资讯详情", ((Toolbar) controller.get().findViewById(R.id.toolbar)).getTitle().toString());
        // A NoRead_MsgViewId extra must lead to a read receipt for that view id, which the read
        // action records in READ_VIEW_IDS.
        assertTrue(ReadMsgByViewIdAction.READ_VIEW_IDS.contains("v9"));

        // The visit is expected to be recorded on the way out, so the activity goes through pause,
        // stop and destroy before the table is queried; the LIKE pattern accepts any suffix after
        // the message id.
        controller.pause().stop().destroy();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(Dao.view_point_table),
                null, "point LIKE ?", new String[]{"informationDetailOpen_n1_%"}, null);
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void anHtmlItemFromTheMessageBoxIsLoadedAsHtml() throws Exception {
        ActivityController<ZQEnterpriseInformationInfoActivity> controller =
                open(new Intent().putExtra("message_id", "n2").putExtra("message", "m").putExtra("message_title", "读书会"));

        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) controller.get()
                .findViewById(R.id.zqEnterpriseInformationWebUrlView)).getLastLoadDataWithBaseURL();
        // Only the tail of the data is checked: the end of the item's content followed by the
        // closing paragraph, body and html tags.
        assertTrue(data.data.endsWith("#2 会议室，100% 签到。</p></body></html>"));
        assertEquals("读书会", ((Toolbar) controller.get().findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void anItemTheServerLacksShowsTheLastItemFetched() throws Exception {
        // The first open fetches item n1. The second asks for an id the catalog lacks, which the
        // query action answers with ERROR 404, and the page is expected to still show n1's URL.
        // The test therefore depends on the order of the two opens.
        open(new Intent().putExtra("message_id", "n1"));
        ActivityController<ZQEnterpriseInformationInfoActivity> controller = open(new Intent().putExtra("message_id", "gone"));

        assertTrue(loadedUrl(controller).startsWith("http://localhost/news/1.html?time="));
    }
}
