/*
 * Settings screen that shows the user's phone, the cache size and the installed version name, and
 * sends each row tap to another screen, a cache clear, an update check or logout. onCreate sets
 * the layout, registers with EventBus and fills the labels; every tap arrives through one onClick
 * that switches on the view id. The update check posts to the server, stores the raw response,
 * parses it and compares its Android version string with the installed versionName, then shows an
 * update dialog on the main thread when they differ. The activity stays registered with EventBus
 * from onCreate to onDestroy, so UpPhoneSys events can refresh the phone label.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltario.cardpass.cardpass.MainApplication;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.customdialog.CustomDialog;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.showmodel.SystemVersionModel;
import com.soltario.cardpass.cardpass.showmodel.SystemVersion_AllModel;
import com.soltario.cardpass.cardpass.showmodel.UpPhoneSys;
import com.soltario.cardpass.cardpass.utils.ClearCache;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.setting_img_back)
    ImageView settingImgBack;
    @Bind(R.id.setting_text_one)
    TextView settingTextOne;
    @Bind(R.id.setting_menu_1)
    RelativeLayout settingMenu1;
    @Bind(R.id.setting_menu_2)
    RelativeLayout settingMenu2;
    @Bind(R.id.setting_menu_3)
    RelativeLayout settingMenu3;
    @Bind(R.id.setting_menu_4)
    RelativeLayout settingMenu4;
    @Bind(R.id.setting_text_two)
    TextView settingTextTwo;
    @Bind(R.id.setting_menu_5)
    RelativeLayout settingMenu5;
    @Bind(R.id.setting_menu_6)
    RelativeLayout settingMenu6;
    @Bind(R.id.setting_menu_7)
    RelativeLayout settingMenu7;
    @Bind(R.id.setting_text_three)
    TextView settingTextThree;
    @Bind(R.id.setting_menu_8)
    RelativeLayout settingMenu8;

    /**
     * Display text for the cache row; it starts at 0KB and is replaced by ClearCache's formatted
     * total in initInfo.
     */
    String cacheSize = "0KB";
    /**
     * Numeric cache size, used only to decide whether tapping menu 5 clears anything; it stays at
     * 0.00 if the size lookup throws, and then the clear row does nothing.
     */
    double cacheSizeDouble = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Paired with unregister in onDestroy; without this registration onEvent would never
        // receive UpPhoneSys events.
        EventBus.getDefault().register(this);
        initInfo();
    }


    private void initInfo() {
        // Both cache lookups share one try, so a failure in either leaves the cache label at its
        // layout text, while the version and phone steps below still run.
        try {
            cacheSizeDouble = ClearCache.getCacheSize(SettingActivity.this);
            cacheSize = ClearCache.getTotalCacheSize(SettingActivity.this);
            settingTextTwo.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initVersion();
        // The phone label is written only when a number is stored, otherwise it keeps its layout
        // text; the empty-string prefix turns the value into a String for setText.
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getUserPhone()))
            settingTextOne.setText("" + MySharePreferenceHelper.getUserPhone());
    }

    private void initVersion() {
        // Reads the installed versionName of this package, with flag 0 asking for no extra package
        // data; a NameNotFoundException is only logged and the version label keeps its layout
        // text.
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            String infoName = info.versionName;
            settingTextThree.setText(infoName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * One handler for every clickable id wired in the ViewBinder; it chooses the action by
     * view.getId(), and each id in this list has its own case below.
     */
    @OnClick({R.id.setting_img_back, R.id.setting_menu_1, R.id.setting_menu_2, R.id.setting_menu_3, R.id.setting_menu_4, R.id.setting_menu_5,
            R.id.setting_menu_6, R.id.setting_menu_7, R.id.setting_log_out, R.id.setting_menu_8})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_img_back:
                finish();
                break;
            case R.id.setting_menu_1:
                Intent it = new Intent(SettingActivity.this, PhoneUpdateActivity.class);
                startActivity(it);
                break;
            case R.id.setting_menu_2:
                startActivity(new Intent(SettingActivity.this, PassWordUpdateActivity.class));
                break;
            case R.id.setting_menu_3:
                startActivity(new Intent(SettingActivity.this, FedBackActivity.class));
                break;
            case R.id.setting_menu_4:
                // Opens the shared WebViewActivity with a URL from ApiUtils and the title text
                // that the web screen shows.
                WebViewActivity.invokeActivity(SettingActivity.this, ApiUtils.PROBLEM_URL, "常见问题");
                break;
            case R.id.setting_menu_5:
                // Clears only when the last measured size is above zero. The label first shows a
                // progress text, and after a fixed 2000 ms it is set to 0KB on a timer, not from
                // any result of clearAllCache.
                if (cacheSizeDouble > 0) {
                    settingTextTwo.setText("正在清除缓存...");
                    ClearCache.clearAllCache(SettingActivity.this);
                    // A Handler on the main looper makes the delayed label write run on the UI
                    // thread.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            settingTextTwo.setText("0KB");
                        }
                    }, 2000);
                }
                break;
            case R.id.setting_menu_6:
                startActivity(new Intent(SettingActivity.this, UserAgreementActivity.class));
                break;
            case R.id.setting_menu_7:
                WebViewActivity.invokeActivity(SettingActivity.this, ApiUtils.ABOUT_URL, "关于我们");
                break;
            case R.id.setting_menu_8:
                getSystemVersion();
                break;
            case R.id.setting_log_out:
                exitLog();
                break;
        }

    }

    /**
     * 获取系统版本
     */
    private void getSystemVersion() {
        // Posts to ApiUtils.allAddress with the time, signature and nonce name/value pairs from
        // UtilParams plus a type parameter of 26; MyStringCallBack handles the reply.
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "26")
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // The raw response is saved before parsing, so it is stored even if
                        // parsing or the version comparison fails afterwards.
                        MySharePreferenceHelper.setSystemVersion(response);
                        SystemVersion_AllModel sys = GsonUtils.getInstance().fromJson(response, SystemVersion_AllModel.class);
                        isUpdateVersion(sys.getSystemVersionModel());
                    }

                    // A failed request ends here with no message and no retry, and onAfter
                    // likewise does nothing.
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 退出
     */
    private void exitLog() {
        // Logout runs only from the submit button's listener; the dialog sets only the cancel
        // button's text, so cancelling leads to no logout.
        final CustomDialog cus = new CustomDialog(SettingActivity.this);
        cus.setTitle("退出提示");
        cus.setMessage("确定退出登陆?");
        cus.setSubmitButtonText("确定");
        cus.setCancelButtonText("取消");
        cus.setSubmitButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cus.dismiss();
                // Order matters: the application's activity manager pops every activity except
                // MainActivity, LoginActivity is started, stored user data is cleared through
                // MySharePreferenceHelper.exit, and then this screen finishes.
                MainApplication app = (MainApplication) MainApplication.getInstance().getApplicationContext();
                app.getActivityManager().popAllActivityExceptOne(MainActivity.class);
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                MySharePreferenceHelper.exit();
                finish();
            }
        });
        cus.show();
    }

    /**
     * 检测是否需要更新
     */
    private void isUpdateVersion(SystemVersionModel versionModel) {
        // Plain string equality decides the outcome: a server value of 1.0.0 against an installed
        // 1.0.1 still differs and opens the update dialog, and only an identical string shows the
        // up-to-date toast.
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            String infoName = info.versionName;
            if (!infoName.equals(versionModel.getAndroidversion()))
                showUpdateVersion(versionModel);
            else
                ToastUtils.show("当前版本已是最新版本!");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新版本
     *
     * @param versionModel
     */
    private void showUpdateVersion(final SystemVersionModel versionModel) {
        // Posting to the main looper makes the dialog be built and shown on the UI thread,
        // whatever thread calls this method.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final CustomDialog dialog = new CustomDialog(SettingActivity.this);
                dialog.hideTile();
                dialog.setTitle("提示");
                dialog.setMessage("当前有新版本,是否需要更新!");
                dialog.setSubmitButtonText("更新");
                dialog.setSubmitButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The server-provided address is handed to whatever app handles
                        // ACTION_VIEW for that Uri; no download happens inside this app.
                        Uri uri = Uri.parse(versionModel.getAndroidurl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                dialog.setCancelButtonText("取消");
                dialog.setCancelButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }


    @Subscribe
    public void onEvent(UpPhoneSys event) {
        settingTextOne.setText("" + event.getPhone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops any later events from reaching this destroyed activity and its
        // views.
        EventBus.getDefault().unregister(this);
    }
}
