/*
 * Reads the page id and name from its intent. On a fresh start only, it puts a SnapUpListFragment
 * into snap_up_content; after a recreation the restored fragment stays. The stat getters return a
 * fixed type and event name, plus the route, name and id of this page.
 */
package com.calmero.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calmero.shoppingguide.util.stat.page.event.EventTracker;
import com.dataoke.shoppingguide.app1453024.R;

/**
 * A ranking page, shown by one SnapUpListFragment: the intent carries its page id (a category id,
 * -2 the whole ranking), its name, and optionally the id of a goods to scroll to. The stat getters
 * name the page in the fragment's exposure reports.
 */
public class SnapUpActivity extends AppCompatActivity {
    public static final String PAGE_ID = "page_id";
    public static final String PAGE_NAME = "page_name";
    public static final String GOODS_ID = "goods_id";
    private int pageId;
    private String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up);
        // Without the extra, the page id defaults to -2.
        pageId = getIntent().getIntExtra(PAGE_ID, -2);
        pageName = getIntent().getStringExtra(PAGE_NAME);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.snap_up_content,
                    SnapUpListFragment.newInstance(pageId, pageName, 0, "", getIntent().getStringExtra(GOODS_ID))).commit();
        }
    }

    public String getStatPageType() {
        return "rank";
    }

    public String getStatPageName() {
        return pageName;
    }

    public String getStatPageId() {
        // Reports carry the id as text, so the default id reads "-2".
        return String.valueOf(pageId);
    }

    public String getStatRoute() {
        // The route is a fixed first segment followed by the page name.
        return EventTracker.buildPath(false, "疯抢榜", pageName);
    }

    public String getStatEventName() {
        return "goods_exposure";
    }
}
