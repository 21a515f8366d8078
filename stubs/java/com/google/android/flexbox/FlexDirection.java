// Stands in for FlexDirection of Google's flexbox-layout (com.google.android.flexbox).
package com.google.android.flexbox;

/** Main axis: ROW lays the items out left to right. */
public @interface FlexDirection {
    int ROW = 0;
}
