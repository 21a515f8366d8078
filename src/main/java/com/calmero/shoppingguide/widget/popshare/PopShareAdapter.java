/*
 * Backs a grid with a list of PopShareBean. Each cell is inflated from item_pop_share once,
 * reused, and filled with the bean's icon resource and name. The list is kept as passed, not
 * copied, so changes to it appear after notifyDataSetChanged.
 */
package com.calmero.shoppingguide.widget.popshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmero.shoppingguide.widget.popshare.bean.PopShareBean;
import com.dataoke.shoppingguide.app1453024.R;

import java.util.List;

/**
 * The share sheet's grid: each target's icon over its name.
 */
public class PopShareAdapter extends BaseAdapter {

  private final Context context;
  private final List<PopShareBean> items;

  public PopShareAdapter(Context context, List<PopShareBean> items) {
    this.context = context;
    this.items = items;
  }

  /**
   * The same as getItem but typed, so callers need no cast.
   */
  public PopShareBean getItemBean(int position) {
    return items.get(position);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an item's id changes when items move.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled convertView is refilled in place. Inflating with the parent and attachToRoot
    // false keeps the layout params without attaching the view twice.
    View view = convertView != null ? convertView
        : LayoutInflater.from(context).inflate(R.layout.item_pop_share, parent, false);
    PopShareBean item = items.get(position);
    ((ImageView) view.findViewById(R.id.img_pop_share_icon)).setImageResource(item.getItemIcon());
    ((TextView) view.findViewById(R.id.tv_pop_share_name)).setText(item.getItemName());
    return view;
  }
}
