/*
 * Shows a centered dialog with a numeric round progress bar and a message line. create() builds
 * the dialog with its own style and layout, stores it in a static field and looks up the bar and
 * message views. setProgress and setMessage write to those views, so create must run before them.
 * The static field holds the dialog that create built last, and the key listener and view lookups
 * act on that dialog.
 */
package com.calmero.shoppingguide.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.widget.RoundProgressBarWidthNumber;

/**
 * 圆形进度条弹窗
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context){
        super(context);
    }


    public LoadingDialog(Context context, int themeResId){
        super(context,themeResId);
    }

    /**
     * Overwritten on every create call; view lookups and the back-key listener go through this
     * field rather than the receiver.
     */
    private static LoadingDialog instance = null;
    private RoundProgressBarWidthNumber progressBar;
    private TextView messageView;

    /**
     * 创建
     */
    public static LoadingDialog create(Context context){
        instance = new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.layout_wg_dialog_custom_round_bar);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.bindProgressBar();
        instance.bindMessageView();
        return instance;
    }

    /**
     * Starts at 0, so a first press always comes more than 2000 ms after it and is only recorded.
     */
    private long lastBackPressTime;
    /**
     * A first Back press (its key-down) is recorded and returns false, so the dialog handles it
     * normally. A second press within 2000 ms finishes the activity. For example, presses at 10,000 ms and
     * 11,500 ms are 1,500 ms apart, so the activity finishes.
     */
    public void enableDoubleBackExit(final Activity activity){
        instance.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && instance.isShowing()){
                    if (System.currentTimeMillis() - lastBackPressTime <= 2000){
                        activity.finish();
                        return true;
                    }
                    lastBackPressTime = System.currentTimeMillis();
                }
                return false;
            }
        });
    }

    /**
     * Skips the lookups before any create call, while the static field is still null.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Views are looked up at create and again on a focus change.
        if (instance != null){
            bindProgressBar();
            bindMessageView();
        }
    }

    @Override
    public void cancel() {
        dismiss();
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismiss is caught and ignored, so callers need no guard
        // of their own around dismiss or cancel.
        try{
            super.dismiss();
        }catch (Exception e){
        }
    }

    /**
     * 绑定进度条
     */
    private void bindProgressBar(){
        progressBar = instance.findViewById(R.id.progress_dialog_progress);
    }
    /**
     * Makes the bar visible on each call; for example, setProgress(40) shows the bar at 40 even if
     * it was hidden before.
     */
    public void setProgress(int progress){
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    private void bindMessageView(){
        messageView = instance.findViewById(R.id.progress_dialog_message);
    }
    public void setMessage(String message){
        messageView.setText(message);
    }
}
