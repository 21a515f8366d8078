/*
 * A white overlay with one centred TextView that names the state. Every show call only sets that
 * text, whether the view takes clicks, and makes it visible. showContent and hideLoading both set
 * it GONE, so the covered content shows and gets the touches again. The click listener is set once
 * in the constructor; setClickable in show decides whether clicks reach it, so the retry only
 * fires from the error state.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1453024.R;

/**
 * Covers the content while it loads, when it is empty and after an error; showContent hides it. In
 * the error state a click shows loading and calls the retry listener.
 */
public class LoadStatusView extends FrameLayout {
    private final TextView text;
    private OnClickListener retryListener;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        text = new TextView(context);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Loading shows before the listener runs, so a listener that fails at once can call
        // showError and leave the error as the last state. With no listener set, a click leaves
        // the view showing loading.
        setOnClickListener(v -> {
            showLoading();
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        show(R.string.load_status_loading, false);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    /** Loading is over: the content shows. */
    public void hideLoading() {
        showContent();
    }

    public void showEmpty() {
        show(R.string.load_status_empty, false);
    }

    public void showError() {
        show(R.string.load_status_error, true);
    }

    /** Only the error state takes clicks; the others let touches through to the content. */
    private void show(int textId, boolean retry) {
        text.setText(textId);
        setClickable(retry);
        setVisibility(VISIBLE);
    }
}
