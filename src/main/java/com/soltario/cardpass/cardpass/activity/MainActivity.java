/*
 * Home screen that hosts three fragments in a HomeViewPager above a bottom bar of three tabs.
 * Tapping a tab goes through setChange, which moves the pager and highlights that tab. At start it
 * also enables Umeng push, and once enabling succeeds it tags the device with the card id from
 * stored user info. onNewIntent stores each new intent so that onResume can react to an "info_id"
 * extra by opening the message tab and posting a YouMengPost event. Back needs two presses within
 * 2000 ms before the default handling runs.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.common.inter.ITagManager;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.activity.homeviewpageer.HomeViewPager;
import com.soltario.cardpass.cardpass.fragment.HomeFragment;
import com.soltario.cardpass.cardpass.fragment.MessageCenterFragment;
import com.soltario.cardpass.cardpass.fragment.PayInfoFragment;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.postmodel.YouMengPost;
import com.soltario.cardpass.cardpass.showmodel.User_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.youmengpush.MyPushIntentService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseFragmentActivity {

  /**
   * Tab ids double as page indices: setChange passes them to setCurrentItem, so they must match
   * the order in which fragments are added in bindUIViews.
   */
  public final static int HOME_TAG = 0x000;
  public final static int MSG_TAG = 0x001;
  public final static int PAY_TAG = 0x002;

  @Bind(R.id.vPager)
  HomeViewPager vPager;

  @Bind(R.id.home_home_img)
  ImageView homeHomeImg;
  @Bind(R.id.home_home_button)
  View homeHomeButton;
  @Bind(R.id.home_home_relative)
  RelativeLayout homeHomeRelative;
  @Bind(R.id.home_msg_img)
  ImageView homeMsgImg;
  @Bind(R.id.home_msg_button)
  View homeMsgButton;
  @Bind(R.id.home_msg_relative)
  RelativeLayout homeMsgRelative;
  @Bind(R.id.home_payinfo_img)
  ImageView homePayinfoImg;
  @Bind(R.id.home_payinfo_button)
  View homePayinfoButton;
  @Bind(R.id.home_payinfo_relative)
  RelativeLayout homePayinfoRelative;
  @Bind(R.id.container)
  LinearLayout container;

  private HomeFragment homeFragment;
  private PayInfoFragment payInfoFragment;
  private MessageCenterFragment messageCenterFragment;
  private FragmentManager fm;
  private ArrayList<Fragment> fragments;
  /**
   * Back-press timing: firstTime is the current press, secondTime the previous one and spaceTime
   * the gap between them. secondTime starts at 0, so the first press always gives a large gap.
   */
  private long firstTime, secondTime, spaceTime;
  private PushAgent mPushAgent;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_main);
    initYouMeng();
  }

  @Override void bindUIViews() {
    // Gives the pager a fixed id made from a string hash; FragmentStatePagerAdapter adds its
    // fragments to the container that has this id.
    vPager.setId("cdcp".hashCode());
    vPager.setOffscreenPageLimit(1);
    fm = getSupportFragmentManager();
    fragments = new ArrayList<>();
    homeFragment = HomeFragment.getInstance();
    messageCenterFragment = MessageCenterFragment.getInstance();
    payInfoFragment = PayInfoFragment.getInstance();
    // Indexes 0, 1 and 2 here are the pages for HOME_TAG, MSG_TAG and PAY_TAG.
    fragments.add(homeFragment);
    fragments.add(messageCenterFragment);
    fragments.add(payInfoFragment);
    vPager.setAdapter(new MainPageAdpter(fm));
    setChange(HOME_TAG);
  }

  @Override void registerUIAction() {

  }

  @OnClick({ R.id.home_home_relative, R.id.home_msg_relative, R.id.home_payinfo_relative })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.home_home_relative:
        setChange(HOME_TAG);
        break;
      case R.id.home_msg_relative:
        setChange(MSG_TAG);
        break;
      case R.id.home_payinfo_relative:
        setChange(PAY_TAG);
        break;
    }
  }

  /**
   * Example: presses at 10000 ms and 11500 ms. The first gives a gap of 10000 ms, which is over
   * 2000, so the toast shows and super is not called. The second gives 1500 ms, so super handles
   * the back key.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      firstTime = System.currentTimeMillis();
      spaceTime = firstTime - secondTime;
      secondTime = firstTime;
      if (spaceTime > 2000) {
        Toast.makeText(this, "再按一次退出" + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        return false;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Shows the indicator under the chosen tab, hides the other two and swaps the icons to their
   * highlighted or plain set, then moves the pager. An id outside the three tags changes no icons
   * but is still passed to setCurrentItem.
   */
  private void setChange(int id) {
    switch (id) {
      case HOME_TAG:
        homeHomeButton.setVisibility(View.VISIBLE);
        homeMsgButton.setVisibility(View.INVISIBLE);
        homePayinfoButton.setVisibility(View.INVISIBLE);
        homeHomeImg.setImageResource(R.mipmap.home_tab_cc_home);
        homeMsgImg.setImageResource(R.mipmap.home_tab_noc_message);
        homePayinfoImg.setImageResource(R.mipmap.home_tab_noc_jiaoyi);
        break;
      case MSG_TAG:
        homeHomeButton.setVisibility(View.INVISIBLE);
        homeMsgButton.setVisibility(View.VISIBLE);
        homePayinfoButton.setVisibility(View.INVISIBLE);
        homeHomeImg.setImageResource(R.mipmap.home_tab_noc_home);
        homeMsgImg.setImageResource(R.mipmap.home_tab_cc_message);
        homePayinfoImg.setImageResource(R.mipmap.home_tab_noc_jiaoyi);
        break;
      case PAY_TAG:
        homeHomeButton.setVisibility(View.INVISIBLE);
        homeMsgButton.setVisibility(View.INVISIBLE);
        homePayinfoButton.setVisibility(View.VISIBLE);
        homeHomeImg.setImageResource(R.mipmap.home_tab_noc_home);
        homeMsgImg.setImageResource(R.mipmap.home_tab_noc_message);
        homePayinfoImg.setImageResource(R.mipmap.home_tab_cc_jiaoyi);
        break;
    }
    vPager.setCurrentItem(id);
  }

  class MainPageAdpter extends FragmentStatePagerAdapter {

    public MainPageAdpter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Left empty, so pages scrolled out of range are never removed from the pager and keep their
     * views.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public int getCount() {
      // Zero pages until bindUIViews creates the list.
      return fragments == null ? 0 : fragments.size();
    }
  }

  /**
   * Called back by PushAgent.enable: success adds the card-id tag, while failure only logs the
   * registration id.
   */
  public IUmengCallback mEnableCallback = new IUmengCallback() {
    @Override public void onSuccess() {
      addTag();
    }

    @Override public void onFailure(String s, String s1) {
      // 注册失败
      String device_token = mPushAgent.getRegistrationId();
      logger.info("failure add tag:" + device_token);
    }
  };

  private void initYouMeng() {
    mPushAgent = PushAgent.getInstance(this);
    mPushAgent.onAppStart();
    mPushAgent.enable(mEnableCallback);
    mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);

    mPushAgent.getMessageHandler();
  }

  private void addTag() {
    // The tag stays empty when no user info is stored, parsing throws, or the card id is empty; it
    // is passed to add in every case.
    String tag = "";
    String data = MySharePreferenceHelper.getUserInfo();

    if (!TextUtils.isEmpty(data)) {
      try {
        User_AllModel userModel = GsonUtils.getInstance().fromJson(data, User_AllModel.class);
        if (userModel != null && userModel.getUserModel() != null && !TextUtils.isEmpty(
            userModel.getUserModel().getCardId())) {
          tag = userModel.getUserModel().getCardId();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    mPushAgent.getTagManager().add(new TagManager.TCallBack() {
      @Override public void onMessage(boolean isSuccess, ITagManager.Result result) {
        logger.info("add tag success");
      }
    }, tag);
  }

  @Override protected void onResume() {
    super.onResume();
    // An "info_id" extra switches to the message tab. Removing it stops later resumes, such as
    // returning from another screen, from switching again.
    String temStr = getIntent().getStringExtra("info_id");
    if (!TextUtils.isEmpty(temStr)) {
      setChange(MSG_TAG);
      getIntent().removeExtra("info_id");
      // after the pager has made its pages, so that the message center receives it
      vPager.post(new Runnable() {
        @Override public void run() {
          EventBus.getDefault().post(new YouMengPost(true));
        }
      });
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so that the following onResume reads the new "info_id" extra
    // rather than the launch intent's.
    setIntent(intent);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
