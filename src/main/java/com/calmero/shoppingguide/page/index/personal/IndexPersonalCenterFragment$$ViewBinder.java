/*
 * Connects each view field of the personal center fragment to the view with the matching id in the
 * inflated layout, and later clears those fields. In bind, every field follows the same two steps:
 * findRequiredView looks the id up under source and throws an exception naming the field when it
 * is absent, then castView converts the result to the field's declared type. unbind sets the same
 * fields back to null in the same grouped order, so the two methods must list the same fields; a
 * field added to one but not the other stays set or stays null.
 */
package com.calmero.shoppingguide.page.index.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1453024.R;

/**
 * The bound on T lets this binder serve the fragment or any subclass of it; ButterKnife locates it
 * by the target class name followed by the $$ViewBinder suffix.
 */
public class IndexPersonalCenterFragment$$ViewBinder<T extends IndexPersonalCenterFragment> implements ButterKnife.ViewBinder<T> {


    /**
     * source is the object handed to ButterKnife.bind, here the root view from the fragment's
     * onCreateView. The statements run top to bottom, so if one id is missing the exception leaves
     * every field above it set and every field below it null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The scroll listener in setupViews updates the title bar on every scroll. The settings row
        // gets the click listener there. Both must be bound before setupViews runs.
        target.linear_personal_title_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
        // The fragment holds this as a LinearLayout, so castView fails if the layout puts a view
        // of another type at this id.
        target.linear_personal_to_setting = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
        // The field type is NotifyingScrollView, so the view at this id must be that widget for
        // the fragment's scroll listener to attach; a plain ScrollView would fail the cast here.
        target.scrollPersonal = finder.castView((View) finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");

        // The user logo image and the login text are handed to the presenter through
        // getUserLogoView and getLoginRegisterView.
        target.img_personal_user_logo = finder.castView((View) finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        target.tv_personal_login_register = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register, "field 'tv_personal_login_register'");

        //sign
        target.relative_sign_base = finder.castView((View) finder.findRequiredView(source, R.id.relative_sign_base, "field 'relative_sign_base'"), R.id.relative_sign_base, "field 'relative_sign_base'");
        // The sign group mixes a RelativeLayout base with LinearLayout and TextView children; each
        // castView checks against the matching field type in the fragment.
        target.linear_personal_sign_in = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'"), R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'");
        target.tv_sign_remind = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_remind, "field 'tv_sign_remind'"), R.id.tv_sign_remind, "field 'tv_sign_remind'");
        target.linear_not_sign_remind = finder.castView((View) finder.findRequiredView(source, R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'"), R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'");
        target.tv_not_sign_remind = finder.castView((View) finder.findRequiredView(source, R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'"), R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'");

        //point info
        target.linear_personal_point_info = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_point_info, "field 'linear_personal_point_info'"), R.id.linear_personal_point_info, "field 'linear_personal_point_info'");
        target.linear_personal_module_point_info_rules = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'"), R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'");
        // Of the seven point-info views only three are TextViews: this one and the two monthly
        // estimates below. The other four are LinearLayout containers.
        target.tv_personal_module_point_info_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'"), R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'");
        target.linear_personal_module_point_info_withdraw = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'"), R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'");
        target.linear_personal_module_point_info_store = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'"), R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'");
        target.tv_personal_module_point_info_estimate_this_month = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'"), R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'");
        target.tv_personal_module_point_info_estimate_last_month = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'"), R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'");

        //goods status
        target.linear_personal_goods_status = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'"), R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'");
        // The three rows under the goods status container are separate LinearLayouts, each
        // reachable through its own getter in the fragment.
        target.linear_to_my_order = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linear_to_my_order'"), R.id.linear_to_my_order, "field 'linear_to_my_order'");
        target.linear_to_collect = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_collect, "field 'linear_to_collect'"), R.id.linear_to_collect, "field 'linear_to_collect'");
        target.linear_to_footprint = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_footprint, "field 'linear_to_footprint'"), R.id.linear_to_footprint, "field 'linear_to_footprint'");

        //config act
        target.linear_personal_center_config_act_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'"), R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'");
        // This view is cast to SuperDraweeView, so the layout must declare that widget type at
        // this id.
        target.img_personal_center_config_act = finder.castView((View) finder.findRequiredView(source, R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'"), R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'");

        //skeleton root
        target.skeleton_root = finder.castView((View) finder.findRequiredView(source, R.id.skeleton_root, "field 'skeleton_root'"), R.id.skeleton_root, "field 'skeleton_root'");

        //tk tools
        target.linear_personal_center_tk_tools_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'"), R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'");
        // All three grids on this page are MyGridView fields; this one and the two below must be
        // that widget type in the layout.
        target.grid_personal_center_tk_tools = finder.castView((View) finder.findRequiredView(source, R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'"), R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'");

        //activity
        target.linear_personal_center_activity_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'"), R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'");
        target.grid_personal_center_activity = finder.castView((View) finder.findRequiredView(source, R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'"), R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'");

        //tools
        target.linear_personal_center_tools_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'"), R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'");
        // After this lookup succeeds, all 30 @Bind fields of the fragment hold views.
        target.grid_personal_center_tools = finder.castView((View) finder.findRequiredView(source, R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'"), R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'");
    }

    /**
     * Clears every field set in bind, so the fragment no longer points at views of a layout that
     * is gone. ButterKnife.unbind, called from onDestroyView, leads here.
     */
    @Override
    public void unbind(T target) {

        // After this method runs, each getter in the fragment returns null until bind runs again.
        target.linear_personal_title_base = null;
        target.linear_personal_to_setting = null;
        target.scrollPersonal = null;

        // topBase and secondTopBase are absent from this list because the fragment looks them up
        // itself with findViewById.
        target.img_personal_user_logo = null;
        target.tv_personal_login_register = null;

        //sign
        target.relative_sign_base = null;
        target.linear_personal_sign_in = null;
        target.tv_sign_remind = null;
        target.linear_not_sign_remind = null;
        target.tv_not_sign_remind = null;

        //point info
        target.linear_personal_point_info = null;
        target.linear_personal_module_point_info_rules = null;
        // The seven point-info fields are cleared together, as they were looked up together in
        // bind.
        target.tv_personal_module_point_info_num = null;
        target.linear_personal_module_point_info_withdraw = null;
        target.linear_personal_module_point_info_store = null;
        target.tv_personal_module_point_info_estimate_this_month = null;
        target.tv_personal_module_point_info_estimate_last_month = null;

        //goods status
        target.linear_personal_goods_status = null;
        target.linear_to_my_order = null;
        target.linear_to_collect = null;
        target.linear_to_footprint = null;

        //config act
        target.linear_personal_center_config_act_base = null;
        // Only the reference is dropped; the SuperDraweeView itself is not touched here.
        target.img_personal_center_config_act = null;

        //skeleton root
        target.skeleton_root = null;

        //tk tools
        target.linear_personal_center_tk_tools_base = null;
        target.grid_personal_center_tk_tools = null;

        //activity
        target.linear_personal_center_activity_base = null;
        target.grid_personal_center_activity = null;

        //tools
        target.linear_personal_center_tools_base = null;
        // Once this line runs, the fragment holds no bound views, and a presenter that calls a
        // getter gets null.
        target.grid_personal_center_tools = null;
    }
}
