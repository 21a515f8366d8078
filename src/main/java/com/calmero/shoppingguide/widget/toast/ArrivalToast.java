/*
 * Builds a toast for an incoming message from a custom layout and places it near the top of the
 * screen, below the status bar. makeArrivalToast returns a plain Toast created directly, without
 * going through this subclass's constructor.
 */
package com.calmero.shoppingguide.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.util.display.DisplayUtils;

/**
 * 来消息的时候toast消息提示
 */
public class ArrivalToast extends Toast {

  public ArrivalToast(Context context) {
    super(context);
  }

  public static Toast makeArrivalToast(Context context, CharSequence text, int duration) {
    Toast toast = new Toast(context);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService
      (Context.LAYOUT_INFLATER_SERVICE);
    View v = inflater.inflate(R.layout.layout_toast_news_arrival, null);
    TextView tv = v.findViewById(R.id.tv_toast_arrival);
    tv.setText(text);
    toast.setView(v);
    toast.setDuration(duration);
    // The Y offset adds 75 dp, converted to pixels, to the status bar height, so the toast sits
    // that far below the top edge whatever the status bar size is.
    toast.setGravity(Gravity.TOP, 0, DisplayUtils.getStatusBarHeight() + DisplayUtils.dp2px(75.0));
    return toast;
  }

}
