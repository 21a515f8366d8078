// Stand-in for Skeleton (com.ethanhua.skeleton, ethanhua/Skeleton), which no registry here serves:
// Skeleton.bind(view) starts the builder of a placeholder shown in the view's place.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

  public static ViewSkeletonScreen.Builder bind(View view) {
    return new ViewSkeletonScreen.Builder(view);
  }
}
