/*
 * A small, read-only rating bar that the user cannot change; each star covers 10 of the 50
 * progress steps.
 */
package com.norsavik.android.sfreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five stars for a progress of 0 to 50, so 45 shows four and a half.
 */
public class StarRankView extends RatingBar {

    public StarRankView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
        setMax(50);
    }
}
