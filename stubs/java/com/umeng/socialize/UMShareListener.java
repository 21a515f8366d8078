// Stand-in for Umeng's UMShareListener (com.umeng.socialize), which no registry here serves: told
// when a share to a target starts, succeeds, fails or is cancelled.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

  void onStart(SHARE_MEDIA media);

  void onResult(SHARE_MEDIA media);

  void onError(SHARE_MEDIA media, Throwable throwable);

  void onCancel(SHARE_MEDIA media);
}
