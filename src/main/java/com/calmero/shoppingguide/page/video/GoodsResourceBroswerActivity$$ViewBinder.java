/*
 * Connects GoodsResourceBroswerActivity to its layout. bind looks up five views by id in the given
 * source and stores each one, cast to the field's type, in the matching field of the target.
 * unbind sets those same fields back to null.
 */
package com.calmero.shoppingguide.page.video;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1453024.R;

public class GoodsResourceBroswerActivity$$ViewBinder<T extends GoodsResourceBroswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.viewPager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.tv_indicore, "field 'tv_indicore'");
    target.tv_indicore = finder.castView(view, R.id.tv_indicore, "field 'tv_indicore'");
    view = finder.findRequiredView(source, R.id.tv_save_img, "field 'tv_save_img'");
    target.tv_save_img = finder.castView(view, R.id.tv_save_img, "field 'tv_save_img'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the target is done with them.
    target.magicIndicator = null;
    target.view_pager = null;
    target.tv_indicore = null;
    target.tv_save_img = null;
    target.img_back = null;
  }
}
