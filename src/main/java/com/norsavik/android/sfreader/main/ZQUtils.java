/*
 * Static helpers shared by the screens: image loading on the ZQThreadDispatcher pool, with the
 * bitmap set back on the main looper, and the start of the book info screen. It also holds toolbar
 * setup, a cached default cover, text formats for books and counts, and a static holder for one
 * club column.
 */
package com.norsavik.android.sfreader.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.ZQReaderApp;
import com.norsavik.android.sfreader.pool.ZQThreadDispatcher;
import com.norsavik.android.sfreader.ui.book.ZQBookInfoActivity;
import com.surfingread.httpsdk.bean.NewEnterpriseInfo;
import com.surfingread.httpsdk.bean.ZQBookInfo;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Locale;

public class ZQUtils {
    private static Bitmap sDefaultBookCover;
    private static NewEnterpriseInfo.NewEnterpriseColumn sClubEnterpriseColumnInfo;

    /**
     * Loads the image at url off the main thread and sets it on the view; a failed load leaves
     * the view as it was.
     */
    public static void displayImageAsync(Context c, final String url, final ImageView view) {
        // A null or empty url returns at once and leaves the view as it was.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ZQThreadDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any URL that URL.openStream can read works, including a file URI.
                    InputStream is = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // decodeStream gives null for data that is not an image; then nothing is
                    // posted.
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Open, read and decode errors are only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    public static void startZQBookInfoActivity(Activity activity, ZQBinder.BinderData data) {
        Intent intent = new Intent(activity, ZQBookInfoActivity.class);
        // The BinderData object must be Serializable, such as a ZQBookInfo, or the cast throws.
        intent.putExtra(ZQBookInfoActivity.EXTRA_BOOK, (Serializable) data.getObject());
        activity.startActivity(intent);
    }

    /**
     * Shows the title in the screen's toolbar; its back arrow sends pop event 18.
     */
    public static void buildToolBar(final AppCompatActivity activity, String title) {
        // The screen's layout must contain R.id.toolbar.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null data and zero delay; the screen's handlePopEvent decides what 18 does.
                ZQBinder.dispatchPopEvent(activity, 18, null, 0);
            }
        });
    }

    public static Bitmap getDefaultBookCover() {
        // Decoded once on the first call and then shared; needs ZQReaderApp.onCreate to have run.
        if (sDefaultBookCover == null) {
            sDefaultBookCover = BitmapFactory.decodeResource(ZQReaderApp.getInstance().getResources(), R.drawable.default_book_cover);
        }
        return sDefaultBookCover;
    }

    public static String getBookDescriptor(ZQBookInfo info) {
        // A null intro becomes the empty string; surrounding whitespace is trimmed.
        return info.shortIntro == null ? "" : info.shortIntro.trim();
    }

    public static String parseFloatWithFormat(float value) {
        // Locale.US keeps the point as the decimal mark whatever the device locale.
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Counts of 10000 and up are given in units of 万 with one decimal, e.g. 123456 as "12.3万".
     */
    public static String getFinalPopularity(long count) {
        // 9999 stays "9999"; 10000 gives 10000 / 10000f = 1.0, so "1.0万".
        if (count >= 10000) {
            return parseFloatWithFormat(count / 10000f) + "万";
        }
        return String.valueOf(count);
    }

    public static void setClubEnterpriseColumnInfo(NewEnterpriseInfo.NewEnterpriseColumn column) {
        // One shared value for the whole process, null until set.
        sClubEnterpriseColumnInfo = column;
    }

    public static NewEnterpriseInfo.NewEnterpriseColumn getClubEnterpriseColumnInfo() {
        return sClubEnterpriseColumnInfo;
    }
}
