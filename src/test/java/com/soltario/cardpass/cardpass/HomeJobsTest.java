/*
 * Checks the home screen and the pages it opens for the logged-in account: balance refresh by pull
 * and by coming back, tab switching with back-to-exit, the user details page, the top-up pages and
 * reporting a card lost. Server-side values are changed through zhang() and then expected to
 * appear on screen. Stored preferences are read back through MySharePreferenceHelper to confirm
 * the app kept what it showed. Failure cases run inside serverGone so that the network error paths
 * are reached.
 */
package com.soltario.cardpass.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.soltario.cardpass.cardpass.activity.MainActivity;
import com.soltario.cardpass.cardpass.activity.RechargeActivity;
import com.soltario.cardpass.cardpass.activity.ReportActivity;
import com.soltario.cardpass.cardpass.activity.UserInfoActivity;
import com.soltario.cardpass.cardpass.activity.WebViewActivity;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.showmodel.User_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Home balances, tabs and back, user details, top-up pages, report a card lost. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Returns the mipmap resource id the ImageView's drawable was created from.
     */
    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void balancesRefreshOnPullAndOnReturn() throws Exception {
        MainActivity main = loginZhang();
        // Waits for the first load to finish before changing the account, so the later waits
        // cannot pass on stale data.
        waitUntil(() -> "50".equals(text(main, R.id.home_card_money_big)));
        zhang().addProperty("YKTremain", "150.00");
        zhang().addProperty("remain", "12.30");
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener. Reading it
        // by reflection lets the test call onRefresh directly instead of simulating a drag, and
        // getDeclaredField throws if no field has that name, hence the throws clause.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = main.findViewById(R.id.home_swiperefresh);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        pull.onRefresh();
        waitUntil(() -> "一卡通余额:150.00".equals(text(main, R.id.home_user_old_money)));
        // Only the concatenation is checked, so how 12.30 is split between the big and small views
        // may change freely.
        assertEquals("12.30", text(main, R.id.home_card_money_big) + text(main, R.id.home_card_money_small));

        zhang().addProperty("YKTremain", "99.00");
        // Leaving and coming back must reload the balance and also write the new user info into
        // preferences.
        leaveAndReturn(main);
        waitUntil(() -> "一卡通余额:99.00".equals(text(main, R.id.home_user_old_money)));
        assertTrue(MySharePreferenceHelper.getUserInfo().contains("\"YKTremain\":\"99.00\""));

        serverGone("", () -> {
            // Refreshing is forced on first, so the assertion below proves that the failure path
            // turns the spinner off.
            swipe.setRefreshing(true);
            pull.onRefresh();
            waitForToast("获取信息失败!");
            assertFalse(swipe.isRefreshing());
        });
    }

    @Test
    public void tabsSwitchPagesAndIconsAndBackTwiceLeaves() {
        MainActivity main = loginZhang();
        // The pager is found by the id "cdcp".hashCode(), so the home screen must give it exactly
        // that id.
        ViewPager pager = (ViewPager) main.findViewById("cdcp".hashCode());
        int[] cells = {R.id.home_msg_relative, R.id.home_payinfo_relative, R.id.home_home_relative};
        // Cells are clicked in the order messages, transactions, home, so the pager goes to pages
        // 1, 2 and then 0, ending on home for the back test.
        int[] pages = {1, 2, 0};
        // Each row lists the home, message and transaction images; only the active tab uses its cc
        // image, and the others use their noc image.
        int[][] icons = {
                {R.mipmap.home_tab_noc_home, R.mipmap.home_tab_cc_message, R.mipmap.home_tab_noc_jiaoyi},
                {R.mipmap.home_tab_noc_home, R.mipmap.home_tab_noc_message, R.mipmap.home_tab_cc_jiaoyi},
                {R.mipmap.home_tab_cc_home, R.mipmap.home_tab_noc_message, R.mipmap.home_tab_noc_jiaoyi}};
        for (int i = 0; i < cells.length; i++) {
            click(main, cells[i]);
            assertEquals(pages[i], pager.getCurrentItem());
            assertEquals(icons[i][0], icon(main, R.id.home_home_img));
            assertEquals(icons[i][1], icon(main, R.id.home_msg_img));
            assertEquals(icons[i][2], icon(main, R.id.home_payinfo_img));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_home_button).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.home_msg_button).getVisibility());

        // The first back only shows the exit toast; a second back right after it finishes the
        // activity.
        pressBack(main);
        assertEquals("再按一次退出CardPass", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Sends both the down and the up event, then idles so that any posted work runs before the
     * caller checks.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void userDetailsShowTheProfile() {
        MainActivity main = loginZhang();
        click(main, R.id.home_user_head);
        UserInfoActivity info = next(UserInfoActivity.class);
        assertEquals("张伟", text(info, R.id.userinfo_name));
        assertEquals("男", text(info, R.id.userinfo_sex));
        assertEquals("20230001", text(info, R.id.userinfo_card_number));
        assertEquals("计算机学院", text(info, R.id.userinfo_bumen));
        assertEquals("本科生", text(info, R.id.userinfo_shengfen));
        assertEquals("510104200301011234", text(info, R.id.userinfo_id_card));
        assertEquals("6222020402001234567", text(info, R.id.userinfo_card_bank));
        assertEquals("2023-09-01", text(info, R.id.userinfo_register_time));
        assertEquals("2027-07-01", text(info, R.id.userinfo_youxiao_time));
        assertEquals(R.mipmap.userinfo_card_student, icon(info, R.id.userinfo_card_type));
        // The info button opens the same details page as the head image.
        click(main, R.id.home_user_info);
        next(UserInfoActivity.class);
    }

    @Test
    public void userDetailsCardTypeIcons() {
        String[] statuses = {"教工", "临时"};
        int[] icons = {R.mipmap.userinfo_card_teacher, R.mipmap.userinfo_card_linshi};
        for (int i = 0; i < statuses.length; i++) {
            // Only name and status are stored, with no login, so the details page must build from
            // stored user info alone; 教工 maps to the teacher icon and 临时 to the linshi icon.
            MySharePreferenceHelper.setUserInfo("{\"contents\":{\"name\":\"李娜\",\"status\":\"" + statuses[i] + "\"}}");
            assertEquals(icons[i], icon(launch(UserInfoActivity.class), R.id.userinfo_card_type));
        }
    }

    @Test
    public void topUpButtonsOpenThePaymentPages() throws Exception {
        MainActivity main = loginZhang();
        click(main, R.id.home_chongzhi);
        RechargeActivity recharge = next(RechargeActivity.class);
        assertEquals("20230001", text(recharge, R.id.recharge_card_number));
        assertEquals("￥50.00元", text(recharge, R.id.recharge_have_money));
        assertEquals("￥200.00元", text(recharge, R.id.recharge_card_have_money));
        int[] buttons = {R.id.recharge_submit, R.id.cardRecharge_submit};
        String[] pages = {"/pay/account.html", "/pay/card.html"};
        for (int i = 0; i < buttons.length; i++) {
            click(recharge, buttons[i]);
            // The payment page opens only after a server round trip, so the test waits for a
            // started activity before taking it.
            waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
            WebViewActivity web = next(WebViewActivity.class);
            String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
            assertEquals("http://127.0.0.1:" + server.port() + pages[i], url);
        }
        // Opening the payment pages charges nothing: both balances stay as they were.
        assertEquals("200.00", zhang().get("YKTremain").getAsString());
        assertEquals("50.00", zhang().get("remain").getAsString());

        // Without the server, the button shows the network toast and no page is started.
        serverGone(null, () -> {
            click(recharge, R.id.recharge_submit);
            waitForToast("网络连接失败,请检查网络连接!");
            settle();
            assertNull(shadowOf(app()).getNextStartedActivity());
        });
    }

    @Test
    public void reportCardLostAndCancel() {
        MainActivity main = loginZhang();
        click(main, R.id.home_guashi);
        ReportActivity report = next(ReportActivity.class);
        // The button text comes from the loaded card state, so the test waits for it before
        // clicking.
        waitUntil(() -> "挂失".equals(text(report, R.id.report_submit)));
        assertEquals(R.mipmap.guashi_zhengchang, icon(report, R.id.report_img));

        click(report, R.id.report_submit);
        keypad("666666");
        waitUntil(() -> "解挂".equals(text(report, R.id.report_submit)));
        assertEquals("卡片挂失成功!", ShadowToast.getTextOfLatestToast());
        // After a successful report, the lost flag is 1 on the server and in the stored user info,
        // and the stored name must still be present alongside it.
        assertEquals(R.mipmap.guashi_guashi, icon(report, R.id.report_img));
        assertEquals("1", zhang().get("lost").getAsString());
        User_AllModel stored = GsonUtils.getInstance().fromJson(MySharePreferenceHelper.getUserInfo(), User_AllModel.class);
        assertEquals("1", stored.getUserModel().getLost());
        assertEquals("张伟", stored.getUserModel().getName());

        // A second submit with the right password undoes the report and sets the flag back to 0.
        click(report, R.id.report_submit);
        keypad("666666");
        waitUntil(() -> "挂失".equals(text(report, R.id.report_submit)));
        assertEquals("0", zhang().get("lost").getAsString());
    }

    @Test
    public void reportStateComesFromTheServerAndAWrongPasswordChangesNothing() {
        // The server marks the card as lost before login, so the screen must show the undo label
        // and store 1 locally.
        zhang().addProperty("lost", "1");
        loginZhang();
        ReportActivity report = launch(ReportActivity.class);
        waitUntil(() -> "解挂".equals(text(report, R.id.report_submit)));
        assertEquals("1", MySharePreferenceHelper.getUserLost());

        click(report, R.id.report_submit);
        keypad("123456");
        waitForToast("一卡通密码错误");
        // Settling lets any late reply finish before the test checks that the label and the server
        // flag are unchanged.
        settle();
        assertEquals("解挂", text(report, R.id.report_submit));
        assertEquals("1", zhang().get("lost").getAsString());
    }
}
