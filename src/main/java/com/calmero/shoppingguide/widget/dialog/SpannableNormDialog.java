/*
 * Builds a prompt dialog on the same layout as the norm dialog builder, with an optional icon, two
 * message lines, two buttons and optional close buttons. Its first line takes only spannable text,
 * with a second spannable value used as a fallback, while its second line prefers plain text over
 * spannable text. The constructor creates the dialog and inflates the layout, the setters only
 * store values, and build() wires handlers and fills the views before setting content and cancel
 * behaviour. Every handler passes the dialog and BUTTON_NEUTRAL to its listener.
 */
package com.calmero.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1453024.R;

/**
 * description: 可显示两行每行不同内容的 SpannableNorm Dialog
 */
public class SpannableNormDialog extends Dialog {

  public SpannableNormDialog(Context context) {
    super(context);
  }

  public SpannableNormDialog(Context context, int theme) {
    super(context, theme);
  }

  /**
   * Each builder owns a single dialog and content view, created in its constructor, so repeated
   * build calls return the same dialog.
   */
  public static class SpannableNormDialogBuilder {

    private Context context;
    private String negativeText;
    private String positiveText;
    private SpannableString spannableMessage1, spannableMessage2;
    private String message2;
    /**
     * Boxed so that null means no icon is applied and the layout's image stays.
     */
    private Integer iconRes;
    private DialogInterface.OnClickListener topCloseListener = null;
    private DialogInterface.OnClickListener bottomCloseListener = null;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private View contentView;
    private View customView;
    private SpannableNormDialog dialog;
    private boolean cancelOnTouchOutside = true;
    /**
     * Read only when spannableMessage1 is null.
     */
    private SpannableString fallbackMessage1;

    public SpannableNormDialogBuilder(Context context) {
      this.context = context;
      dialog = new SpannableNormDialog(context, R.style.AppUpdateInfoDialog);
      contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_wg_dialog_norm, null);
      dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SpannableNormDialogBuilder setCustomView(View customView) {
      this.customView = customView;
      return this;
    }

    public SpannableNormDialogBuilder setTopCloseListener(DialogInterface.OnClickListener topCloseListener) {
      this.topCloseListener = topCloseListener;
      return this;
    }

    public SpannableNormDialogBuilder setBottomCloseListener(DialogInterface.OnClickListener bottomCloseListener) {
      this.bottomCloseListener = bottomCloseListener;
      return this;
    }

    public SpannableNormDialogBuilder setIcon(Integer icon) {
      this.iconRes = icon;
      return this;
    }

    public SpannableNormDialogBuilder setSpannableMessage1(SpannableString message) {
      this.spannableMessage1 = message;
      return this;
    }
    public SpannableNormDialogBuilder setFallbackMessage1(SpannableString fallbackMessage) {
      this.fallbackMessage1 = fallbackMessage;
      return this;
    }

    public SpannableNormDialogBuilder setMessage2(String message) {
      this.message2 = message;
      return this;
    }

    public SpannableNormDialogBuilder setSpannableMessage2(SpannableString message) {
      this.spannableMessage2 = message;
      return this;
    }

    public SpannableNormDialogBuilder setNegativeText(String negativeText) {
      this.negativeText = negativeText;
      return this;
    }

    public SpannableNormDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
      this.negativeListener = listener;
      return this;
    }

    public SpannableNormDialogBuilder setPositiveText(String positiveText) {
      this.positiveText = positiveText;
      return this;
    }

    public SpannableNormDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
      this.positiveListener = listener;
      return this;
    }

    public SpannableNormDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
      this.cancelOnTouchOutside = cancelOnTouchOutside;
      return this;
    }

    /**
     * Click handlers read their listener fields at click time, so listeners set on the builder
     * after build still apply; the button containers get handlers even when they stay hidden.
     */
    public SpannableNormDialog build() {
      //按钮点击回调
      contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          positiveListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
      });
      contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          negativeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
      });
      // Each close button is shown only when its listener is set; otherwise its visibility comes
      // from the layout.
      if (topCloseListener != null) {
        contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            topCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
          }
        });
      }
      if (bottomCloseListener != null) {
        contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            bottomCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
          }
        });
      }
      if (customView != null) {
      }
      if (iconRes != null) {
        ((ImageView) contentView.findViewById(R.id.img_dialog_norm_remind))
          .setBackgroundResource(iconRes);
      }
      // For example, with spannableMessage1 null and fallbackMessage1 set, the fallback is shown;
      // with both set, only spannableMessage1 is shown; with neither set, the layout's text stays.
      if (spannableMessage1 != null) {
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1))
          .setText(spannableMessage1);
      } else if (fallbackMessage1 != null) {
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1))
          .setText(fallbackMessage1);
      }
      // Line two uses the opposite order: plain message2 wins over spannableMessage2 when both are
      // set.
      if (message2 != null) {
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2))
          .setText(message2);
      } else if (spannableMessage2 != null) {
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2))
          .setText(spannableMessage2);
      }
      // A null or empty label leaves the button container as the layout defines it; a non-empty
      // label makes it visible and sets its text.
      if (!TextUtils.isEmpty(negativeText)) {
        contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setVisibility(View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_neg_btn))
          .setText(negativeText);
      }
      if (!TextUtils.isEmpty(positiveText)) {
        contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setVisibility(View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_pos_btn))
          .setText(positiveText);
      }

      // Runs after every view is filled, so the dialog gets the finished content and the current
      // touch-outside flag.
      configureDialog();
      return dialog;
    }

    private void configureDialog() {
      dialog.setContentView(contentView);
      // The back key always cancels; touches outside follow cancelOnTouchOutside, which defaults
      // to true.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

  }
}
