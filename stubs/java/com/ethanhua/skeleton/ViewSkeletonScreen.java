// Stand-in for Skeleton's ViewSkeletonScreen (com.ethanhua.skeleton): puts a placeholder layout in
// a view's place in its parent (same index and layout params) and puts the view back on hide. The
// shimmer is drawn as a fade of the placeholder lasting duration ms; colour and angle are accepted.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewSkeletonScreen implements SkeletonScreen {

  private final View actualView;
  private final View skeletonView;
  private final boolean shimmer;
  private final int duration;

  private ViewSkeletonScreen(Builder builder) {
    actualView = builder.view;
    skeletonView = LayoutInflater.from(actualView.getContext()).inflate(builder.layoutId, null);
    shimmer = builder.shimmer;
    duration = builder.duration;
  }

  private static void replace(View from, View to) {
    ViewGroup parent = (ViewGroup) from.getParent();
    if (parent == null) {
      return;
    }
    int index = parent.indexOfChild(from);
    parent.removeViewAt(index);
    parent.addView(to, index, from.getLayoutParams());
  }

  @Override
  public void show() {
    replace(actualView, skeletonView);
    if (shimmer) {
      Animation fade = new AlphaAnimation(1f, 0.4f);
      fade.setDuration(duration);
      fade.setRepeatMode(Animation.REVERSE);
      fade.setRepeatCount(Animation.INFINITE);
      skeletonView.startAnimation(fade);
    }
  }

  @Override
  public void hide() {
    skeletonView.clearAnimation();
    replace(skeletonView, actualView);
  }

  public static class Builder {

    private final View view;
    /**
     * If load() is never called, layoutId stays 0 and inflating it fails, whereas the library
     * falls back to a default placeholder layout of its own.
     */
    private int layoutId;
    private boolean shimmer = true;
    private int duration = 1000;

    Builder(View view) {
      this.view = view;
    }

    public Builder load(int layoutId) {
      this.layoutId = layoutId;
      return this;
    }

    public Builder shimmer(boolean shimmer) {
      this.shimmer = shimmer;
      return this;
    }

    public Builder duration(int duration) {
      this.duration = duration;
      return this;
    }

    public Builder color(int colorRes) {
      return this;
    }

    public Builder angle(int angle) {
      return this;
    }

    public ViewSkeletonScreen show() {
      ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
      screen.show();
      return screen;
    }
  }
}
