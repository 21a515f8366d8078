// Stands in for FlexWrap of Google's flexbox-layout (com.google.android.flexbox).
package com.google.android.flexbox;

/** WRAP moves an item that does not fit onto the next line (the default, 0, keeps one line). */
public @interface FlexWrap {
    int WRAP = 1;
}
