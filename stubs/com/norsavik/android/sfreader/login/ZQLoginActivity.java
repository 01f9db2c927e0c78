/*
 * Stand-in for the sign-in screen: sign-in is not rebuilt here (see README).
 */
package com.norsavik.android.sfreader.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ZQLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("登录服务不可用 (sign-in is not available here)");
        setContentView(text);
    }
}
