/*
 * Keeps exactly one of four tab fragments shown in a single content frame. onCreate builds the tab
 * list and the bar together, so a tab's index in tabs is also its child index in the bar and its
 * "tab"+index tag in the fragment manager. showTab adds a fragment the first time it is shown and
 * afterwards only hides and shows it, so tabs keep their views between switches. The shown
 * fragment is kept in current, which the key and intent callbacks read.
 */
package com.calmero.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmero.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.calmero.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.calmero.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.calmero.shoppingguide.page.index.things.ThingsTabFragment;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.mvp.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the index tabs in a bar, one fragment shown at a time. Back and new intents go to
 * the shown tab first.
 */
public class IndexActivity extends AppCompatActivity {
    private final List<Fragment> tabs = new ArrayList<>();
    private LinearLayout tabBar;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = findViewById(R.id.linear_index_tab_bar);
        addTab(R.string.index_tab_home, IndexHomeNewFragment.newInstance("home"));
        addTab(R.string.index_tab_nine, IndexNineNewFragment.newInstance("nine"));
        addTab(R.string.index_tab_things, new ThingsTabFragment());
        addTab(R.string.index_tab_personal, IndexPersonalCenterFragment.newInstance("personal"));
        // Selects the first tab; it must follow the addTab calls, because showTab reads both tabs
        // and the bar's children.
        showTab(0);
    }

    /** A tab: its title in the bar; a tap shows its fragment (the one restored under its tag, if any). */
    private void addTab(int title, Fragment fragment) {
        int index = tabs.size();
        // After the activity is recreated, the manager already holds a fragment under this tag,
        // and reusing it keeps a second copy out of the frame.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + index);
        tabs.add(restored != null ? restored : fragment);
        TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_index_tab, tabBar, false);
        tab.setText(title);
        // index is captured separately for each tab, so the third tab's listener always calls
        // showTab(2).
        tab.setOnClickListener(v -> showTab(index));
        tabBar.addView(tab);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment tab = tabs.get(i);
            // Only the chosen tab is added or shown and every other added tab is hidden; tabs
            // never chosen stay out of the manager.
            if (i == index && tab.isAdded()) {
                transaction.show(tab);
            } else if (i == index) {
                transaction.add(R.id.frame_index_content, tab, "tab" + i);
            } else if (tab.isAdded()) {
                transaction.hide(tab);
            }
            tabBar.getChildAt(i).setSelected(i == index);
        }
        transaction.commit();
        current = tabs.get(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so super.onKeyDown runs unless the key is Back, the shown tab
        // is a BaseChildFragment and that fragment returns true; a tab can therefore consume Back.
        return keyCode == KeyEvent.KEYCODE_BACK && current instanceof BaseChildFragment
                && ((BaseChildFragment) current).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (current instanceof BaseChildFragment) {
            ((BaseChildFragment) current).onNewIntent(intent);
        }
    }
}
