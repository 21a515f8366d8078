/*
 * Serves a list while it scrolls: two helpers set the float button's views, and an exposure pair
 * fills one static list and flushes it. recordExposure keeps, for each RecyclerView, how far it
 * has recorded, so each position is added once. uploadExposure logs and clears the shared list, so
 * it covers only what was recorded before it runs.
 */
package com.calmero.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_base.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A list's float button (the position counter while it scrolls, back-to-top at rest) and the
 * exposure of list items: recorded a page at a time, once each per list. There is no statistics
 * server here: an upload logs the recorded exposures.
 */
public class ExposureReporter {
    /**
     * Weak keys let a list that is no longer referenced fall out of the map with no reset; the
     * value is the exclusive end of the positions already recorded.
     */
    private static final Map<RecyclerView, Integer> recordedPerList = new WeakHashMap<>();
    /**
     * One list for every RecyclerView, so a single upload flushes items recorded from all of them.
     */
    private static final List<String> recorded = new ArrayList<>();

    /** State 0 (the list at rest) shows back-to-top, any other the counter. */
    public static void switchFloatBtn(int state, LinearLayout numLayout, LinearLayout toTopLayout) {
        numLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    /** The button shows once the list is past its first screen; back-to-top scrolls it to the start. */
    public static void updateFloatBtnNum(int visibleItemCount, String total, int currentPosition, RelativeLayout floatBtn,
                                         TextView tvCurrent, TextView tvTotal, LinearLayout toTopLayout, RecyclerView list) {
        // With 6 items visible, position 5 hides the button and position 6 shows it.
        floatBtn.setVisibility(currentPosition >= visibleItemCount ? View.VISIBLE : View.GONE);
        tvCurrent.setText(String.valueOf(currentPosition));
        tvTotal.setText(total);
        // Each call installs a new listener that replaces the last one; it holds the list passed
        // on this call.
        toTopLayout.setOnClickListener(v -> {
            list.stopScroll();
            list.scrollToPosition(0);
        });
    }

    /**
     * Records the items up to position that are not recorded yet, in whole pages of perCount (the
     * last page of loadedCount items as it is).
     */
    public static void recordExposure(int position, String loadedCount, int perCount, String pageType, String pageName,
                                      String pageId, String route, RecyclerView list) {
        // loadedCount must be a decimal integer string, or parseInt throws NumberFormatException.
        int total = Integer.parseInt(loadedCount);
        // Example with perCount 20 and 50 loaded: position 33 gives end 34/20*20 = 20, and
        // position 49 reaches the total and gives 50. Position 10 gives end 0, so nothing is
        // added.
        int end = position + 1 >= total ? total : (position + 1) / perCount * perCount;
        Integer from = recordedPerList.get(list);
        for (int i = from == null ? 0 : from; i < end; i++) {
            recorded.add(pageType + "/" + pageName + "/" + pageId + "#" + i + " " + route);
        }
        // The mark only moves forward, so scrolling back up never lowers it.
        if (from == null || end > from) {
            recordedPerList.put(list, end);
        }
    }

    /** Sends (logs) the recorded exposures under the event, then forgets them. */
    public static void uploadExposure(int type, String eventName, String route) {
        if (!recorded.isEmpty()) {
            LogUtil.d("exposure " + type + " " + eventName + " at " + route + ": " + recorded);
            recorded.clear();
        }
    }
}
