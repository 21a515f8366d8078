/*
 * Binds five views of the brand category list fragment by id, casting each one to the type of its
 * field. A missing id or a wrong view type makes findRequiredView or castView fail with the quoted
 * field description. unbind clears the same fields.
 */
package com.calmero.shoppingguide.page.brand;

public class BrandCategoryListFragment$$ViewBinder<T extends com.calmero.shoppingguide.page.brand.BrandCategoryListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.img_brand_bac = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.img_brand_bac, "field 'img_brand_bac'"), com.dataoke.shoppingguide.app1453024.R.id.img_brand_bac, "field 'img_brand_bac'");
    target.recycler_brand_bac = (android.support.v7.widget.RecyclerView) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.recycler_brand_bac, "field 'recycler_brand_bac'"), com.dataoke.shoppingguide.app1453024.R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
    target.loadStatusView = (com.dtk.lib_view.loadstatusview.LoadStatusView) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.load_status_view, "field 'loadStatusView'"), com.dataoke.shoppingguide.app1453024.R.id.load_status_view, "field 'loadStatusView'");
    target.mSwipeToLoadLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), com.dataoke.shoppingguide.app1453024.R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // The list field is bound to the id swipe_target rather than an id named after the field, so
    // renaming that id in the layout breaks this binding.
    target.recyclerList = (com.calmero.shoppingguide.widget.recycler.BetterRecyclerView) finder.castView((android.view.View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1453024.R.id.swipe_target, "field 'recyclerList'"), com.dataoke.shoppingguide.app1453024.R.id.swipe_target, "field 'recyclerList'");
  }

  /**
   * Nulls every field that bind set, so the fragment's null checks on loadStatusView see null
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.img_brand_bac = null;
    target.recycler_brand_bac = null;
    target.loadStatusView = null;
    target.mSwipeToLoadLayout = null;
    target.recyclerList = null;
  }
}
