/*
 * Hosts the things tab in a FrameLayout built in code, then fills it with a ThingPickFragment for
 * the first category the API returns. On each view creation it first opens the intro activity if
 * IntroConfig reports the intro as not shown. When the child fragment manager already holds a
 * fragment in the frame, as after a recreation, it makes no request and keeps that fragment.
 */
package com.calmero.shoppingguide.page.index.things;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calmero.shoppingguide.cache.local.IntroConfig;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher's things tab: the things categories from the API, shown as the ThingPickFragment of
 * the first one. The first time it shows, the intro opens over it.
 */
public class ThingsTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The id lets the child transaction replace into the frame and lets findFragmentById find
        // a restored page.
        frame.setId(R.id.frame_things_tab);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked on every view creation; nothing in this class marks the intro as shown.
        if (!IntroConfig.isIntroShown()) {
            startActivity(ThingsIntroActivity.newIntent(getActivity()));
        }
        if (getChildFragmentManager().findFragmentById(R.id.frame_things_tab) != null) {
            return;
        }
        ApiClient.INSTANCE.getThingsCategories(RequestParams.build(new HashMap<>(), getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // isAdded skips the transaction if the tab was detached before the response
                    // arrived. An empty category list leaves the frame empty. Only the first
                    // category is ever used.
                    if (isAdded() && !result.getData().getCategories().isEmpty()) {
                        ThingsCategoryBean.CategoriesBean first = result.getData().getCategories().get(0);
                        getChildFragmentManager().beginTransaction().replace(R.id.frame_things_tab,
                                ThingPickFragment.newInstance(first.getId(), first.getChild())).commit();
                    }
                }, e -> LogUtil.error(String.valueOf(e)));
    }
}
