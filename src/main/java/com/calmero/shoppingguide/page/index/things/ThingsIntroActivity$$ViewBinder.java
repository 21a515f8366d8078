/*
 * Connects a ThingsIntroActivity to its layout. The intro image is stored in imgIntro and tapping
 * it calls introClick, and the container goes to layoutIntro. The skip view only gets a listener
 * calling passIntro. unbind nulls the two fields.
 */
package com.calmero.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1453024.R;

public class ThingsIntroActivity$$ViewBinder<T extends com.calmero.shoppingguide.page.index.things.ThingsIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_intross, "field 'imgIntro' and method 'introClick'");
    target.imgIntro = finder.castView(view, R.id.img_intross, "field 'imgIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.introClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_intro, "field 'layoutIntro'");
    target.layoutIntro = finder.castView(view, R.id.layout_intro, "field 'layoutIntro'");
    // tv_pass_intro has no field, so it is looked up only to attach the listener and is not
    // cleared in unbind.
    view = finder.findRequiredView(source, R.id.tv_pass_intro, "method 'passIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passIntro();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgIntro = null;
    target.layoutIntro = null;
  }
}
