/*
 * Exercises the message and transaction parts of the home screen. It covers the public and user
 * message lists, a push message that ends in a notification opening the user messages, the
 * transaction list with its date filter and detail page, and search over transactions. Fragments
 * are reached through their static instance fields after the matching tab is clicked. The push
 * test edits the account's messages in server.data() before delivery, so the opened list shows the
 * new entry.
 */
package com.soltario.cardpass.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltario.cardpass.cardpass.activity.LoginActivity;
import com.soltario.cardpass.cardpass.activity.MainActivity;
import com.soltario.cardpass.cardpass.activity.PayInfoViewActivity;
import com.soltario.cardpass.cardpass.activity.SearchActivity;
import com.soltario.cardpass.cardpass.activity.SettingActivity;
import com.soltario.cardpass.cardpass.activity.WebViewActivity;
import com.soltario.cardpass.cardpass.fragment.PayInfoFragment;
import com.soltario.cardpass.cardpass.fragment.PublicMessageFragment;
import com.soltario.cardpass.cardpass.fragment.UserMessageFragment;
import com.soltario.cardpass.cardpass.showmodel.PayInfoModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.youmengpush.MyPushIntentService;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Messages, push message, transactions with filter and detail, search. */
public class MessageJobsTest extends AppTestBase {

    @Test
    public void messagesListPublicAndUserMessages() {
        MainActivity main = loginZhang();
        click(main, R.id.home_msg_relative);
        // Row 0 of the three public notices opens /msg/3.html on the test server.
        RecyclerView notices = rows(PublicMessageFragment.instance.getView(), 3);
        assertEquals("一卡通系统寒假期间维护通知", text(notices, 0, R.id.pulic_message_title));
        assertEquals("2026-12-10", text(notices, 0, R.id.pulic_message_time));
        click(notices.getChildAt(0));
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("http://127.0.0.1:" + server.port() + "/msg/3.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        click(main, R.id.message_user_text);
        RecyclerView mine = rows(UserMessageFragment.instance.getView(), 2);
        assertEquals("宿舍照明余量不足提醒", text(mine, 0, R.id.user_msg_top));
        assertEquals("2026-12-05 16:30", text(mine, 0, R.id.user_msg_time));

        // Logs out through settings and the confirm dialog, then logs in again from the login
        // screen, to check that the user messages load again for the new session.
        click(main, R.id.home_user_set);
        click(next(SettingActivity.class), R.id.setting_log_out);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submitButton));
        main = login(next(LoginActivity.class), "20230001", "123456");
        click(main, R.id.home_msg_relative);
        click(main, R.id.message_user_text);
        assertEquals("宿舍照明余量不足提醒", text(rows(UserMessageFragment.instance.getView(), 2), 0, R.id.user_msg_top));
    }

    @Test
    public void aPushMessageOpensTheUserMessages() throws Exception {
        // The activities are closed after login, so the notification must start the home screen
        // itself.
        closeAfterLogin();
        JsonObject message = new JsonObject();
        message.addProperty("time", "2026-12-17 10:00");
        message.addProperty("comment", "您的一卡通已被拾获,拾卡人电话:13900139000");
        message.addProperty("msg", "请到图书馆领取");
        // Adds a third message to the account on the server, which the opened list must show in
        // row 0.
        server.data().getAsJsonObject("accounts").getAsJsonObject("20230001").getAsJsonArray("messages").add(message);

        // Delivery to a tag other than the account's card number is refused, while delivery to the
        // card number is accepted and starts the push service.
        assertFalse(PushAgent.getInstance(app()).deliver("10080002", "{\"title\":\"x\"}"));
        assertTrue(PushAgent.getInstance(app()).deliver("20230001", "{\"title\":\"一卡通消息\",\"text\":\"您的一卡通已被拾获\"}"));
        Intent started = shadowOf(app()).getNextStartedService();
        // Builds the service from the captured intent and runs one start command, which posts the
        // notification read below.
        Robolectric.buildService(MyPushIntentService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("一卡通消息", shadowOf(notification).getContentTitle());

        // Sending the content intent opens the home screen on pager page 1 with the user messages
        // tab selected.
        notification.contentIntent.send();
        MainActivity main = next(MainActivity.class);
        ViewPager pager = main.findViewById("cdcp".hashCode());
        assertEquals(1, pager.getCurrentItem());
        RecyclerView mine = rows(UserMessageFragment.instance.getView(), 3);
        assertEquals("您的一卡通已被拾获,拾卡人电话:13900139000", text(mine, 0, R.id.user_msg_top));
        assertTrue(main.findViewById(R.id.message_user_text).isSelected());
    }

    /** Logs in, so that the home screen registers the card number as the push tag, and leaves the app. */
    private void closeAfterLogin() throws Exception {
        loginZhang();
        closeActivities();
    }

    @Test
    public void transactionsListFilterAndDetail() {
        MainActivity main = loginZhang();
        click(main, R.id.home_payinfo_relative);
        View page = PayInfoFragment.instance.getView();
        // Nine rows are expected under the default filter, and row 0 is yesterday's canteen
        // charge.
        RecyclerView rows = rows(page, 9);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // getValue gives 1 for Monday through 7 for Sunday, and % 7 turns Sunday into 0 to match
        // WEEK. For a Sunday, 7 % 7 = 0 picks 星期日; for a Wednesday, 3 picks 星期三.
        assertEquals(WEEK[yesterday.getDayOfWeek().getValue() % 7], text(rows, 0, R.id.pay_info_weekday));
        assertEquals(yesterday.format(DateTimeFormatter.ofPattern("MM-dd")), text(rows, 0, R.id.pay_info_month_day));
        assertEquals("-15.00", text(rows, 0, R.id.pay_info_money));
        assertEquals("食堂-望江一食堂", text(rows, 0, R.id.pay_info_details));
        ImageView icon = rows.getChildAt(0).findViewById(R.id.pay_info_img);
        assertEquals(R.mipmap.payinfo_shitang, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Popup position 3 is 7天 and keeps 4 rows; position 0 is 全部 and shows all 9 again. Ending
        // on 全部 means row 0 below is the same charge as above.
        String[] choices = {"7天", "全部"};
        int[] positions = {3, 0};
        int[] counts = {4, 9};
        for (int i = 0; i < choices.length; i++) {
            click(page.findViewById(R.id.payinfo_select_date));
            ListView list = popup().getContentView().findViewById(R.id.select_school_list);
            // Clicks the item through the list's listener, then idles so the new rows are bound
            // before they are counted.
            list.performItemClick(list.getChildAt(positions[i]), positions[i], positions[i]);
            idle();
            assertEquals(choices[i], ((TextView) page.findViewById(R.id.payinfo_select_value)).getText().toString());
            rows(page, counts[i]);
        }

        click(rows(page, 9).getChildAt(0));
        PayInfoViewActivity detail = next(PayInfoViewActivity.class);
        assertEquals("-15.00", text(detail, R.id.payinfo_view_paymoney));
        assertEquals("望江一食堂", text(detail, R.id.payinfo_view_address));
        assertEquals("食堂", text(detail, R.id.payinfo_view_type));
        // The detail shows 200.00元 as the balance, and the time is yesterday's date followed by
        // 12:10:00.
        assertEquals("200.00元", text(detail, R.id.payinfo_view_now_money));
        assertEquals(yesterday + " 12:10:00", text(detail, R.id.payinfo_view_time));
        assertEquals("一卡通", text(detail, R.id.payinfo_view_pay_type));
    }

    @Test
    public void transactionDetailSignsAndLabelsByType() {
        String[] labels = {"充值", "食堂", "照明缴费", "空调缴费", "校园网缴费", "捐赠", "洗澡", "校车", "其他"};
        for (int i = 0; i < labels.length; i++) {
            // Builds one row for each dealtype from 1 to 9 with amount 3. Only dealtype 1 uses
            // type 2, which must give a plus sign and the 虚拟账户 pay type; all the others show a
            // minus and 一卡通. The amount 3 is shown as 3.00.
            PayInfoModel row = GsonUtils.getInstance().fromJson(
                    "{\"dealtype\":\"" + (i + 1) + "\",\"amount\":\"3\",\"type\":" + (i == 0 ? 2 : 1) + "}", PayInfoModel.class);
            PayInfoViewActivity detail = launch(PayInfoViewActivity.class,
                    new Intent(app(), PayInfoViewActivity.class).putExtra("info", row));
            assertEquals(labels[i], text(detail, R.id.payinfo_view_type));
            assertEquals((i == 0 ? "+" : "-") + "3.00", text(detail, R.id.payinfo_view_paymoney));
            assertEquals(i == 0 ? "虚拟账户" : "一卡通", text(detail, R.id.payinfo_view_pay_type));
        }
    }

    @Test
    public void searchFindsRowsOrNamesTheMissingKeyword() throws Exception {
        MainActivity main = loginZhang();
        click(main, R.id.home_payinfo_relative);
        click(PayInfoFragment.instance.getView().findViewById(R.id.payinfo_search));
        SearchActivity search = next(SearchActivity.class);
        // With an empty input the action button reads 取消; once text is typed it reads 搜索 and runs
        // the search.
        assertEquals("取消", text(search, R.id.search_search_or_canel));
        type(search, R.id.search_input, "电影");
        click(search, R.id.search_search_or_canel);
        waitUntil(() -> search.findViewById(R.id.search_no_result_show).getVisibility() == View.VISIBLE);
        // A search with no matches shows the keyword in the no-result view and hides the result
        // list.
        assertEquals("电影", text(search, R.id.search_main_key));
        assertEquals(View.GONE, search.findViewById(R.id.search_show_search_result).getVisibility());

        type(search, R.id.search_input, "食堂");
        assertEquals("搜索", text(search, R.id.search_search_or_canel));
        click(search, R.id.search_search_or_canel);
        RecyclerView rows = rows(search.findViewById(R.id.search_show_search_result), 3);
        assertEquals("食堂-望江一食堂", text(rows, 0, R.id.pay_info_details));
        click(rows.getChildAt(0));
        assertEquals("望江一食堂", text(next(PayInfoViewActivity.class), R.id.payinfo_view_address));

        // With the server gone, the network toast appears and the no-result view stays in place.
        serverGone(null, () -> {
            type(search, R.id.search_input, "电影");
            click(search, R.id.search_search_or_canel);
            waitForToast("网络连接失败,请检查网络连接!");
            settle();
            assertEquals(View.VISIBLE, search.findViewById(R.id.search_no_result_show).getVisibility());
            assertEquals(View.GONE, search.findViewById(R.id.search_show_search_result).getVisibility());
        });

        // The clear button empties the input, so the action reads 取消 again and a click on it
        // closes the page.
        click(search, R.id.search_canel);
        assertEquals("取消", text(search, R.id.search_search_or_canel));
        click(search, R.id.search_search_or_canel);
        assertTrue(search.isFinishing());
    }

    /**
     * Day names indexed from Sunday at 0, matching getDayOfWeek().getValue() % 7.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
}
