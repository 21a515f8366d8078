/*
 * Builds a dialog with a title, two message lines and two buttons from one layout. The constructor
 * creates the dialog and inflates the view, and the setters store values. build() wires both
 * buttons and fills the views, and a null title or message hides its view with GONE so an unset
 * line takes no space. Both buttons are always wired and shown; setting a text only changes its
 * label.
 */
package com.calmero.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1453024.R;

/**
 * 带标题和两行信息的基础弹窗
 */
public class SettingDialog extends Dialog {

  public SettingDialog(Context context){
    super(context);
  }

  public SettingDialog(Context context, int theme){
  super(context, theme);
  }

  public static class SettingDialogBuilder{
    private Context context;
    private String title;
    private View contentView;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private SettingDialog dialog;
    private View customView;
    private String message1, message2;
    private boolean cancelOnTouchOutside = true;

    /**
     * The dialog and its layout are created here once, so every build call on this builder returns
     * the same dialog.
     */
    public SettingDialogBuilder(Context context) {
      this.context = context;
      dialog = new SettingDialog(context, R.style.AppUpdateInfoDialog);
      contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_wg_dialog_norm_base, null);
      dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SettingDialogBuilder setCustomView(View customView) {
      this.customView = customView;
      return this;
    }

    public SettingDialogBuilder setTitle(String title){
      this.title = title;
      return this;
    }

    public SettingDialogBuilder setMessage1(String message){
      this.message1 = message;
      return this;
    }

    public SettingDialogBuilder setMessage2(String message){
      this.message2 = message;
      return this;
    }

    public SettingDialogBuilder setPositiveText(String text){
      positiveText = text;
      return this;
    }

    public SettingDialogBuilder setNegativeText(String text){
      negativeText = text;
      return this;
    }

    public SettingDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener){
      positiveListener = listener;
      return this;
    }

    public SettingDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener){
      negativeListener = listener;
      return this;
    }

    public SettingDialogBuilder setCancelOnTouchOutside(boolean cancel){
      cancelOnTouchOutside = cancel;
      return this;
    }

    /**
     * Each button handler reads its listener field at click time and passes BUTTON_NEUTRAL for
     * both buttons, so the listener knows its button only by where it was registered.
     */
    public SettingDialog build(){
      //按钮点击回调
      contentView.findViewById(R.id.setting_dialog_negativeButton).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          negativeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
      });
      contentView.findViewById(R.id.setting_dialog_positiveButton).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          positiveListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
      });
      //不使用customView目前
      if(customView != null){
      }
      TextView dialog_title = (TextView) contentView.findViewById(R.id.tv_dialog_title);
      // Only null hides the view: setTitle("") leaves the title VISIBLE with empty text. The
      // message lines below follow the same rule.
      if(title != null){
        dialog_title.setVisibility(View.VISIBLE);
        dialog_title.setText(title);
      }else {
        dialog_title.setVisibility(View.GONE);
      }
      TextView tv_message1 = (TextView) contentView.findViewById(R.id.tv_message1);
      if(message1!=null){
        tv_message1.setVisibility(View.VISIBLE);
        tv_message1.setText(message1);
      }else {
        tv_message1.setVisibility(View.GONE);
      }
      TextView tv_message2 = (TextView) contentView.findViewById(R.id.tv_message2);
      if(message2!=null){
        tv_message2.setVisibility(View.VISIBLE);
        tv_message2.setText(message2);
      }else {
        tv_message2.setVisibility(View.GONE);
      }
      // With no text set, each button keeps the label the layout gives it.
      if(positiveText != null){
        ((Button) contentView.findViewById(R.id.setting_dialog_positiveButton)).setText(positiveText);
      }
      if(negativeText != null){
        ((Button) contentView.findViewById(R.id.setting_dialog_negativeButton)).setText(negativeText);
      }
      // Applied after the views are filled, so the content set on the dialog already carries every
      // value.
      configureDialog();
      return dialog;
    }

    private void configureDialog() {
      dialog.setContentView(contentView);
      // The back key always cancels; outside touches follow cancelOnTouchOutside, which is true
      // unless changed.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

  }
}
