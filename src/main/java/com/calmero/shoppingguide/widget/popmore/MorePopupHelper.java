/*
 * Builds a one-item PopupMenu at the anchor. Choosing the item sends the goods name as plain text
 * through the system chooser, titled with the item's own label.
 */
package com.calmero.shoppingguide.widget.popmore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.dataoke.shoppingguide.app1453024.R;

/**
 * The detail's more menu: sharing the goods through Android's share sheet.
 */
public class MorePopupHelper {

    public static void show(Activity activity, IntentGoodsDetailBean bean, View anchor) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(R.string.goods_detail_share);
        menu.setOnMenuItemClickListener(item -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, bean.getGoodsName());
            // The chooser asks for a target every time; returning true marks the click as handled.
            activity.startActivity(Intent.createChooser(send, item.getTitle()));
            return true;
        });
        menu.show();
    }
}
