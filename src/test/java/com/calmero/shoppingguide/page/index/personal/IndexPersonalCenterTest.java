/*
 * These Robolectric tests cover the personal tab of IndexActivity in both login states. openTab
 * logs in with a token when one is given and launches the app. It then taps the tab whose label
 * matches the personal-tab string. opened() turns the intent that a tap started into one string:
 * the class's simple name, followed by "|" and the url path when an IntentDataBean is attached, so
 * each expected page is a short literal.
 */
package com.calmero.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calmero.shoppingguide.account.LoginStateManager;
import com.calmero.shoppingguide.page.index.IndexActivity;
import com.calmero.shoppingguide.page.personal.login.LoginActivity;
import com.calmero.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.calmero.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.calmero.shoppingguide.page.web.WebViewActivity;
import com.calmero.shoppingguide.testing.TestApi;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can pause and resume the activity after logging in, which makes the tab
     * show the new state.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void startApi() throws Exception {
        TestApi.start();
    }

    /** Starts the launcher as Android does and taps the personal tab, logged in with the token if any. */
    private void openTab(String token) {
        // Logging in before launch means the tab's first load already sees a logged-in user. A
        // null token skips the login call.
        if (token != null) {
            LoginStateManager.getInstance().login(app, token);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(IndexActivity.class, launcher).setup();
        activity = controller.get();
        ViewGroup tabBar = activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // The tab is found by its label rather than by index, and every child whose text
            // matches is clicked.
            if (((TextView) tabBar.getChildAt(i)).getText().toString().equals(app.getString(R.string.index_tab_personal))) {
                tabBar.getChildAt(i).performClick();
            }
        }
        // One idle after the tap lets the tab's load and the views it fills finish.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String tap(View tapped) {
        tapped.performClick();
        return opened();
    }

    private String tapItem(int gridId, int position) {
        ((GridView) view(gridId)).performItemClick(null, position, position);
        return opened();
    }

    /** The page a tap opened: its class, and the web page's url after a "|". */
    private String opened() {
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        String name = shadowOf(started).getIntentClass().getSimpleName();
        IntentDataBean bean = (IntentDataBean) started.getSerializableExtra("intentBean");
        return bean == null ? name : name + "|" + bean.getUrl().replaceFirst("http://[^/]+/", "");
    }

    @Test
    public void loggedOutTheLoginPromptOpensLoginAndPointsStayHidden() {
        openTab(null);
        assertEquals("登录/注册", text(R.id.tv_personal_login_register));
        // The points row stays hidden while logged out, and the not-signed reminder shows.
        assertEquals(View.GONE, view(R.id.linear_personal_point_info).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.linear_not_sign_remind).getVisibility());
        String login = LoginActivity.class.getSimpleName();
        assertEquals(login, tap(view(R.id.tv_personal_login_register)));
        assertEquals(login, tap(view(R.id.relative_sign_base)));
        assertEquals(login, tap(view(R.id.linear_to_my_order)));
        // The first tools entry also sends a logged-out user to login.
        assertEquals(login, tapItem(R.id.grid_personal_center_tools, 0));
    }

    @Test
    public void loggedInTheUsersNamePointsAndSignStateShowFromTheServer() {
        // The tab is opened logged out and logged in afterwards. Pausing and resuming makes it
        // reload, so the user data comes from the server.
        openTab(null);
        LoginStateManager.getInstance().login(app, "token-erin");
        controller.pause().resume();
        idle();
        assertEquals("erin", text(R.id.tv_personal_login_register));
        assertEquals(View.VISIBLE, view(R.id.linear_personal_point_info).getVisibility());
        // The points and the two monthly estimates show the server's text as is, with two decimals
        // for the estimates.
        assertEquals("260", text(R.id.tv_personal_module_point_info_num));
        assertEquals("12.50", text(R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("30.80", text(R.id.tv_personal_module_point_info_estimate_last_month));
        // erin signed today, three days in a row.
        assertEquals(View.VISIBLE, view(R.id.linear_personal_sign_in).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_not_sign_remind).getVisibility());
        assertEquals("已连续签到3天", text(R.id.tv_sign_remind));
        assertEquals(SignInNewActivity.class.getSimpleName(), tap(view(R.id.relative_sign_base)));
        // Logged in, orders and the points store open web pages whose paths follow the host.
        assertEquals("WebViewActivity|order", tap(view(R.id.linear_to_my_order)));
        assertEquals("WebViewActivity|point/store", tap(view(R.id.linear_personal_module_point_info_store)));
    }

    @Test
    public void theGridsShowTheDataEntriesAndATapOpensItsPage() {
        // Grid contents come from the data entries the server returns for this user.
        openTab("token-erin");
        assertEquals("我的收益,邀请好友", names(R.id.grid_personal_center_tk_tools));
        assertEquals("每日半价,品牌特卖", names(R.id.grid_personal_center_activity));
        assertEquals("帮助中心,联系客服,关于我们", names(R.id.grid_personal_center_tools));
        assertEquals("WebViewActivity|tk/invite", tapItem(R.id.grid_personal_center_tk_tools, 1));
        assertEquals("WebViewActivity|act/brand", tapItem(R.id.grid_personal_center_activity, 1));
        assertEquals("WebViewActivity|about", tapItem(R.id.grid_personal_center_tools, 2));
        assertEquals("WebViewActivity|act/summer", tap(view(R.id.img_personal_center_config_act)));
    }

    private String names(int gridId) {
        GridView grid = view(gridId);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a new row for each position, so every name
            // is read even if the row is not laid out. The names are joined with commas.
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_personal_center_entry);
            names.append(i == 0 ? "" : ",").append(name.getText());
        }
        return names.toString();
    }

    @Test
    public void theSettingsRowOpensTheSettings() {
        openTab(null);
        assertEquals(UserSettingNewActivity.class.getSimpleName(), tap(view(R.id.linear_personal_to_setting)));
    }

    @Test
    public void scrollingDownFadesTheTitleBarIn() {
        openTab(null);
        View title = view(R.id.linear_personal_title_base);
        // At scroll 0 the title bar is fully transparent.
        assertEquals(0f, title.getAlpha(), 0f);
        View scroll = view(R.id.scroll_personal);
        // A scroll of 60 px leaves the alpha strictly between 0 and 1. A scroll of 2000 goes past
        // the fade, where the alpha stays at 1.
        scroll.scrollTo(0, 60);
        float half = title.getAlpha();
        assertTrue(half > 0 && half < 1);
        scroll.scrollTo(0, 2000);
        assertEquals(1f, title.getAlpha(), 0f);
    }
}
