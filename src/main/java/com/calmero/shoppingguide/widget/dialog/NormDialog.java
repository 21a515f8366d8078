/*
 * Builds a prompt dialog from one layout with an optional icon, two message lines, positive and
 * negative buttons, and optional top and bottom close buttons. The builder's constructor creates
 * the dialog and inflates the layout, and the setters only store values. build() wires the click
 * handlers, copies the stored values into the views and then sets content and cancel behaviour.
 * Every handler calls its listener with the dialog and BUTTON_NEUTRAL, whichever button was
 * tapped, so a listener knows its button only by where it was registered.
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
 * description: 可显示两行每行不同内容的 Norm Dialog
 */
public class NormDialog extends Dialog {

  public NormDialog(Context context) {
    super(context);
  }

  public NormDialog(Context context, int theme) {
    super(context, theme);
  }

  /**
   * One builder owns one dialog and one content view, both created in its constructor, so calling
   * build again reuses them.
   */
  public static class NormDialogBuilder {

    private Context context;
    private String negativeText;
    private String positiveText;
    private SpannableString spannableMessage1, spannableMessage2;
    private String message1, message2;
    /**
     * Boxed so that null can mean no icon; the layout's own image stays in place then.
     */
    private Integer iconRes;
    private DialogInterface.OnClickListener topCloseListener = null;
    private DialogInterface.OnClickListener bottomCloseListener = null;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private View contentView;
    private View customView;
    private NormDialog dialog;
    /**
     * Defaults to true, so outside touches cancel unless the caller turns this off.
     */
    private boolean cancelOnTouchOutside = true;

    public NormDialogBuilder(Context context) {
      this.context = context;
      dialog = new NormDialog(context, R.style.AppUpdateInfoDialog);
      contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_wg_dialog_norm, null);
      // The layout is attached now with full-size params; configureDialog later sets the same view
      // as content again.
      dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public NormDialogBuilder setCustomView(View customView) {
      this.customView = customView;
      return this;
    }

    public NormDialogBuilder setTopCloseListener(DialogInterface.OnClickListener topCloseListener) {
      this.topCloseListener = topCloseListener;
      return this;
    }

    public NormDialogBuilder setBottomCloseListener(DialogInterface.OnClickListener bottomCloseListener) {
      this.bottomCloseListener = bottomCloseListener;
      return this;
    }

    public NormDialogBuilder setIcon(Integer icon) {
      this.iconRes = icon;
      return this;
    }

    public NormDialogBuilder setMessage1(String message) {
      this.message1 = message;
      return this;
    }

    public NormDialogBuilder setSpannableMessage1(SpannableString message) {
      this.spannableMessage1 = message;
      return this;
    }

    public NormDialogBuilder setMessage2(String message) {
      this.message2 = message;
      return this;
    }

    public NormDialogBuilder setSpannableMessage2(SpannableString message) {
      this.spannableMessage2 = message;
      return this;
    }

    public NormDialogBuilder setNegativeText(String negativeText) {
      this.negativeText = negativeText;
      return this;
    }

    public NormDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
      this.negativeListener = listener;
      return this;
    }

    public NormDialogBuilder setPositiveText(String positiveText) {
      this.positiveText = positiveText;
      return this;
    }

    public NormDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
      this.positiveListener = listener;
      return this;
    }

    public NormDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
      this.cancelOnTouchOutside = cancelOnTouchOutside;
      return this;
    }

    /**
     * Click handlers are set on the button containers whether or not they end up visible, and each
     * reads its listener field at click time, so a listener set on the builder after build still
     * takes effect.
     */
    public NormDialog build() {
      //按钮点击回调
      contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The positive button also reports BUTTON_NEUTRAL, as do all the other buttons here.
          positiveListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
      });
      contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          negativeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
      });
      // A close button becomes visible only when its listener is given; otherwise it keeps the
      // visibility the layout defines.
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
      // Plain text wins over spannable text: with both message1 and spannableMessage1 set, only
      // message1 is shown; with neither set, the layout's text stays.
      if (message1 != null) {
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1))
          .setText(message1);
      } else if (spannableMessage1 != null) {
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1))
          .setText(spannableMessage1);
      }
      if (message2 != null) {
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2))
          .setText(message2);
      } else if (spannableMessage2 != null) {
        ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2))
          .setText(spannableMessage2);
      }
      // A null or empty label leaves the button container with the layout's visibility; for
      // example, setNegativeText("") changes nothing about that button.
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
      // Runs last so the content view is already filled and the touch-outside flag applies to the
      // returned dialog.
      configureDialog();
      return dialog;
    }

    private void configureDialog() {
      dialog.setContentView(contentView);
      // The back key always cancels; only outside touches follow cancelOnTouchOutside.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
  }
}
