// Stands in for OnRefreshListener of Aspsine's SwipeToLoadLayout (com.aspsine.swipetoloadlayout).
package com.aspsine.swipetoloadlayout;

/** Called when a pull starts a refresh. */
public interface OnRefreshListener {
    void onRefresh();
}
