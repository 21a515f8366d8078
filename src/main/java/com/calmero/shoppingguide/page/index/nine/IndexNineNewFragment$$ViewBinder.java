/*
 * Binds IndexNineNewFragment's four @Bind view fields from a view tree through ButterKnife and
 * clears them again. bind looks up each id in source, fails if a required view is absent, and
 * casts it to the field's type; unbind sets the same four fields back to null, so the fragment's
 * view getters return null afterwards.
 */
package com.calmero.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each description string is what ButterKnife reports if the id is missing or the view has the
    // wrong type.
    target.loadStatusView = finder.castView((View) finder.findRequiredView(
        source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
    target.recyclerNineNewNavigation = finder.castView((View) finder.findRequiredView(
        source, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'"), R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
    target.indicatorBase = finder.castView((View) finder.findRequiredView(
        source, R.id.tab, "field 'indicatorBase'"), R.id.tab, "field 'indicatorBase'");
    target.viewpager = finder.castView((View) finder.findRequiredView(
        source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.loadStatusView = null;
    target.recyclerNineNewNavigation = null;
    target.indicatorBase = null;
    target.viewpager = null;
  }
}
