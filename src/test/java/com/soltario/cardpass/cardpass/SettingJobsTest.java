/*
 * Exercises the settings screen and the edit screens it opens. Each test starts from settings(),
 * or launches an edit screen directly after login. Where possible, a successful change is checked
 * twice: on screen, and then on the server, either by reading its JSON data or by logging out and
 * back in to see that the change was kept. Refusal tests feed a table of bad inputs, compare each
 * one with the latest toast, and end by checking that the screen stayed open and the server's
 * stored value did not change.
 */
package com.soltario.cardpass.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.activity.FedBackActivity;
import com.soltario.cardpass.cardpass.activity.LoginActivity;
import com.soltario.cardpass.cardpass.activity.MainActivity;
import com.soltario.cardpass.cardpass.activity.PassWordUpdateActivity;
import com.soltario.cardpass.cardpass.activity.PhoneUpdateActivity;
import com.soltario.cardpass.cardpass.activity.SettingActivity;
import com.soltario.cardpass.cardpass.activity.UserAgreementActivity;
import com.soltario.cardpass.cardpass.activity.WebViewActivity;
import com.soltario.cardpass.cardpass.customdialog.CustomDialog;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings (cache, update check, log out, pages, agreement), change phone, change login password, feedback. */
public class SettingJobsTest extends AppTestBase {

    /**
     * Logs in, taps the settings entry on the home screen and returns the settings screen that
     * opens.
     */
    private SettingActivity settings() {
        click(loginZhang(), R.id.home_user_set);
        return next(SettingActivity.class);
    }

    /**
     * Returns the latest dialog Robolectric recorded, which may already be dismissed, so callers
     * check isShowing where that matters.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowPhoneCacheVersionAndClearTheCache() throws Exception {
        // 3072 zero bytes in a subfolder show as 3072 / 1024 = 3.00KB, so the size count must
        // include subfolders.
        File cached = new File(app().getCacheDir(), "img/head.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3072]);
        // The file is written before settings opens, so the size is read with the file present.
        SettingActivity setting = settings();
        assertEquals("13800138000", text(setting, R.id.setting_text_one));
        assertEquals("3.00KB", text(setting, R.id.setting_text_two));
        assertEquals("1.0", text(setting, R.id.setting_text_three));

        // Clearing empties the whole cache folder, subfolder included, and the size drops to 0KB.
        click(setting, R.id.setting_menu_5);
        settle();
        assertEquals("0KB", text(setting, R.id.setting_text_two));
        assertEquals(0, app().getCacheDir().list().length);
    }

    @Test
    public void checkUpdateSaysUpToDateOrOffersTheDownload() {
        SettingActivity setting = settings();
        // While the server's version equals the app's 1.0, a toast reports that the app is
        // current.
        click(setting, R.id.setting_menu_8);
        waitForToast("当前版本已是最新版本!");

        // Raising the server version to 1.1 makes the same tap show an update dialog instead.
        server.data().addProperty("androidversion", "1.1");
        click(setting, R.id.setting_menu_8);
        waitUntil(() -> dialog() instanceof CustomDialog && dialog().isShowing());
        assertEquals("当前有新版本,是否需要更新!", dialogText(R.id.messageLabel));
        click(dialog().findViewById(R.id.submitButton));
        // Confirming starts a VIEW intent for the server's download page, which Robolectric
        // records rather than opening.
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/app/download.html", view.getDataString());
    }

    @Test
    public void logOutClearsTheStoredLogin() {
        SettingActivity setting = settings();
        click(setting, R.id.setting_log_out);
        assertEquals("确定退出登陆?", dialogText(R.id.messageLabel));
        click(dialog().findViewById(R.id.submitButton));
        LoginActivity login = next(LoginActivity.class);
        assertFalse(login.isFinishing());
        // Logging out leaves the token and user info as empty strings.
        assertEquals("", MySharePreferenceHelper.getAccessToken());
        assertEquals("", MySharePreferenceHelper.getUserInfo());
    }

    @Test
    public void problemsAboutAndAgreementPages() {
        SettingActivity setting = settings();
        // The three arrays are read by the same index as row, expected URL and expected title.
        int[] rows = {R.id.setting_menu_4, R.id.setting_menu_7};
        String[] urls = {ApiUtils.PROBLEM_URL, ApiUtils.ABOUT_URL};
        String[] titles = {"常见问题", "关于我们"};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            WebViewActivity web = next(WebViewActivity.class);
            assertEquals(titles[i], text(web, R.id.txt_sys_mes_title));
            WebView page = web.findViewById(R.id.webview);
            assertEquals(urls[i], shadowOf(page).getLastLoadedUrl());
            // Robolectric's WebView loads nothing, so the page-finished callback is called by hand
            // before the dialog check below.
            shadowOf(page).getWebViewClient().onPageFinished(page, urls[i]);
            // Returns to settings for the next row.
            leaveAndReturn(web);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        click(setting, R.id.setting_menu_6);
        assertTrue(text(next(UserAgreementActivity.class), R.id.agreement_text).length() > 0);
    }

    @Test
    public void changePhoneShowsAndStoresTheNewNumber() throws Exception {
        SettingActivity setting = settings();
        click(setting, R.id.setting_menu_1);
        PhoneUpdateActivity phone = next(PhoneUpdateActivity.class);
        type(phone, R.id.phone_up_input, "13912345678");
        click(phone, R.id.phone_up_submit);
        waitUntil(phone::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // The settings screen shows the new number without being reopened.
        assertEquals("13912345678", text(setting, R.id.setting_text_one));

        // Logging in again makes the phone come from the server, which shows the change was saved
        // there.
        closeActivities();
        MySharePreferenceHelper.exit();
        login("20230001", "123456");
        assertEquals("13912345678", MySharePreferenceHelper.getUserPhone());
    }

    @Test
    public void changePhoneRefusals() {
        loginZhang();
        PhoneUpdateActivity phone = launch(PhoneUpdateActivity.class);
        // Ten digits, then eleven digits that fail the number check.
        String[][] steps = {{"1391234567", "请输入11位手机号"}, {"12345678901", "您输入的不是合法手机号"}};
        for (String[] step : steps) {
            type(phone, R.id.phone_up_input, step[0]);
            click(phone, R.id.phone_up_submit);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertFalse(phone.isFinishing());
        // The server's copy of the phone is unchanged.
        assertEquals("13800138000", zhang().get("phone").getAsString());
    }

    @Test
    public void changeLoginPasswordThenTheNewOneLogsIn() throws Exception {
        SettingActivity setting = settings();
        click(setting, R.id.setting_menu_2);
        PassWordUpdateActivity pwd = next(PassWordUpdateActivity.class);
        // An info dialog opens with the password screen and must be confirmed before typing.
        assertEquals("这里修改的是APP的登录密码哟，要修改一卡通密码请至圈存机修改", dialogText(R.id.messageLabel));
        click(dialog().findViewById(R.id.submitButton));
        type(pwd, R.id.password_up_oldpwd, "123456");
        type(pwd, R.id.password_up_newpwd, "newpass1");
        type(pwd, R.id.password_up_newpwd_ok, "newpass1");
        click(pwd, R.id.password_submit);
        waitUntil(pwd::isFinishing);

        closeActivities();
        MySharePreferenceHelper.exit();
        // The wait checks that the home screen loads the user's name after signing in with the new
        // password.
        MainActivity main = login("20230001", "newpass1");
        waitUntil(() -> "张伟".equals(text(main, R.id.home_user_name)));
    }

    @Test
    public void changeLoginPasswordRefusals() {
        loginZhang();
        PassWordUpdateActivity pwd = launch(PassWordUpdateActivity.class);
        // Each row fills the old, new and confirm fields in order and expects this toast. A
        // five-character password is refused, while the eight-character newpass1 passes.
        String[][] steps = {
                {"", "", "", "请输入原登录密码"},
                {"123456", "12345", "", "请输入6位新密码"},
                {"123456", "newpass1", "", "请确认新密码"},
                {"123456", "newpass1", "newpass2", "两次密码输入不一致"},
        };
        for (String[] step : steps) {
            type(pwd, R.id.password_up_oldpwd, step[0]);
            type(pwd, R.id.password_up_newpwd, step[1]);
            type(pwd, R.id.password_up_newpwd_ok, step[2]);
            click(pwd, R.id.password_submit);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // The new-password field keeps newpass1 from the last row, so only the old password is
        // wrong, and the server refuses it.
        type(pwd, R.id.password_up_oldpwd, "wrong1");
        type(pwd, R.id.password_up_newpwd_ok, "newpass1");
        click(pwd, R.id.password_submit);
        waitForToast("原密码错误");
        settle();
        assertFalse(pwd.isFinishing());
        // The stored login password is unchanged.
        assertEquals("123456", zhang().get("loginPwd").getAsString());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        click(settings(), R.id.setting_menu_3);
        FedBackActivity feedback = next(FedBackActivity.class);
        type(feedback, R.id.fedback_input, "希望增加夜间模式");
        click(feedback, R.id.fedback_submit);
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The server keeps feedback as JSON objects with a feedback field, so the check matches on
        // the serialized text.
        assertTrue(server.data().getAsJsonArray("feedback").toString().contains("\"feedback\":\"希望增加夜间模式\""));
    }

    @Test
    public void feedbackRefusesEmptyText() {
        loginZhang();
        FedBackActivity feedback = launch(FedBackActivity.class);
        click(feedback, R.id.fedback_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(feedback.isFinishing());
        // The server received no feedback.
        assertEquals(0, server.data().getAsJsonArray("feedback").size());
    }
}
