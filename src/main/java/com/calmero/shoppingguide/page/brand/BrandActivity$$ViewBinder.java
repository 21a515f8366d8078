/*
 * Binds the brand activity's views by id. bind looks up each required view in source, casts it to
 * the type of its field and stores it on target, then wires the share image's click to
 * target.share(). unbind clears the fields again. findRequiredView fails with the quoted field or
 * method description when an id is missing from the inflated layout, and castView fails the same
 * way when the view has another type. The layout and the field types must therefore match.
 */
package com.calmero.shoppingguide.page.brand;

public class BrandActivity$$ViewBinder<T extends com.calmero.shoppingguide.page.brand.BrandActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.llTitleBar = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.ll_title_bar, "field 'llTitleBar'"), com.dataoke.shoppingguide.app1453024.R.id.ll_title_bar, "field 'llTitleBar'");
    target.linear_left_back = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.linear_left_back, "field 'linear_left_back'"), com.dataoke.shoppingguide.app1453024.R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_brand_top_base = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.linear_brand_top_base, "field 'linear_brand_top_base'"), com.dataoke.shoppingguide.app1453024.R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
    target.loadStatusView = (com.dtk.lib_view.loadstatusview.LoadStatusView) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.load_status_view, "field 'loadStatusView'"), com.dataoke.shoppingguide.app1453024.R.id.load_status_view, "field 'loadStatusView'");
    target.tab = (android.widget.FrameLayout) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.tab, "field 'tab'"), com.dataoke.shoppingguide.app1453024.R.id.tab, "field 'tab'");
    target.tv_title = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.tv_title, "field 'tv_title'"), com.dataoke.shoppingguide.app1453024.R.id.tv_title, "field 'tv_title'");
    target.img_top_bar = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.img_top_bar, "field 'img_top_bar'"), com.dataoke.shoppingguide.app1453024.R.id.img_top_bar, "field 'img_top_bar'");
    ((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.image_share, "method 'share'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view
      ) {
        target.share();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulls each of the seven fields set in bind, so the activity no longer holds the views. The
    // share listener is not removed and stays on its view.
    target.llTitleBar = null;
    target.linear_left_back = null;
    target.linear_brand_top_base = null;
    target.loadStatusView = null;
    target.tab = null;
    target.tv_title = null;
    target.img_top_bar = null;
  }
}
