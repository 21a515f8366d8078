/*
 * Both tabs and the question detail go into the same container by replace. Only the detail goes on
 * the back stack, so back from the detail brings back the list that was showing. A switch between
 * tabs leaves no entry to go back to.
 */
package com.calmero.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app1453024.R;

/**
 * A goods' comments and questions in two tabs, for the goods id the intent carries under
 * FragmentComments.tbIdKey. A question opens its detail; back returns to the list.
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {
    private String tbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        // Null when the intent has no such extra, and passed to each fragment unchanged.
        tbId = getIntent().getStringExtra(FragmentComments.tbIdKey);
        // Every tap builds a new fragment, so returning to a tab loads it again instead of keeping
        // its earlier state.
        findViewById(R.id.tv_tab_comments).setOnClickListener(v -> show(FragmentComments.newInstance(tbId), false));
        findViewById(R.id.tv_tab_questions).setOnClickListener(v -> show(FragmentGoodsQuestionList.newInstance(tbId), false));
        // On recreation the fragment manager restores the fragment that was shown, so the comments
        // tab is put in only on a fresh start.
        if (savedInstanceState == null) {
            show(FragmentComments.newInstance(tbId), false);
        }
    }

    /**
     * The detail is built from the activity's goods id alone; the method takes no argument.
     */
    public void onQuestionItemClick() {
        show(FragmentGoodsQuestionDetail.newInstance(tbId), true);
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_comments_content, fragment);
        if (addToBackStack) {
            // The null name means the entry is only ever popped by back, never looked up by name.
            transaction.addToBackStack(null);
        }
        // commit runs later, on the main thread; after the activity's state has been saved it
        // throws IllegalStateException.
        transaction.commit();
    }
}
