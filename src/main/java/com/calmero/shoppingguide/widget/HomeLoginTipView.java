/*
 * A text view that is itself the tap target. setLoginClickListener installs the listener as its
 * ordinary click listener, and a later call replaces an earlier one.
 */
package com.calmero.shoppingguide.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The home tab's bar that asks a user not logged in to log in; a tap on it goes to the listener.
 */
public class HomeLoginTipView extends AppCompatTextView {

    public HomeLoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
