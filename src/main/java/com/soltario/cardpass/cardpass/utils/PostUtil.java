/*
 * Sends two background POST requests to the same ApiUtils.allAddress endpoint, each signed with
 * time, signature and nonce parameters from the UtilParams singleton and told apart only by the
 * type parameter. Each success callback writes the raw response string into
 * MySharePreferenceHelper, so other code reads the result from there later rather than from a
 * return value. Neither method parses, reports or retries anything, and the two share no state, so
 * they may complete in either order.
 */
package com.soltario.cardpass.cardpass.utils;

import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.zhy.http.okhttp.OkHttpUtils;

public class PostUtil {
    /**
     * 获取楼栋信息并存好数据
     */
    public static void getLouDongInfo() {
        // The three signing values are read from UtilParams each time the request is built; type
        // 25 picks this query on the shared endpoint.
        OkHttpUtils.post().url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "25")
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // Only an answer with result 0 gets here; its raw string is stored unparsed.
                        MySharePreferenceHelper.setLouDong(response);
                    }

                    // Failures are swallowed: nothing is written, so the stored preference keeps
                    // whatever it held before.
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 获取系统的版本信息并存好数据
     */
    public static void getSystemVersion() {
        // Same request as above except type 26; the response is stored only when onResult runs.
        OkHttpUtils.post().url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "26")
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        MySharePreferenceHelper.setSystemVersion(response);
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }
}
