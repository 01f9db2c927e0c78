/*
 * Runs UpdateApkService under Robolectric to check its two outcomes: a download that completes
 * copies the file byte for byte, sets a per-user preference flag and sends a broadcast carrying
 * the target path, while a failed download leaves only a failure notification. Both tests go
 * through startDownload, which hands the URL and target path to the static setURL before the
 * service is built and started. Both then poll with Wait.until, because the download finishes off
 * the test thread.
 */
package com.norsavik.android.sfreader.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.norsavik.android.sfreader.Wait;
import com.surfingread.httpsdk.constant.ActionConstant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import logic.hzdracom.reader.bean.VersionInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateApkServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setURL runs before the service is built, because startCommand here passes no Intent of its
     * own; 0 is the flags value and 1 the start id.
     */
    private void startDownload(String url, String path) {
        VersionInfo info = new VersionInfo();
        info.fileUrl = url;
        UpdateApkService.setURL(info, path);
        Robolectric.buildService(UpdateApkService.class).create().startCommand(0, 1);
    }

    @Test
    public void downloadsTheFileThenBroadcastsItsPathAndSetsTheUserFlag() throws Exception {
        // The test expects the completion flag in a preference file named after this id, so u1
        // leads to se_user_u1 below.
        ActionConstant.user_id = "u1";
        // 300 KiB of random bytes from a fixed seed, so the content is the same on every run and a
        // copy that drops or reorders any chunk fails assertArrayEquals.
        byte[] apk = new byte[300 * 1024];
        new Random(7).nextBytes(apk);
        File source = folder.newFile("new.apk");
        Files.write(source.toPath(), apk);
        final File target = new File(folder.getRoot(), "download.apk");
        final SharedPreferences prefs = app.getSharedPreferences("se_user_u1", Context.MODE_PRIVATE);

        // A file: URI, so the download reads the local temporary file and needs no network.
        startDownload(source.toURI().toString(), target.getPath());
        // The flag is the completion signal; its default of false keeps the wait polling until the
        // service writes true.
        Wait.until(() -> prefs.getBoolean("update_version_download_complete", false));

        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(UpdateApkService.UPDATE_APK, sent.get(0).getAction());
        assertEquals(target.getPath(), sent.get(0).getStringExtra(UpdateApkService.UPDATE_APK_FILE));
    }

    @Test
    public void aFailedDownloadShowsTheFailureNotificationAndBroadcastsNothing() throws Exception {
        final ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // Port 1 on the loopback address normally has no listener, so the connection is refused
        // and the failure path runs.
        startDownload("http://127.0.0.1:1/update.apk", new File(folder.getRoot(), "x.apk").getPath());
        Wait.until(() -> notifications.size() == 1);

        Notification failed = notifications.getAllNotifications().get(0);
        assertEquals("下载失败", shadowOf(failed).getContentTitle());
        // The failure notification's content intent must start a service, not an activity or a
        // broadcast.
        assertTrue(shadowOf(failed.contentIntent).isServiceIntent());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        // No partial file may be left at the target path after a failed download.
        assertFalse(new File(folder.getRoot(), "x.apk").exists());
    }
}
