/*
 * A plain named subclass of AlertDialog.Builder. Buttons, message and show all come unchanged from
 * the platform builder.
 */
package com.dtk.lib_view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with a positive and a negative button: Android's AlertDialog.
 */
public class CommonDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
