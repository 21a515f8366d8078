// Stand-in for Umeng's SHARE_MEDIA (com.umeng.socialize.bean), which no registry here serves: the
// share targets.
package com.umeng.socialize.bean;

/**
 * Only three of the library's many share targets.
 */
public enum SHARE_MEDIA {
  QQ,
  WEIXIN,
  WEIXIN_CIRCLE
}
