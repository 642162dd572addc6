/*
 * Drives the campus-card payment screens end to end against the local test server. Each test logs
 * in, works through the picker, room and amount screens, enters a six-digit PIN on the keypad, and
 * then checks either the success popup or a refusal toast. Success cases read balances and records
 * back from the app or from the server's JSON, so every test depends on the seeded card balance,
 * meter readings and accounts. The refusal tests end by checking that failed attempts left those
 * values as they were. The helpers wrap login, picker rows and popup text so that the tests read
 * as user steps.
 */
package com.soltario.cardpass.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.activity.*;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.popwindows.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Electricity, air-conditioning and campus-network top-ups; reporting a found card. */
public class PaymentJobsTest extends AppTestBase {

    /** Gives the second campus's building the name of one in the first campus. */
    private static void sameBuildingName(String name) {
        // Writes straight into the server's seed data, so it has to run before loginWithBuildings,
        // whose wait then sees the renamed building in the stored list.
        server.data().getAsJsonArray("campuses").get(1).getAsJsonObject().getAsJsonArray("dorms").get(0)
                .getAsJsonObject().addProperty("name", name);
    }

    /**
     * The pickers are filled from the building list kept in preferences, so the test waits until
     * that list holds the first campus's name before it opens any picker.
     */
    private MainActivity loginWithBuildings() {
        MainActivity main = loginZhang();
        waitUntil(() -> MySharePreferenceHelper.getLouDong().contains("望江校区"));
        return main;
    }

    /** Opens a campus, building or unit picker and taps one of its rows. */
    private static void choose(Activity screen, int picker, int position) {
        // Tapping the picker creates the popup that popup() returns. getChildAt counts only
        // laid-out rows, and the row index is passed as both position and item id.
        click(screen, picker);
        ListView list = popup().getContentView().findViewById(R.id.select_school_list);
        list.performItemClick(list.getChildAt(position), position, position);
        // Runs queued main-thread work so that the selection and the popup closing take effect
        // before the next step.
        idle();
    }

    /**
     * Reads a TextView inside the current popup; the cast fails if the id names another kind of
     * view.
     */
    private static String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void payElectricity() {
        MainActivity main = loginWithBuildings();
        click(main, R.id.home_light);
        LightActivity light = next(LightActivity.class);
        // Campus 0, building 0, unit 0. The unit picker on this screen uses the air_cz id.
        choose(light, R.id.light_sel_school_click, 0);
        choose(light, R.id.light_sel_loudong_click, 0);
        choose(light, R.id.air_cz_units_click, 0);
        type(light, R.id.light_sel_room, "302");
        click(light, R.id.light_sel_submit);
        waitUntil(light::isFinishing);
        LightAddActivity add = next(LightAddActivity.class);
        assertEquals("35.50度", text(add, R.id.light_up_dianliang));
        type(add, R.id.light_up_input, "12");
        click(add, R.id.light_up_submit);
        // 666666 is the seeded card PIN; 123456 is used as the wrong one.
        keypad("666666");
        waitUntil(() -> popup() instanceof LightAndKongTiaoPopWindow);
        assertEquals("您已成功充值12元", popupText(R.id.success_cz_money));
        assertEquals("59.50", popupText(R.id.success_cz_all_money));
        click(popup().getContentView().findViewById(R.id.success_cz_ok));
        assertTrue(add.isFinishing());

        // Pauses and resumes the home screen before its balance is read. The balance falls from
        // 200.00 to 188.00, which is the 12 just paid.
        leaveAndReturn(main);
        waitUntil(() -> "一卡通余额:188.00".equals(text(main, R.id.home_user_old_money)));
        click(main, R.id.home_payinfo_relative);
        // The payment list is filled after a request, so the test waits until its first row
        // exists.
        waitUntil(() -> main.findViewById(R.id.pay_info_money) != null);
        assertEquals("-12.00", text(main, R.id.pay_info_money));
        // The record detail joins the payment type, campus, building, unit and room.
        assertEquals("照明缴费-望江校区一舍一单元302", text(main, R.id.pay_info_details));
    }

    @Test
    public void electricityRefusals() {
        // With the two campuses now sharing a building name, clearing the building on a campus
        // change cannot pass by matching names alone.
        sameBuildingName("一舍");
        loginWithBuildings();
        LightActivity light = launch(LightActivity.class);
        // Submitting with nothing chosen, then opening the building picker without a campus, are
        // each refused with a toast.
        click(light, R.id.light_sel_submit);
        assertEquals("请选择校区", ShadowToast.getTextOfLatestToast());
        click(light, R.id.light_sel_loudong_click);
        assertEquals("请先选择校区", ShadowToast.getTextOfLatestToast());
        choose(light, R.id.light_sel_school_click, 0);
        choose(light, R.id.light_sel_loudong_click, 0);
        // Switching campus after a building was picked drops that building, even though the new
        // campus has one with the same name. Submitting then asks for the building again.
        choose(light, R.id.light_sel_school_click, 1);
        click(light, R.id.light_sel_submit);
        assertEquals("宿舍楼栋号", ShadowToast.getTextOfLatestToast());
        choose(light, R.id.light_sel_loudong_click, 0);
        click(light, R.id.light_sel_submit);
        assertEquals("请输入房间号", ShadowToast.getTextOfLatestToast());
        // Checks that these refusals left no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(light, R.id.light_sel_room, "520");
        click(light, R.id.light_sel_submit);
        waitUntil(light::isFinishing);
        LightAddActivity add = next(LightAddActivity.class);
        type(add, R.id.light_up_input, "10");
        click(add, R.id.light_up_submit);
        keypad("666666");
        waitUntil(() -> popup() instanceof LightAndKongTiaoPopWindow);
        // One 10-yuan charge succeeds first, so the later failures are checked against an already
        // changed balance.
        popup().dismiss();
        // Each row is amount, PIN and expected toast: a wrong PIN, then 500 yuan against the
        // 190.00 left.
        String[][] tries = {{"10", "123456", "一卡通密码错误"}, {"500", "666666", "一卡通余额不足"}};
        for (String[] attempt : tries) {
            type(add, R.id.light_up_input, attempt[0]);
            click(add, R.id.light_up_submit);
            keypad(attempt[1]);
            waitForToast(attempt[2]);
            // Lets pending work finish, so a late success popup would be caught by the next
            // assert.
            settle();
            assertFalse(popup() instanceof LightAndKongTiaoPopWindow);
        }
        // The reading and the card balance reflect only the one success: 200.00 minus 10 gives
        // 190.00.
        assertEquals("80.00度", text(add, R.id.light_up_dianliang));
        assertEquals("190.00", zhang().get("YKTremain").getAsString());
    }

    @Test
    public void payAirConditioning() {
        sameBuildingName("二舍");
        MainActivity main = loginWithBuildings();
        click(main, R.id.home_kongtiaojiaofei);
        AirConditionActivity air = next(AirConditionActivity.class);
        // Picks campus 1 and a building, then switches back to campus 0 and its second building,
        // so the final choice must come from campus 0's list.
        choose(air, R.id.air_cz_school_click, 1);
        choose(air, R.id.air_cz_loudong_click, 0);
        choose(air, R.id.air_cz_school_click, 0);
        choose(air, R.id.air_cz_loudong_click, 1);
        // For this campus and building the unit picker stays hidden.
        assertFalse(air.findViewById(R.id.air_cz_units_click).isShown());
        type(air, R.id.air_cz_room, "115");
        type(air, R.id.air_cz_room_child, "a");
        // The room suffix field turns lowercase input into uppercase.
        assertEquals("A", text(air, R.id.air_cz_room_child));
        click(air, R.id.air_cz_submit);
        waitUntil(air::isFinishing);
        AirAddActivity add = next(AirAddActivity.class);
        assertEquals("3.50度", text(add, R.id.air_up_dianliang));
        type(add, R.id.air_up_input, "5");
        click(add, R.id.air_up_submit);
        keypad("666666");
        waitUntil(() -> popup() instanceof LightAndKongTiaoPopWindow);
        assertEquals("13.50", popupText(R.id.success_cz_all_money));

        popup().dismiss();
        // The amount field still holds 5 from the first payment, so resubmitting needs only a PIN.
        click(add, R.id.air_up_submit);
        keypad("123456");
        waitForToast("一卡通密码错误");
        settle();
        assertFalse(popup() instanceof LightAndKongTiaoPopWindow);
    }

    @Test
    public void payCampusNetwork() {
        // The network top-up needs no building list, so a plain login is enough.
        MainActivity main = loginZhang();
        click(main, R.id.home_wifijiaofei);
        WifiSelectActivity select = next(WifiSelectActivity.class);
        type(select, R.id.wifi_sel_number, "zw2023");
        click(select, R.id.wifi_sel_submit);
        waitUntil(select::isFinishing);
        WifiAddActivity add = next(WifiAddActivity.class);
        // The seeded balance of account zw2023; 15.00 plus 20 gives the 35.00 in the popup.
        assertEquals("15.00元", text(add, R.id.wifi_up_yue));
        type(add, R.id.wifi_up_number, "zw2023");
        type(add, R.id.wifi_up_input, "20");
        click(add, R.id.wifi_up_submit);
        keypad("666666");
        waitUntil(() -> popup() instanceof CzSuccessPopWindow);
        assertEquals("35.00", popupText(R.id.success_cz_all_money));
    }

    @Test
    public void campusNetworkRefusals() {
        loginZhang();
        WifiSelectActivity select = launch(WifiSelectActivity.class);
        // An unknown account is refused, and the search screen stays open.
        type(select, R.id.wifi_sel_number, "nobody");
        click(select, R.id.wifi_sel_submit);
        waitForToast("宽带账号不存在");
        settle();
        assertFalse(select.isFinishing());

        type(select, R.id.wifi_sel_number, "zw2023");
        click(select, R.id.wifi_sel_submit);
        waitUntil(select::isFinishing);
        WifiAddActivity add = next(WifiAddActivity.class);
        // The top-up screen requires its account to match the searched one, and it refuses before
        // any popup opens.
        type(add, R.id.wifi_up_number, "ln1008");
        click(add, R.id.wifi_up_submit);
        assertEquals("当前输入账号与查询账号不一致,请检查!", ShadowToast.getTextOfLatestToast());
        assertNull(popup());

        type(add, R.id.wifi_up_number, "zw2023");
        type(add, R.id.wifi_up_input, "5");
        click(add, R.id.wifi_up_submit);
        keypad("666666");
        waitUntil(() -> popup() instanceof CzSuccessPopWindow);
        popup().dismiss();
        click(add, R.id.wifi_up_submit);
        keypad("123456");
        waitForToast("一卡通密码错误");
        settle();
        assertFalse(popup() instanceof CzSuccessPopWindow);
        // Only the 5-yuan top-up counts: 15.00 + 5 = 20.00, and the wrong-PIN attempt left the
        // balance unchanged.
        assertEquals("20.00元", text(add, R.id.wifi_up_yue));
    }

    @Test
    public void reportAFoundCardAndTheOwnerReadsIt() throws Exception {
        MainActivity main = loginZhang();
        click(main, R.id.home_jiankainfo);
        PickUpCardInfoActivity found = next(PickUpCardInfoActivity.class);
        // 10080002 is another seeded card; the report reaches its owner as a message.
        type(found, R.id.pick_up_card_input_number, "10080002");
        type(found, R.id.pick_up_card_input_phone, "13900139000");
        type(found, R.id.pick_up_card_input_msg, "在图书馆二楼服务台领取");
        click(found, R.id.pick_up_card_submit);
        waitUntil(() -> popup() instanceof SubmitSuccessPopWindow);
        assertEquals("感谢您的捡卡上报信息，我们会第一时间通知对方", popupText(R.id.success_cz_money));
        click(popup().getContentView().findViewById(R.id.success_cz_ok));
        assertTrue(found.isFinishing());

        // Closes all screens and clears the stored login before signing in as the card's owner
        // with that owner's password.
        closeActivities();
        MySharePreferenceHelper.exit();
        MainActivity owner = login("10080002", "abcdef");
        click(owner, R.id.home_msg_relative);
        click(owner, R.id.message_user_text);
        waitUntil(() -> owner.findViewById(R.id.user_msg_button) != null);
        assertEquals("在图书馆二楼服务台领取", text(owner, R.id.user_msg_button));
        // The owner's message carries the finder's note and phone number.
        assertEquals("您的一卡通已被拾获,拾卡人电话:13900139000", text(owner, R.id.user_msg_top));
    }

    @Test
    public void foundCardRefusals() {
        loginZhang();
        PickUpCardInfoActivity found = launch(PickUpCardInfoActivity.class);
        type(found, R.id.pick_up_card_input_number, "10080002");
        // Each row is phone, message and expected toast, with the card number fixed. The rows
        // cover ten digits, eleven digits that fail the number check, and an empty message.
        String[][] steps = {
                {"1390013900", "x", "请输入11位手机号"},
                {"23900139000", "x", "您输入的不是合法手机号"},
                {"13900139000", "", "请输入留言"},
        };
        for (String[] step : steps) {
            type(found, R.id.pick_up_card_input_phone, step[0]);
            type(found, R.id.pick_up_card_input_msg, step[1]);
            click(found, R.id.pick_up_card_submit);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // These refusals leave no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A well-formed report for an unknown card is refused by the server, and no success popup
        // appears.
        type(found, R.id.pick_up_card_input_number, "99999999");
        type(found, R.id.pick_up_card_input_msg, "x");
        click(found, R.id.pick_up_card_submit);
        waitForToast("该一卡通号不存在");
        settle();
        assertNull(popup());
    }
}
