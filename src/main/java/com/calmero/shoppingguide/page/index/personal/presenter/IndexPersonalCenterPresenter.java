/*
 * Works in two passes. initPage binds every click and loads the config. refreshPage reads the
 * login state and reloads the user and sign data each time it is called. Every click goes through
 * open, so login is checked when tapped, not when bound, and a user who logs in later gets the
 * real page without rebinding. Rows read the config's page map from pages at tap time, so rows
 * bound before the config arrives work once it has loaded.
 */
package com.calmero.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmero.shoppingguide.account.LoginStateManager;
import com.calmero.shoppingguide.page.index.personal.PersonalCenterView;
import com.calmero.shoppingguide.page.personal.login.LoginActivity;
import com.calmero.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.calmero.shoppingguide.page.user0719.page.user.signin.SignInRemoteSource;
import com.calmero.shoppingguide.util.intent.route.IntentNavigator;
import com.calmero.shoppingguide.widget.MyGridView;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.PersonalCenterEntity.Entry;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.imageview.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Fills the personal center from the API: the user or the login prompt, sign state, points, the
 * activity image and the three grids. Each tap opens its page, or the login screen when not
 * logged in.
 */
public class IndexPersonalCenterPresenter implements PersonalCenterPresenter {
    private final PersonalCenterView view;
    /**
     * Empty until the config loads; a row tapped before then gets null, which opens the login
     * screen when logged out and nothing when logged in.
     */
    private Map<String, String> pages = new HashMap<>();

    public IndexPersonalCenterPresenter(PersonalCenterView view) {
        this.view = view;
    }

    private Context context() {
        return view.getHostActivity().getApplicationContext();
    }

    private boolean isLogin() {
        return LoginStateManager.getInstance().isLogin(context());
    }

    /**
     * Delivers getData() on the main thread; a failure is only logged, and the views stay as they
     * were.
     */
    private <T> void load(Observable<BaseResult<T>> call, Consumer<T> onData) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onData.accept(result.getData()), e -> LogUtil.error(String.valueOf(e)));
    }

    @Override
    public void initPage() {
        // The avatar and the name both lead to login when logged out; when logged in, open(null)
        // does nothing.
        view.getUserLogoView().setOnClickListener(v -> open(null));
        view.getLoginRegisterView().setOnClickListener(v -> open(null));
        view.getSignBaseView().setOnClickListener(v -> {
            if (isLogin()) {
                // When logged in, the sign area opens the sign-in screen instead of a web page.
                view.getHostActivity().startActivity(SignInNewActivity.createIntent(view.getHostActivity()));
            } else {
                open(null);
            }
        });
        // Each name is a key into the config's page map, and the lookup happens only when the row
        // is tapped.
        openPage(view.getPointRulesLayout(), "pointRules");
        openPage(view.getPointWithdrawLayout(), "withdraw");
        openPage(view.getPointStoreLayout(), "store");
        openPage(view.getMyOrderLayout(), "order");
        openPage(view.getCollectLayout(), "collect");
        openPage(view.getFootprintLayout(), "footprint");
        load(ApiClient.INSTANCE.getPersonalConfig(RequestParams.build(new HashMap<>(), context())), config -> {
            // Replacing the map lets rows bound earlier find their urls.
            pages = config.getPages();
            Entry act = config.getConfigAct();
            // With no act the layout is hidden, and the image gets no new click listener.
            view.getConfigActLayout().setVisibility(act == null ? View.GONE : View.VISIBLE);
            if (act != null) {
                ImageLoaderHelper.getInstance(context()).loadRoundImage(act.getImage(), view.getConfigActImage(), 8);
                view.getConfigActImage().setOnClickListener(v -> open(act.getUrl()));
            }
            showGrid(view.getTkToolsLayout(), view.getTkToolsGrid(), config.getTkTools());
            showGrid(view.getActivityLayout(), view.getActivityGrid(), config.getActivities());
            showGrid(view.getToolsLayout(), view.getToolsGrid(), config.getTools());
        });
    }

    @Override
    public void refreshPage() {
        boolean login = isLogin();
        view.getPointInfoLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        // Resets to not signed with 0 days first, so a logged-out page or a failed sign request
        // shows the not-signed reminder.
        showSigned(false, 0);
        // When logged out, the name and avatar return to the login prompt and the placeholder, and
        // no request is made.
        if (!login) {
            view.getLoginRegisterView().setText(R.string.personal_center_login_register);
            view.getUserLogoView().setImageResource(R.drawable.view_pic_placde_holder);
            return;
        }
        // The user info and the sign detail load independently, and either may arrive first.
        load(ApiClient.INSTANCE.getUserInfo(RequestParams.build(new HashMap<>(), context())), user -> {
            view.getLoginRegisterView().setText(user.getName());
            Glide.with(context()).load(user.getAvatar()).into(view.getUserLogoView());
            view.getPointNumView().setText(String.valueOf(user.getPoints()));
            view.getEstimateThisMonthView().setText(user.getEstimateThisMonth());
            view.getEstimateLastMonthView().setText(user.getEstimateLastMonth());
        });
        new SignInRemoteSource().getSignDetail(context()).subscribe(
                info -> showSigned(info.getData().isSigned(), info.getData().getDays()), e -> LogUtil.error(String.valueOf(e)));
    }

    private void showSigned(boolean signed, int days) {
        view.getSignInLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        // The days text is filled whether or not the user has signed; after the reset it reads 0
        // days.
        view.getSignRemindView().setText(context().getString(R.string.personal_center_signed_days, days));
    }

    /** A row that opens the config's page of that name. */
    private void openPage(View row, String name) {
        row.setOnClickListener(v -> open(pages.get(name)));
    }

    /** The entries in the grid (hidden when there are none); a tap opens the entry's page. */
    private void showGrid(LinearLayout base, MyGridView grid, List<Entry> entries) {
        // An empty list hides the section, but the grid still gets an adapter, so old entries are
        // cleared.
        base.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        grid.setAdapter(new ArrayAdapter<Entry>(view.getHostActivity(), R.layout.item_personal_center_entry, entries) {
            @Override
            public View getView(int position, View item, ViewGroup parent) {
                // Reuses the recycled row when the grid passes one, and inflates a new one only
                // when it does not.
                if (item == null) {
                    item = LayoutInflater.from(getContext()).inflate(R.layout.item_personal_center_entry, parent, false);
                }
                ((TextView) item.findViewById(R.id.tv_personal_center_entry)).setText(getItem(position).getName());
                ImageLoaderHelper.getInstance(getContext()).loadRoundImage(getItem(position).getImage(),
                        item.findViewById(R.id.img_personal_center_entry), 0);
                return item;
            }
        });
        // position indexes entries, the same list the adapter shows, so a tap opens that entry's
        // url.
        grid.setOnItemClickListener((parent, item, position, id) -> open(entries.get(position).getUrl()));
    }

    /** The login screen when not logged in, else the page at the url (if any). */
    private void open(String url) {
        Activity host = view.getHostActivity();
        // Login is checked first, so a logged-out tap always opens login, even when there is a
        // url; when logged in, a null url does nothing.
        if (!isLogin()) {
            host.startActivity(LoginActivity.createIntent(host));
        } else if (url != null) {
            IntentDataBean bean = new IntentDataBean();
            bean.setUrl(url);
            IntentNavigator.toWebPage(host, true, null, bean);
        }
    }
}
