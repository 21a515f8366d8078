/*
 * Declares the host references and views that a personal center page hands to its presenter; each
 * method returns one widget, container or host object from that page.
 */
package com.calmero.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmero.shoppingguide.widget.MyGridView;
import com.calmero.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface PersonalCenterView {

    /**
     * getHostActivity and asFragment return host objects, and the rest return views; in
     * IndexPersonalCenterFragment those views are null outside the bind span.
     */
    Activity getHostActivity();

    Fragment asFragment();

    NotifyingScrollView getScrollView();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    RelativeLayout getSignBaseView();

    TextView getSignRemindView();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindView();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumView();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateLastMonthView();

    TextView getEstimateThisMonthView();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImage();

    /**
     * The return types are concrete widget classes such as MyGridView and SuperDraweeView, so
     * callers need no casts.
     */
    LinearLayout getSkeletonRoot();

    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();

}
