/*
 * Downloads an update APK on a background thread, shows its progress in a notification and
 * broadcasts the saved file path when it finishes. setURL must be called first to put the version
 * info and target path in static fields. Starting the service then runs downLoadApk, which streams
 * the file to disk and reports through NotifBarProgress, NotifBarSuccessful or NotifBarFail. These
 * three share one notification id and one builder created on first use, so each call replaces the
 * previous notification.
 */
package com.norsavik.android.sfreader.service;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.utils.SESharedPerferencesUtil;
import com.surfingread.httpsdk.constant.ActionConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import logic.hzdracom.reader.bean.VersionInfo;
import logic.util.Utils;

public class UpdateApkService extends Service {

    private NotificationManager notifiManager;
    private NotificationCompat.Builder builder;
    /**
     * Static so that setURL can fill them before any service instance exists; every started
     * instance reads the same values.
     */
    private static VersionInfo versionInfo;
    private static String filePath;

    /**
     * One shared id lets the progress, failure and cancel calls all act on the same notification.
     */
    private int UpdateNotifId = 1011;

    public static void setURL(VersionInfo ver, String path){
        versionInfo = ver;
        filePath = path;
    }

    public UpdateApkService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Without version info or a non-empty file URL the start request does nothing. Otherwise
        // the download runs on a new thread so that onStart returns at once.
        if(versionInfo != null && !Utils.isEmpty(versionInfo.fileUrl)){
            Log.d("update", "start update Service!");
            Log.d("update", "update_url:" + versionInfo.fileUrl);
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    downLoadApk(UpdateApkService.this, versionInfo.fileUrl);
                }
            });
            th.start();
        }
    }

    /**
     * These hold timestamps that limit progress notifications to about one per second.
     */
    private long startTime = 0, currTime = 0;

    /*下载apk*/
    private void downLoadApk(Context context, String url) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL myURL = new URL(url);
            URLConnection conn = myURL.openConnection();
            conn.connect();
            is = conn.getInputStream();
            if (is == null) {
                throw new Exception("stream is null");
            }
            File myTempFile = new File(filePath);
            fos = new FileOutputStream(myTempFile);
            // getContentLength returns -1 when the size is unknown, and in that case the
            // percentage below stays 0.
            long total = conn.getContentLength();
            Log.d("update", "download total" + total);
            long curr = 0, num = 0;
            startTime = System.currentTimeMillis();
            byte[] buf = new byte[1024 * 100]; // 开区100kb内存接收
            while (true) {
                currTime = System.currentTimeMillis();
                int numread = is.read(buf);
                curr += numread;
                // The percentage comes from bytes read: with total 2,000,000 and curr 500,000, num
                // is 100 * 500,000 / 2,000,000 = 25.
                num = total > 0 ? (100 * curr) / total : 0;
                // Updating at most once a second stops the notification from being posted again
                // for every 100 KB chunk.
                if (currTime - startTime > 1000) {
                    startTime = currTime;
                    NotifBarProgress(num);
                }
                // A read of -1 marks the end of the stream. The streams are closed, the
                // notification is cleared, the path is broadcast, and then the completion flag is
                // stored in shared preferences.
                if (numread <= 0) {
                    fos.close();
                    is.close();
                    NotifBarSuccessful();
                    SESharedPerferencesUtil.getInstance(this, ActionConstant.user_id).setUpdateVersionDownLoadComplete(true);
                    break;
                }
                fos.write(buf, 0, numread);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Closes whichever streams were opened before the failure. Close errors are ignored so
            // that the failure notification still appears.
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
            NotifBarFail();
            Log.d("update", "update error");
        }
    }

    /*下载过程的进度Notification*/
    private void NotifBarProgress(long num) {
        if (notifiManager == null) {
            notifiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (builder == null) {
            builder = new NotificationCompat.Builder(this);
        }
        Intent intent = new Intent();
        // Wraps an empty Intent, and FLAG_UPDATE_CURRENT keeps a single PendingIntent across the
        // repeated progress updates.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Shows a determinate bar out of 100, with text giving the same percentage, such as ":
        // 25%".
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_noti_reader)
                .setWhen(System.currentTimeMillis())
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setTicker(getString(R.string.str_downloading))
                .setAutoCancel(true)
                .setProgress(100, (int) num, false)
                .setContentTitle(getString(R.string.str_downloading))
                .setContentText(getString(R.string.str_downloading_progress) + ": " + num + "%");
        notifiManager.notify(UpdateNotifId, builder.build());

    }

    /*下载完成后的 Notification*/
    private void NotifBarSuccessful() {
        if (notifiManager == null) {
            notifiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Removes the progress notification before the broadcast tells the receiver where the file
        // is.
        notifiManager.cancel(UpdateNotifId);
        sendBroadcast(filePath);
    }

    /*下载失败*/
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void NotifBarFail() {
        if (notifiManager == null) {
            notifiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (builder == null) {
            builder = new NotificationCompat.Builder(this);
        }
        notifiManager.cancel(UpdateNotifId);
        Intent intent = new Intent();
        intent.setClass(this, UpdateApkService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the failure notification starts this service again, which retries the download
        // with the same static version info and path.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses an indeterminate bar with try-again text. It is posted under the same id after the
        // progress notification has been cancelled.
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_noti_reader)
                .setWhen(System.currentTimeMillis())
                .setTicker(getString(R.string.downloadfail))
                .setAutoCancel(true)
                .setProgress(100, 0, true)
                .setContentTitle(getString(R.string.downloadfail))
                .setContentText(getString(R.string.tryAgain));
        notifiManager.notify(UpdateNotifId, builder.build());
    }

    // 下载完成发送主线程更新广播
    public static final String UPDATE_APK = "android.intent.action.updateapk";
    // 传递消息输出下载的文件路径
    public static final String UPDATE_APK_FILE = "updateApkFile";
    private void sendBroadcast(String filePath) {
        Intent intentUpdateBroadcast = new Intent();
        intentUpdateBroadcast.setAction(UPDATE_APK);
        // setPackage limits delivery to receivers in this app's own package.
        intentUpdateBroadcast.setPackage(getPackageName());
        // The path extra is added only when it is non-empty, so receivers must handle the case
        // where it is missing.
        if (!Utils.isEmpty(filePath))
            intentUpdateBroadcast.putExtra(UPDATE_APK_FILE, filePath);
        sendBroadcast(intentUpdateBroadcast);
        Log.d("updateAPK", "have send broadcast!");
    }
}
