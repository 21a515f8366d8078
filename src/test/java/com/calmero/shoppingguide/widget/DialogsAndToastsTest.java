/*
 * Robolectric tests for the app's dialogs and toasts, run against a plain Activity. Each dialog is
 * built through its builder and shown. The tests then read its views by id and click its buttons,
 * and the listeners append their names to clicks in firing order. The toast test reads the latest
 * toast through ShadowToast.
 */
package com.calmero.shoppingguide.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calmero.shoppingguide.widget.dialog.LoadingDialog;
import com.calmero.shoppingguide.widget.dialog.NormDialog;
import com.calmero.shoppingguide.widget.dialog.SettingDialog;
import com.calmero.shoppingguide.widget.dialog.SpannableNormDialog;
import com.calmero.shoppingguide.widget.toast.ArrivalToast;
import com.calmero.shoppingguide.widget.toast.ToastUtils;
import com.dataoke.shoppingguide.app1453024.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndToastsTest {

  /**
   * JUnit makes a new test instance per test, so every test gets a fresh activity and an empty
   * clicks list.
   */
  private final Activity activity = Robolectric.setupActivity(Activity.class);
  private final List<String> clicks = new ArrayList<>();

  /**
   * The listener ignores which and only records its name, so the clicks string shows both which
   * listeners fired and in what order.
   */
  private DialogInterface.OnClickListener record(final String name) {
    return (dialog, which) -> clicks.add(name);
  }

  /**
   * Sends a full press, key down then key up, straight to the dialog window.
   */
  private static void pressBack(LoadingDialog dialog) {
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void loadingDialogShowsProgressAndMessageAndExitsOnSecondBack() {
    LoadingDialog dialog = LoadingDialog.create(activity);
    // Not cancelable, so the back key cannot just close the dialog; what the presses do to the
    // activity is what is checked.
    dialog.setCancelable(false);
    dialog.show();
    dialog.setProgress(40);
    dialog.setMessage("正在下载");
    RoundProgressBarWidthNumber bar = dialog.findViewById(R.id.progress_dialog_progress);
    assertEquals(40, bar.getProgress());
    // The percent text is the progress followed by "%": 40 gives "40%".
    assertEquals("40%", bar.getPercentText());
    assertEquals("正在下载", ((TextView) dialog.findViewById(R.id.progress_dialog_message)).getText().toString());

    dialog.enableDoubleBackExit(activity);
    // The first back press leaves the activity running and the second finishes it.
    pressBack(dialog);
    assertFalse(activity.isFinishing());
    pressBack(dialog);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void normDialogButtonsReachOnlyTheirOwnListener() {
    NormDialog dialog = new NormDialog.NormDialogBuilder(activity)
        .setMessage1("第一行").setMessage2("第二行")
        .setPositiveText("确定").setNegativeText("取消")
        .setPositiveListener(record("pos")).setNegativeListener(record("neg"))
        .setTopCloseListener(record("top"))
        .build();
    dialog.show();
    assertEquals("第一行", ((TextView) dialog.findViewById(R.id.tv_dialog_norm_message1)).getText().toString());
    assertEquals("第二行", ((TextView) dialog.findViewById(R.id.tv_dialog_norm_message2)).getText().toString());
    assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_dialog_norm_neg_btn)).getText().toString());
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_dialog_norm_close_btn_top).getVisibility());
    // With only a top close listener set, the top close button shows and the bottom one stays
    // gone.
    assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_close_btn_bottom).getVisibility());

    // A negative click reaches only the negative listener. The later clicks append, so the last
    // check also proves the order.
    dialog.findViewById(R.id.linear_dialog_norm_neg_btn).performClick();
    assertEquals("[neg]", clicks.toString());
    dialog.findViewById(R.id.linear_dialog_norm_close_btn_top).performClick();
    dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
    assertEquals("[neg, top, pos]", clicks.toString());
  }

  @Test
  public void spannableDialogUsesFallbackAndHidesButtonWithoutText() {
    SpannableNormDialog dialog = new SpannableNormDialog.SpannableNormDialogBuilder(activity)
        .setFallbackMessage1(new SpannableString("备用"))
        .setPositiveText("好的").setPositiveListener(record("pos"))
        .setBottomCloseListener(record("bottom"))
        .build();
    dialog.show();
    // No message1 was set, so the fallback spannable is shown in its place.
    assertEquals("备用", ((TextView) dialog.findViewById(R.id.tv_dialog_norm_message1)).getText().toString());
    // No negative text was set, so that button is gone. With only a bottom close listener, the top
    // close button is gone too.
    assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_neg_btn).getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_close_btn_top).getVisibility());
    dialog.findViewById(R.id.linear_dialog_norm_close_btn_bottom).performClick();
    dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
    assertEquals("[bottom, pos]", clicks.toString());
  }

  @Test
  public void settingDialogWithoutTitleHidesIt() {
    SettingDialog dialog = new SettingDialog.SettingDialogBuilder(activity)
        .setMessage1("清除缓存？").setPositiveText("清除")
        .setPositiveListener(record("pos")).setNegativeListener(record("neg"))
        .build();
    dialog.show();
    // With no title and no message2 set, both views are hidden.
    assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_title).getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.tv_message2).getVisibility());
    assertEquals("清除", ((TextView) dialog.findViewById(R.id.setting_dialog_positiveButton)).getText().toString());
    // The negative button reads "取消" even though no negative text was set.
    assertEquals("取消", ((TextView) dialog.findViewById(R.id.setting_dialog_negativeButton)).getText().toString());
    dialog.findViewById(R.id.setting_dialog_positiveButton).performClick();
    assertEquals("[pos]", clicks.toString());
  }

  @Test
  public void toastsShowTheirTextAndSkipEmptyOnes() {
    ToastUtils.showShort("已复制");
    Toast shown = ShadowToast.getLatestToast();
    assertEquals("已复制", ((TextView) shown.getView().findViewById(R.id.tv_toast_custom)).getText().toString());
    ToastUtils.showShort("");
    // The empty text shows no toast, so the count stays at 1.
    assertEquals(1, ShadowToast.shownToastCount());

    // The arrival toast is only built, never shown, so it does not count toward shownToastCount.
    // Its gravity, duration and text are checked directly.
    Toast arrival = ArrivalToast.makeArrivalToast(activity, "新消息", Toast.LENGTH_LONG);
    assertEquals(Gravity.TOP, arrival.getGravity());
    assertEquals(Toast.LENGTH_LONG, arrival.getDuration());
    assertEquals("新消息", ((TextView) arrival.getView().findViewById(R.id.tv_toast_arrival)).getText().toString());
  }
}
