/*
 * Covers getting into the app: logging in with the test account, input checks on the login and
 * forgotten-password forms, reuse of a stored login, session expiry and a missing server. Results
 * are judged by toasts, by which activity starts next, and by the access token and user info kept
 * by MySharePreferenceHelper. Both of those must be empty after a refused or expired login.
 */
package com.soltario.cardpass.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltario.cardpass.cardpass.activity.ForgotPassWordActivity;
import com.soltario.cardpass.cardpass.activity.LoginActivity;
import com.soltario.cardpass.cardpass.activity.MainActivity;
import com.soltario.cardpass.cardpass.activity.ReportActivity;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in, reset a forgotten login password, session expiry and network failure. */
public class LoginJobsTest extends AppTestBase {

    @Test
    public void logInShowsTheUserOnTheHomeScreen() {
        MainActivity main = loginZhang();
        // The money views fill from a later request, so the test waits until they are not empty.
        waitUntil(() -> !text(main, R.id.home_card_money_big).isEmpty());
        assertEquals("张伟", text(main, R.id.home_user_name));
        assertEquals("一卡通号:20230001", text(main, R.id.home_user_cardnumber));
        assertEquals("一卡通余额:200.00", text(main, R.id.home_user_old_money));
        assertEquals("50.00", text(main, R.id.home_card_money_big) + text(main, R.id.home_card_money_small));
        // The building list is stored by a further request after login, so it is awaited
        // separately.
        waitUntil(() -> MySharePreferenceHelper.getLouDong().contains("望江校区"));
    }

    @Test
    public void logInRefusals() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_submit);
        assertEquals("请输入一卡通账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_card_id, "20230001");
        click(login, R.id.login_submit);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        // shownToastCount must be 2: one toast for each empty-field check and none from anywhere
        // else.
        assertEquals(1, ShadowToast.shownToastCount() - 1);

        type(login, R.id.login_pwd, "wrong1");
        click(login, R.id.login_submit);
        // A refused login keeps the login screen open and leaves the access token empty.
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", MySharePreferenceHelper.getAccessToken());
    }

    @Test
    public void aStoredLoginGoesStraightToTheHomeScreen() throws Exception {
        loginZhang();
        closeActivities();
        JsonObject stored = JsonParser.parseString(MySharePreferenceHelper.getUserInfo()).getAsJsonObject();
        // Removing headurl checks that a stored login without a head image URL still opens the
        // home screen.
        stored.getAsJsonObject("contents").remove("headurl");
        MySharePreferenceHelper.setUserInfo(stored.toString());
        LoginActivity again = launch(LoginActivity.class);
        // With stored user info, the login screen finishes at once and starts the home screen.
        assertTrue(again.isFinishing());
        MainActivity main = next(MainActivity.class);
        assertEquals("张伟", text(main, R.id.home_user_name));
        assertEquals("一卡通号:20230001", text(main, R.id.home_user_cardnumber));
    }

    @Test
    public void resetForgottenPasswordLogsInAndTheNewPasswordWorks() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_forgot);
        ForgotPassWordActivity forgot = next(ForgotPassWordActivity.class);
        type(forgot, R.id.forgot_pwd_id, "20230001");
        type(forgot, R.id.forgot_pwd_card_pwd, "666666");
        type(forgot, R.id.forgot_pwd_new_login_pwd, "newpass1");
        type(forgot, R.id.forgot_pwd_new_login_pwd_ok, "newpass1");
        click(forgot, R.id.forgot_pwd_submit);
        // A successful reset finishes the form and logs straight in, so the home screen starts
        // without a separate login.
        waitUntil(forgot::isFinishing);
        assertEquals("登录密码重置成功", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);

        closeActivities();
        // Clearing the stored login forces a real login, which proves the server now accepts the
        // new password.
        MySharePreferenceHelper.exit();
        MainActivity main = login("20230001", "newpass1");
        waitUntil(() -> "张伟".equals(text(main, R.id.home_user_name)));
    }

    @Test
    public void resetForgottenPasswordRefusals() {
        ForgotPassWordActivity forgot = launch(ForgotPassWordActivity.class);
        // Each step fills one more field in order; the second step shows that a 5-digit card
        // password is refused before any request is made.
        String[][] steps = {
                {"", "", "", "", "请输入一卡通账号"},
                {"20230001", "12345", "", "", "请输入6位一卡通密码"},
                {"20230001", "666666", "", "", "请设置登录密码"},
                {"20230001", "666666", "newpass1", "", "请再次输入密码"},
                {"20230001", "666666", "newpass1", "newpass2", "两次密码输入不一致"},
        };
        for (String[] step : steps) {
            type(forgot, R.id.forgot_pwd_id, step[0]);
            type(forgot, R.id.forgot_pwd_card_pwd, step[1]);
            type(forgot, R.id.forgot_pwd_new_login_pwd, step[2]);
            type(forgot, R.id.forgot_pwd_new_login_pwd_ok, step[3]);
            click(forgot, R.id.forgot_pwd_submit);
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        // Makes the confirmation match, so the only remaining fault is the wrong card password;
        // that yields both the card password toast and the reset failure toast.
        type(forgot, R.id.forgot_pwd_card_pwd, "123456");
        type(forgot, R.id.forgot_pwd_new_login_pwd_ok, "newpass1");
        click(forgot, R.id.forgot_pwd_submit);
        waitForToast("登录密码重置失败!");
        assertTrue(ShadowToast.showedToast("一卡通密码错误"));
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        MainActivity main = loginZhang();
        // After server.reset(), the report screen's request is answered as expired. That screen
        // then finishes, the home screen stays, the login screen is started, and the stored token
        // and user info become empty.
        server.reset();
        click(main.findViewById(R.id.home_guashi));
        ReportActivity report = next(ReportActivity.class);
        waitUntil(report::isFinishing);
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MySharePreferenceHelper.getAccessToken());
        assertEquals("", MySharePreferenceHelper.getUserInfo());
    }

    @Test
    public void noServerShowsTheNetworkToast() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // With the server gone, the request fails, so the network toast is shown and no activity
        // is started.
        serverGone(null, () -> {
            type(login, R.id.login_card_id, "20230001");
            type(login, R.id.login_pwd, "123456");
            click(login, R.id.login_submit);
            waitForToast("网络连接失败,请检查网络连接!");
            assertNull(shadowOf(app()).getNextStartedActivity());
        });
    }
}
