// Stands in for JustifyContent of Google's flexbox-layout (com.google.android.flexbox).
package com.google.android.flexbox;

/** FLEX_START packs each line's items at its start. */
public @interface JustifyContent {
    int FLEX_START = 0;
}
