/*
 * getInstance builds a new wrapper on each call over the file "se_user_" plus userId, so wrappers
 * for one user share one file.
 */
package com.norsavik.android.sfreader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings of one user, in a preferences file of their own.
 */
public class SESharedPerferencesUtil {
    private final SharedPreferences mPreferences;

    private SESharedPerferencesUtil(Context context, String userId) {
        mPreferences = context.getSharedPreferences("se_user_" + userId, Context.MODE_PRIVATE);
    }

    public static SESharedPerferencesUtil getInstance(Context context, String userId) {
        return new SESharedPerferencesUtil(context, userId);
    }

    public void setUpdateVersionDownLoadComplete(boolean complete) {
        // apply changes the values in memory at once and writes them to disk in the background.
        mPreferences.edit().putBoolean("update_version_download_complete", complete).apply();
    }
}
