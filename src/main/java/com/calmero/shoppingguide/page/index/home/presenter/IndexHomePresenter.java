/*
 * Loads each part of the home tab with its own request and writes the result straight into the
 * view. Every request goes through load, which subscribes on the io scheduler, delivers on the
 * main thread and only logs failures, so a part whose request fails keeps what it showed before.
 * The hint timer is a Runnable on a main-looper Handler that reposts itself. displaying remembers
 * whether the host is showing the tab, so pauseTasks and resumeTasks can stop and restart the
 * timer without losing that state. loadTabData fills categories and pages together, and
 * initPopCategory and getPageFragment see nothing until that load has finished.
 */
package com.calmero.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.calmero.shoppingguide.account.LoginStateManager;
import com.calmero.shoppingguide.page.goods.TitledPagerAdapter;
import com.calmero.shoppingguide.page.index.home.HomeCategoryGoodsFragment;
import com.calmero.shoppingguide.page.index.home.IndexHomeView;
import com.calmero.shoppingguide.page.user0719.page.user.signin.SignInRemoteSource;
import com.calmero.shoppingguide.util.intent.route.IntentNavigator;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.IndexHomeEntity;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.imageview.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab's work: the categories as tabs and pages (and in the category grid), the search
 * hints (turning every HINT_MILLIS), the float ad, and the sign and message state.
 */
public class IndexHomePresenter {
    private static final long HINT_MILLIS = 3000;

    private final IndexHomeView view;
    /**
     * Bound to the main looper, so the timer runs on the UI thread and can set the hint text
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IndexHomeEntity.Category> categories = new ArrayList<>();
    private final List<HomeCategoryGoodsFragment> pages = new ArrayList<>();
    /**
     * Replaced, not copied, by each search load; until then it is empty, so showHint does nothing.
     */
    private List<String> hints = new ArrayList<>();
    private int hintIndex;
    private String searchUrl;
    private boolean displaying;

    private final Runnable nextHint = new Runnable() {
        @Override
        public void run() {
            // The index only grows and showHint wraps it with a modulo, so with 3 hints the
            // indexes 0,1,2,3,4 show hints 0,1,2,0,1.
            hintIndex++;
            showHint();
            // Reposts itself, so the hint changes every 3 seconds until turnHints removes it.
            handler.postDelayed(this, HINT_MILLIS);
        }
    };

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private Context context() {
        return view.getHostActivity().getApplicationContext();
    }

    /**
     * onData receives only getData() of the result; errors are logged and never reach the view.
     */
    private <T> void load(Observable<BaseResult<T>> call, Consumer<T> onData) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onData.accept(result.getData()), e -> LogUtil.error(String.valueOf(e)));
    }

    private Map<String, String> params() {
        return RequestParams.build(new HashMap<>(), context());
    }

    /** The categories: one tab and one goods page each. */
    public void loadTabData() {
        load(ApiClient.INSTANCE.getHomeCategories(params()), list -> {
            // Clearing before adding makes a second load replace the tabs instead of appending to
            // them.
            categories.clear();
            categories.addAll(list);
            pages.clear();
            List<String> titles = new ArrayList<>();
            for (IndexHomeEntity.Category category : list) {
                pages.add(HomeCategoryGoodsFragment.newInstance(category.getCid(), category.getName()));
                titles.add(category.getName());
            }
            // A new adapter is set on each load; the pages go in the fragment's child manager
            // because they are nested inside the home tab fragment.
            view.getViewPager().setAdapter(new TitledPagerAdapter(view.getFragment().getChildFragmentManager(), pages, titles));
            // Hiding child 0 of the strip's first child, below, needs the tabs this call builds
            // from the pager.
            view.getTabLayout().setViewPager(view.getViewPager());
            // Page 0's tab is the fixed label beside the strip.
            ((ViewGroup) view.getTabLayout().getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        });
    }

    /** The categories in the grid, in page order. */
    public void initPopCategory() {
        List<String> names = new ArrayList<>();
        // Reads categories as the last loadTabData left them; if called before that load finishes,
        // the grid is empty.
        for (IndexHomeEntity.Category category : categories) {
            names.add(category.getName());
        }
        view.getPopGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    public HomeCategoryGoodsFragment getPageFragment(int index) {
        // index must be below the number of loaded categories; ArrayList.get throws otherwise,
        // including before the first load.
        return pages.get(index);
    }

    public void loadSearchData() {
        load(ApiClient.INSTANCE.getSearchHint(params()), search -> {
            hints = search.getHints();
            searchUrl = search.getUrl();
            // Restarts at the first hint and shows it at once instead of waiting for the timer.
            hintIndex = 0;
            showHint();
        });
    }

    private void showHint() {
        // With no hints the size is 0, and the modulo below would throw.
        if (!hints.isEmpty()) {
            view.getSearchRecommendView().setText(hints.get(hintIndex % hints.size()));
        }
    }

    /** Turns the search hints while displayed (by the host) and the tab's tasks run. */
    public void startDisplay() {
        displaying = true;
        turnHints(true);
    }

    public void stopDisplay() {
        displaying = false;
        turnHints(false);
    }

    public void resumeTasks() {
        // Restarts the timer only if the host had started display; if pauseTasks ran while the tab
        // was not displayed, the timer stays off after resume.
        turnHints(displaying);
    }

    public void pauseTasks() {
        turnHints(false);
    }

    private void turnHints(boolean on) {
        // Removing first keeps repeated calls from running two timers, and each start waits a full
        // HINT_MILLIS before the first change.
        handler.removeCallbacks(nextHint);
        if (on) {
            handler.postDelayed(nextHint, HINT_MILLIS);
        }
    }

    /** The float ad when the API has one: a tap opens its page, its close hides it. */
    public void loadFloatData() {
        load(ApiClient.INSTANCE.getFloatAd(params()), ad -> {
            LinearLayout floatLayout = view.getFloatLayout();
            // A null ad hides the float, and the click handlers are set only when there is an ad.
            floatLayout.setVisibility(ad == null ? View.GONE : View.VISIBLE);
            if (ad != null) {
                ImageLoaderHelper.getInstance(context()).loadRoundImage(ad.getImage(), view.getFloatContentView(), 0);
                view.getFloatContentView().setOnClickListener(v -> openUrl(ad.getUrl()));
                // Close only hides the layout; the next loadFloatData shows it again if the API
                // still returns an ad.
                view.getFloatCloseLayout().setOnClickListener(v -> floatLayout.setVisibility(View.GONE));
            }
        });
    }

    /** Signed today or not, and the unread-message point; logged out shows neither. */
    public void refreshHeaderState() {
        // Resets to not signed with no point first, so a logged-out user sees neither and a failed
        // request leaves these defaults.
        showSigned(false);
        view.getMsgPointView().setVisibility(View.GONE);
        if (!LoginStateManager.getInstance().isLogin(context())) {
            return;
        }
        // The sign request and the unread request are independent; either may finish first, and
        // each sets only its own views.
        new SignInRemoteSource().getSignDetail(context())
                .subscribe(info -> showSigned(info.getData().isSigned()), e -> LogUtil.error(String.valueOf(e)));
        // A count of 0 or less hides the point.
        load(ApiClient.INSTANCE.getUnreadMessageCount(params()),
                count -> view.getMsgPointView().setVisibility(count > 0 ? View.VISIBLE : View.GONE));
    }

    private void showSigned(boolean signed) {
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
    }

    /** Opens the search page. */
    public void toSearch() {
        // Does nothing until loadSearchData has stored a url.
        if (searchUrl != null) {
            openUrl(searchUrl);
        }
    }

    /** Opens the url in the web page. */
    public void openUrl(String url) {
        IntentDataBean intentDataBean = new IntentDataBean();
        intentDataBean.setUrl(url);
        IntentNavigator.toWebPage(view.getHostActivity(), true, null, intentDataBean);
    }
}
