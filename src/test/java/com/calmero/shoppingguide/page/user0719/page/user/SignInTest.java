/*
 * Tests SignInRemoteSource and ApiClient against the answers TestApi serves. They cover sign-in
 * detail and signing for each fixture token, the once-a-day refusal, a streak that restarts after
 * a gap, refusals for a missing or unknown token, unknown routes, notify types and cids, the
 * ranking order, and SignInNewActivity's button. first blocks for an answer's first value. refusal
 * returns the message of the ApiException an answer ends with. Each token's points and streak come
 * from TestApi's data and change as signing succeeds.
 */
package com.calmero.shoppingguide.page.user0719.page.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.calmero.shoppingguide.account.LoginStateManager;
import com.calmero.shoppingguide.page.user0719.page.user.signin.SignInRemoteSource;
import com.calmero.shoppingguide.testing.TestApi;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.ResponseSignIn;
import com.dtk.lib_base.entity.ResponseSignInfo;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.api.ApiException;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for each test, so each test gets its own source.
     */
    private final SignInRemoteSource source = new SignInRemoteSource();

    @Before
    public void startApi() throws Exception {
        TestApi.start();
    }

    private static <T> T first(Observable<T> answer) {
        // Waits for the first value; an error is rethrown instead.
        return answer.blockingFirst();
    }

    private static String refusal(Observable<?> answer) {
        List<Throwable> errors = new ArrayList<>();
        // Reads errors.get(0) right after subscribing, so the error must arrive synchronously. An
        // answer that succeeds leaves the list empty and makes get(0) throw.
        answer.subscribe(result -> { }, errors::add);
        // Assumes the error is an ApiException; any other type fails the cast.
        return ((ApiException) errors.get(0)).getMessage();
    }

    @Test
    public void signsInOnceADayAndAddsTheDaysPoints() {
        // token-alice signed yesterday after two days in a row, with 100 points; day 3 gives 15.
        LoginStateManager.getInstance().login(app, "token-alice");
        ResponseSignInfo.SignInfo before = first(source.getSignDetail(app)).getData();
        assertFalse(before.isSigned());
        assertEquals(100, before.getPoints());
        assertEquals(2, before.getDays());

        // Signing adds 15 to the 100 points already held: total 115, streak 3.
        ResponseSignIn.SignResult signed = first(source.signIn(app)).getData();
        assertEquals(15, signed.getPoints());
        assertEquals(115, signed.getTotal());
        assertEquals(3, signed.getDays());
        // A second sign-in on the same day is refused with the server's message.
        assertEquals("今日已签到", refusal(source.signIn(app)));

        ResponseSignInfo.SignInfo after = first(source.getSignDetail(app)).getData();
        assertTrue(after.isSigned());
        assertEquals(115, after.getPoints());
        assertEquals(3, after.getDays());
    }

    @Test
    public void aMissedDayStartsTheRowAgain() {
        // token-carol last signed three days ago after five in a row.
        LoginStateManager.getInstance().login(app, "token-carol");
        // The streak shows 0 because the row was broken; signing starts it again at day 1 with 5
        // points.
        assertEquals(0, first(source.getSignDetail(app)).getData().getDays());
        ResponseSignIn.SignResult signed = first(source.signIn(app)).getData();
        assertEquals(1, signed.getDays());
        assertEquals(5, signed.getPoints());
    }

    @Test
    public void refusesWithoutTokenAndUnknownRoutesOrTypes() {
        assertEquals("未登录", refusal(source.signIn(app)));
        LoginStateManager.getInstance().login(app, "token-nobody");
        assertEquals("登录已失效", refusal(source.getSignDetail(app)));
        Map<String, String> params = new HashMap<>();
        params.put("r", "no/such-route");
        // An unknown r route is refused with a message naming the route.
        assertEquals("unknown route no/such-route", refusal(ApiClient.INSTANCE.getRushingRanking(RequestParams.build(params, app))));

        // Notify type 2 exists; type 9 is refused.
        assertEquals("今日已签到", first(source.getPointSignNotifyData(app, 2)).getData().getTitle());
        assertEquals("no signNotify with type 9", refusal(source.getPointSignNotifyData(app, 9)));
    }

    @Test
    public void rankingHasTheDataFilesGoodsInRankOrderWholeOrByCategory() {
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : first(source.getRushingRanking(app)).getData().getData()) {
            ids.add(goods.getId());
        }
        // The full ranking has 13 goods in rank order, led by 1003.
        assertEquals("[1003, 1001, 1005, 1004, 1002, 1007, 1008, 1009, 1010, 1011, 1012, 1013, 1014]", ids.toString());
        NormGoodsBean top = first(source.getRushingRanking(app)).getData().getData().get(0);
        assertEquals("坚果礼盒 1kg", top.getTitle());
        assertTrue(top.getImage().matches("http://127\\.0\\.0\\.1:\\d+/img/1003\\.png"));

        Map<String, String> params = new HashMap<>();
        params.put("r", "home/rushing-ranking");
        params.put("cid", "1");
        // The params map is passed straight to ApiClient. cid 1 ranks two goods, led by 1001, and
        // cid 7 is refused.
        assertEquals("1001", first(ApiClient.INSTANCE.getRushingRanking(params)).getData().getData().get(0).getId());
        assertEquals(2, first(ApiClient.INSTANCE.getRushingRanking(params)).getData().getData().size());
        params.put("cid", "7");
        assertEquals("no categories with cid 7", refusal(ApiClient.INSTANCE.getRushingRanking(params)));
    }

    @Test
    public void signPageShowsTheDetailAndItsButtonSignsInOnce() {
        LoginStateManager.getInstance().login(app, "token-bob");
        SignInNewActivity activity = Robolectric.buildActivity(SignInNewActivity.class,
                SignInNewActivity.createIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView state = activity.findViewById(R.id.tv_sign_in_state);
        Button button = activity.findViewById(R.id.btn_sign_in);
        // token-bob starts with 0 points and no streak. One tap signs in for 5 points and day 1,
        // disables the button, and the server then reports him signed.
        assertEquals("今日未签到，积分 0，已连续签到 0 天", state.getText().toString());
        assertTrue(button.isEnabled());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("签到成功，获得 5 积分，积分 5，已连续签到 1 天", state.getText().toString());
        assertFalse(button.isEnabled());
        assertTrue(first(source.getSignDetail(app)).getData().isSigned());
    }
}
