/*
 * The book comes as a ZQBookInfo extra under EXTRA_BOOK, put there by
 * ZQUtils.startZQBookInfoActivity. Its name titles the toolbar, and the toolbar's back arrow ends
 * the screen through pop event 18.
 */
package com.norsavik.android.sfreader.ui.book;

import android.os.Bundle;
import android.widget.TextView;

import com.norsavik.android.sfreader.BaseBusinessActivity;
import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.main.ZQBinder;
import com.norsavik.android.sfreader.main.ZQUtils;
import com.surfingread.httpsdk.bean.ZQBookInfo;

/**
 * Shows one book: its title, author and intro.
 */
public class ZQBookInfoActivity extends BaseBusinessActivity {
    /**
     * Key of the serialized book in the starting intent.
     */
    public static final String EXTRA_BOOK = "zq_book_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zq_book_info);
        // Without this extra info is null and the next line throws.
        ZQBookInfo info = (ZQBookInfo) getIntent().getSerializableExtra(EXTRA_BOOK);
        ZQUtils.buildToolBar(this, info.name);
        ((TextView) findViewById(R.id.zqBookInfoTitle)).setText(info.name);
        ((TextView) findViewById(R.id.zqBookInfoAuthor)).setText(info.author);
        ((TextView) findViewById(R.id.zqBookInfoIntro)).setText(ZQUtils.getBookDescriptor(info));
    }

    @Override
    public void handlePopEvent(int nEvent, ZQBinder.BinderData data) {
        if (18 == nEvent) {
            finish();
        }
    }
}
