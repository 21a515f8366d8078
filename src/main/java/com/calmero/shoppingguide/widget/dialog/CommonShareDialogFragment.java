/*
 * Shows a share sheet anchored to the bottom of the screen as a support DialogFragment. onCreate
 * sets a no-title full-screen style, and onCreateView inflates the layout and fills a grid with
 * five fixed share entries. onStart stretches the window to full width, dims what is behind it and
 * pins it to the bottom. Tapping a cell reads that cell's bean from the adapter and passes its
 * item type to the listener, and the cancel row dismisses the sheet. Both listeners are read only
 * when a click or dismiss happens, so they can be set at any time before that.
 */
package com.calmero.shoppingguide.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.widget.popshare.PopShareAdapter;
import com.calmero.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用分享弹窗
 */
public class CommonShareDialogFragment extends android.support.v4.app.DialogFragment {
  private GridView gridView;
  private TextView titleView;
  private LinearLayout titleLayout, cancelLayout;
  /**
   * When null, grid taps do nothing; the item click handler checks this field at click time, not
   * when the view is created.
   */
  OnTypeSelectedListener itemClickListener;
  private DialogInterface.OnDismissListener dismissListener;

  private void resetState() {

  }

  public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @Override
  public void onDismiss(final DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) {
      dismissListener.onDismiss(dialog);
    }
  }

  public static CommonShareDialogFragment newInstance() {
    return new CommonShareDialogFragment();
  }

  public void setItemClickListener(OnTypeSelectedListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Receives the item type of the tapped entry, not its grid position; for example, a tap on the
   * second cell reports 7.
   */
  public interface OnTypeSelectedListener {
    /**
     * item 点击监听,回调
     *
     * @param type
     */
    void onTypeSelected(int type);
  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // The two-argument inflate attaches the layout to container when container is non-null and
    // then returns the container, not the layout root; the findViewById lookups below find the
    // children in both cases.
    View view = inflater.inflate(R.layout.layout_common_pop_share, container);
    //当前页 标题
    titleLayout = (LinearLayout) view.findViewById(R.id.linear_pop_share_title_base);
    titleView = (TextView) view.findViewById(R.id.tv_pop_share_title);
    gridView = (GridView) view.findViewById(R.id.grid_pop_share);
    cancelLayout = (LinearLayout) view.findViewById(R.id.linear_pop_share_cancel);
    cancelLayout.setOnClickListener(v -> {
      dismiss();
    });
    //数据
    List<PopShareBean> pops = new ArrayList<>();
    // List order is grid order: position 0 has type 2, position 1 type 7, position 2 type 1,
    // position 3 type 3 and position 4 type 4.
    PopShareBean weChat = new PopShareBean();
    weChat.setItemName("微信好友");
    weChat.setItemType(2);
    weChat.setItemIcon(R.drawable.share_weixin);
    pops.add(weChat);

    PopShareBean weChatCircle = new PopShareBean();
    weChatCircle.setItemName("朋友圈");
    weChatCircle.setItemType(7);
    weChatCircle.setItemIcon(R.drawable.share_circle);
    pops.add(weChatCircle);

    PopShareBean qq = new PopShareBean();
    qq.setItemName("QQ");
    qq.setIsVisible(1);
    qq.setItemType(1);
    qq.setItemIcon(R.drawable.share_qq);
    pops.add(qq);

    PopShareBean weibo = new PopShareBean();
    weibo.setItemName("微博");
    weibo.setItemType(3);
    weibo.setItemIcon(R.drawable.share_weibo);
    pops.add(weibo);

    PopShareBean copy = new PopShareBean();
    copy.setItemName("复制文案");
    copy.setItemType(4);
    copy.setItemIcon(R.drawable.share_copy_link);
    pops.add(copy);
    PopShareAdapter popShareAdapter = new PopShareAdapter(getActivity(), pops);
    gridView.setAdapter(popShareAdapter);
    gridView.setOnItemClickListener(
      (parent, itemView, position, id) -> {
        if (itemClickListener != null) {
          PopShareBean bean = popShareAdapter.getItemBean(position);
          itemClickListener.onTypeSelected(bean.getItemType());
        }
      }
    );
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Set once the dialog and view exist, so a touch outside the sheet cancels it, which then
    // reaches onDismiss and the dismiss listener.
    getDialog().setCanceledOnTouchOutside(true);
  }

  /**
   * 设置style
   *
   * @param savedInstanceState
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // STYLE_NO_TITLE removes the dialog title bar, and the theme supplies the remaining window
    // look.
    setStyle(
      android.support.v4.app.DialogFragment.STYLE_NO_TITLE,
      R.style.DialogFullScreen);
  }

  /**
   * 设置背景灰度、宽高和位置
   */
  @Override
  public void onStart() {
    super.onStart();
    // lp is read before setLayout and written back afterwards; setLayout updates that same
    // attributes object, so the final setAttributes keeps full width and wrap-content height along
    // with a dim of 0.7 and bottom gravity.
    final Window window = getDialog().getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    //背景灰度
    lp.dimAmount = 0.7f;
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    //显示在底部
    lp.gravity = Gravity.BOTTOM;
    window.setAttributes(lp);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

}
