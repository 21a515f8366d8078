/*
 * Binds the eleven @Bind view fields of NineGatherGoodsListActivity from a view tree through
 * ButterKnife and clears them again. bind requires every id to be present and of the field's type,
 * and unbind nulls the same eleven fields, after which the activity's view getters return null.
 */
package com.calmero.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class NineGatherGoodsListActivity$$ViewBinder<T extends NineGatherGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is missing, and castView fails
    // when the view cannot be cast to the field's type, so a layout change shows up here at bind
    // time.
    target.tvGoodsListTitle = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
    target.linearLeftBack = finder.castView((View) finder.findRequiredView(
        source, R.id.linear_left_back, "field 'linearLeftBack'"), R.id.linear_left_back, "field 'linearLeftBack'");
    target.loadStatusView = finder.castView((View) finder.findRequiredView(
        source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
    // The list is bound from swipe_target, the id SwipeToLoadLayout expects on its scrolling
    // child, which is why the field name and the id differ.
    target.recyclerGoodsList = finder.castView((View) finder.findRequiredView(
        source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(
        source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // The floating-button views are bound here as instance fields, unlike the static ones
    // IndexNineNewFragment looks up itself.
    target.relativeFloatBtn = finder.castView((View) finder.findRequiredView(
        source, R.id.relative_float_btn, "field 'relativeFloatBtn'"), R.id.relative_float_btn, "field 'relativeFloatBtn'");
    target.linearFloatBtnNum = finder.castView((View) finder.findRequiredView(
        source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'"), R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
    target.tvFloatBtnNumCurrent = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'"), R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
    target.tvFloatBtnNumTotal = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'"), R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
    target.linearFloatBtnToTop = finder.castView((View) finder.findRequiredView(
        source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
    // ll_title_bar is the view the activity passes to StatusBarUtil.setTitleBar.
    target.ll_title_bar = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_title_bar, "field 'll_title_bar'"), R.id.ll_title_bar, "field 'll_title_bar'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order they were bound; the null checks on loadStatusView in the
    // status callbacks handle calls made after this.
    target.tvGoodsListTitle = null;
    target.linearLeftBack = null;
    target.loadStatusView = null;
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.relativeFloatBtn = null;
    target.linearFloatBtnNum = null;
    target.tvFloatBtnNumCurrent = null;
    target.tvFloatBtnNumTotal = null;
    target.linearFloatBtnToTop = null;
    target.ll_title_bar = null;
  }
}
