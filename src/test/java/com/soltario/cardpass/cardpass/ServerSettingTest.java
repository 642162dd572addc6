/*
 * Checks that the app's server address points at the local test server's port, and that a normal
 * signed request gets the building list into preferences. It also checks that the same kind of
 * request with one signature character changed is refused. The tampered request reuses the app's
 * own time and nonce values, so only the signature differs from a valid call.
 */
package com.soltario.cardpass.cardpass;

import static org.junit.Assert.assertEquals;

import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.showmodel.School_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.PostUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;

/** The server setting and the request signature the stand-in checks. */
public class ServerSettingTest extends AppTestBase {

    @Test
    public void signedRequestsReachTheSettingAndTamperedOnesAreRefused() {
        assertEquals("http://127.0.0.1:" + server.port() + "/scu/rest", ApiUtils.allAddress);
        PostUtil.getLouDongInfo();
        waitUntil(() -> !MySharePreferenceHelper.getLouDong().isEmpty());
        School_AllModel schools = GsonUtils.getInstance().fromJson(MySharePreferenceHelper.getLouDong(), School_AllModel.class);
        assertEquals("望江校区", schools.getSchoolModels().get(0).getName());

        String signature = UtilParams.getInstance().getParamSignatureValue();
        // The first character is flipped between 0 and 1: "0a9" becomes "1a9", and any other first
        // character becomes "0". This guarantees the signature differs from the valid one.
        OkHttpUtils.post().url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), (signature.startsWith("0") ? "1" : "0") + signature.substring(1))
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "25")
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // Reaching onResult would mean the bad signature was accepted, which fails
                        // the test.
                        throw new AssertionError("a tampered request was answered");
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
        // The refusal arrives as this toast, and the test passes once the toast appears.
        waitForToast("签名校验失败");
    }
}
