/*
 * Drives the donation screens end to end as the logged-in account: the project list, a project's
 * page, the donation form, payment by bank card or by campus card, and the donation wall. The
 * private helpers chain into each other. project opens the home donation list and picks a row,
 * form opens that project's form and fills amount and name, and icon reads which mipmap an
 * ImageView was built from. Balances and transactions are read back from the account record
 * returned by zhang(), so each payment test checks both the screen and the stored state.
 */
package com.soltario.cardpass.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltario.cardpass.cardpass.activity.ContributionActivity;
import com.soltario.cardpass.cardpass.activity.JuanzengSuccessActivity;
import com.soltario.cardpass.cardpass.activity.ProjectContributionActivity;
import com.soltario.cardpass.cardpass.activity.QiangContributionActivity;
import com.soltario.cardpass.cardpass.activity.WebViewActivity;
import com.soltario.cardpass.cardpass.activity.WriteContributionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Donation projects, donating by bank card or campus card, the donation wall. */
public class DonationJobsTest extends AppTestBase {

    /**
     * Opens the donation list from the home screen and clicks the given row; the tests here only
     * ever pass row 0 or row 1.
     */
    private ProjectContributionActivity project(int row) {
        click(loginZhang(), R.id.home_juanzeng);
        click(rows(next(ContributionActivity.class), 2).getChildAt(row));
        return next(ProjectContributionActivity.class);
    }

    /**
     * Starts from an already open project page and leaves the invoice and payment choices
     * untouched, so each caller finishes the form itself.
     */
    private WriteContributionActivity form(ProjectContributionActivity project, String amount, String name) {
        click(project, R.id.juanzengqiang_ican);
        WriteContributionActivity write = next(WriteContributionActivity.class);
        type(write, R.id.wirte_contribution_money, amount);
        type(write, R.id.wirte_contribution_user_name, name);
        return write;
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so toggle states can be
     * compared with R.mipmap ids instead of images.
     */
    private static int icon(WriteContributionActivity write, int id) {
        return shadowOf(((ImageView) write.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void projectsListOpensTheProjectWithItsPage() {
        click(loginZhang(), R.id.home_juanzeng);
        RecyclerView rows = rows(next(ContributionActivity.class), 2);
        assertEquals("图书馆新书募集", text(rows, 0, R.id.juanzeng_title));
        assertEquals("2026-10-08", text(rows, 0, R.id.juanzeng_time));
        assertEquals("为图书馆添置新书,欢迎师生捐赠。", text(rows, 0, R.id.juanzeng_details));

        // Row 0 was checked above but row 1 is clicked here, so the detail page must follow the
        // clicked position; its body is loaded from /project/2.html on the local test server.
        click(rows.getChildAt(1));
        ProjectContributionActivity project = next(ProjectContributionActivity.class);
        assertEquals("山区支教助学金", text(project, R.id.juanzengqiang_title));
        assertEquals("2026-11-01", text(project, R.id.juanzengqiang_time));
        WebView body = project.findViewById(R.id.juanzengqiang_webview);
        assertEquals("http://127.0.0.1:" + server.port() + "/project/2.html", shadowOf(body).getLastLoadedUrl());
    }

    @Test
    public void donateByBankCardOpensThePaymentPage() {
        WriteContributionActivity write = form(project(0), "10", "张伟");
        type(write, R.id.wirte_contribution_fp_name, "计算机学院");
        type(write, R.id.wirte_contribution_fp_address, "望江校区1号楼");
        click(write, R.id.wirte_contribution_bank_card);
        // Paying by bank card hands off to a web page, so the form finishes before the page opens;
        // the card balance stays at 200.00 because nothing is charged at this point.
        waitUntil(write::isFinishing);
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals("银行卡支付", text(page, R.id.txt_sys_mes_title));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:" + server.port() + "/pay/donate.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("200.00", zhang().get("YKTremain").getAsString());
    }

    @Test
    public void donateByCampusCardPaysAndShowsOnTheWall() {
        ProjectContributionActivity project = project(1);
        WriteContributionActivity write = form(project, "10", "张伟");
        // Turns the invoice off, so the title and address fields that form left empty are not
        // asked for before the card password keypad appears.
        click(write, R.id.wirte_contribution_fp_nm);
        click(write, R.id.wirte_contribution_card_pass);
        keypad("666666");
        waitUntil(write::isFinishing);
        JuanzengSuccessActivity success = next(JuanzengSuccessActivity.class);
        assertEquals("感谢您对「山区支教助学金」的捐赠!", text(success, R.id.juanzeng_success_title));
        // The campus card is charged: 200.00 minus 10 gives 190.00, and the last transaction
        // records dealtype 6, the amount and the project title in its address field.
        assertEquals("190.00", zhang().get("YKTremain").getAsString());
        JsonArray deals = zhang().getAsJsonArray("transactions");
        JsonObject deal = deals.get(deals.size() - 1).getAsJsonObject();
        assertEquals("6 10.00 山区支教助学金", deal.get("dealtype").getAsString() + " "
                + deal.get("amount").getAsString() + " " + deal.get("address").getAsString());

        // The project page is still open beneath the finished form, so the wall is reached from
        // it; the wall held 2 entries before, so it now counts 3, with the new donation in row 0.
        click(project, R.id.juanzengqiang_qiang);
        QiangContributionActivity wall = next(QiangContributionActivity.class);
        RecyclerView rows = rows(wall, 3);
        assertEquals("共3人次捐赠", text(wall, R.id.qiang_total));
        assertEquals("张伟", text(rows, 0, R.id.qiang_juanzeng_adapter_name));
        assertEquals("10.00元", text(rows, 0, R.id.qiang_juanzeng_adapter_money));
    }

    @Test
    public void donationWallListsDonorsInAlternatingColours() {
        click(project(1), R.id.juanzengqiang_qiang);
        QiangContributionActivity wall = next(QiangContributionActivity.class);
        RecyclerView rows = rows(wall, 2);
        assertEquals("山区支教助学金", text(wall, R.id.qiang_title));
        assertEquals("共2人次捐赠", text(wall, R.id.qiang_total));
        String[][] donors = {{"陈静", "30.00元", "2026-11-18"}, {"刘洋", "100.00元", "2026-11-05"}};
        // Even rows are white and odd rows light grey: row 0 expects 255,255,255 and row 1 expects
        // 249,249,249.
        int[] colours = {Color.rgb(255, 255, 255), Color.rgb(249, 249, 249)};
        for (int i = 0; i < 2; i++) {
            assertEquals(donors[i][0], text(rows, i, R.id.qiang_juanzeng_adapter_name));
            assertEquals(donors[i][1], text(rows, i, R.id.qiang_juanzeng_adapter_money));
            assertEquals(donors[i][2], text(rows, i, R.id.qiang_juanzeng_adapter_time));
            View row = rows.getChildAt(i);
            assertEquals(colours[i], ((ColorDrawable) row.getBackground()).getColor());
        }
    }

    @Test
    public void donationFormRefusals() {
        WriteContributionActivity write = form(project(0), "", "");
        // Each step fills one more field, so the toast shows which check fires first: amount, then
        // name, then invoice title, then address.
        String[][] steps = {
                {"", "", "", "", "请输入捐赠金额"},
                {"10", "", "", "", "请输入姓名"},
                {"10", "张伟", "", "", "请填写发票抬头"},
                {"10", "张伟", "计算机学院", "", "请填写寄送地址"},
        };
        for (String[] step : steps) {
            type(write, R.id.wirte_contribution_money, step[0]);
            type(write, R.id.wirte_contribution_user_name, step[1]);
            type(write, R.id.wirte_contribution_fp_name, step[2]);
            type(write, R.id.wirte_contribution_fp_address, step[3]);
            click(write, R.id.wirte_contribution_card_pass);
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused submits may open the password popup.
        assertNull(popup());

        // anonymous and no invoice: the blocks hide and their fields are no longer asked for
        type(write, R.id.wirte_contribution_user_name, "");
        type(write, R.id.wirte_contribution_fp_name, "");
        click(write, R.id.wirte_contribution_user_nm);
        click(write, R.id.wirte_contribution_fp_nm);
        assertEquals(View.GONE, write.findViewById(R.id.wirte_contribution_user_nm_show).getVisibility());
        assertEquals(View.GONE, write.findViewById(R.id.wirte_contribution_fp_show).getVisibility());
        // After the two taps, the anonymous toggle shows its open image and the invoice toggle
        // shows its close image.
        assertEquals(R.mipmap.juanzeng_write_open, icon(write, R.id.wirte_contribution_user_nm));
        assertEquals(R.mipmap.juanzeng_write_close, icon(write, R.id.wirte_contribution_fp_nm));
        click(write, R.id.wirte_contribution_card_pass);
        // A wrong card password must leave the form open and the balance at 200.00 once the dialog
        // has closed.
        keypad("123456");
        waitForToast("一卡通密码错误");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(write.isFinishing());
        assertEquals("200.00", zhang().get("YKTremain").getAsString());
    }
}
