/*
 * Fills the HomeFragment view fields from its inflated layout and sends taps on the tappable views
 * to the fragment's single onClick method. bind looks up each id through ButterKnife's Finder and
 * casts the view to the field's type. For the ids named in the fragment's click binding, it also
 * attaches a listener that passes the tapped view to target.onClick, so the fragment can tell them
 * apart by id. unbind clears every field that bind set. The fragment calls bind in onCreateView
 * and unbind in onDestroyView, and its null checks rely on unbind having cleared the fields.
 */
package com.soltario.cardpass.cardpass.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class HomeFragment$$ViewBinder<T extends com.soltario.cardpass.cardpass.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, and each listener is attached to the current
    // view before the variable is reassigned.
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.home_user_set, "field 'homeUserSet' and method 'onClick'");
    target.homeUserSet = finder.castView(view, R.id.home_user_set, "field 'homeUserSet'");
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so one quick double tap does
    // not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar and the info area both forward to the same onClick, which opens the same screen
    // for either of them.
    view = finder.findRequiredView(source, R.id.home_user_head, "field 'homeUserHead' and method 'onClick'");
    target.homeUserHead = finder.castView(view, R.id.home_user_head, "field 'homeUserHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Name, card number and old balance are display-only, so they get a field but no listener.
    view = finder.findRequiredView(source, R.id.home_user_name, "field 'homeUserName'");
    target.homeUserName = finder.castView(view, R.id.home_user_name, "field 'homeUserName'");
    view = finder.findRequiredView(source, R.id.home_user_cardnumber, "field 'homeUserCardnumber'");
    target.homeUserCardnumber = finder.castView(view, R.id.home_user_cardnumber, "field 'homeUserCardnumber'");
    view = finder.findRequiredView(source, R.id.home_user_old_money, "field 'homeUserOldMoney'");
    target.homeUserOldMoney = finder.castView(view, R.id.home_user_old_money, "field 'homeUserOldMoney'");
    // This row is both bound to a field and used as a click target.
    view = finder.findRequiredView(source, R.id.home_user_info, "field 'homeUserInfo' and method 'onClick'");
    target.homeUserInfo = finder.castView(view, R.id.home_user_info, "field 'homeUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance is split across these two labels: the whole part goes in the big one and the
    // fraction in the small one.
    view = finder.findRequiredView(source, R.id.home_card_money_big, "field 'homeCardMoneyBig'");
    target.homeCardMoneyBig = finder.castView(view, R.id.home_card_money_big, "field 'homeCardMoneyBig'");
    view = finder.findRequiredView(source, R.id.home_card_money_small, "field 'homeCardMoneySmall'");
    target.homeCardMoneySmall = finder.castView(view, R.id.home_card_money_small, "field 'homeCardMoneySmall'");
    // Each service tile from here down to the card-info tile follows the same pattern: bind the
    // field, then forward its clicks to onClick.
    view = finder.findRequiredView(source, R.id.home_juanzeng, "field 'homeJuanzeng' and method 'onClick'");
    target.homeJuanzeng = finder.castView(view, R.id.home_juanzeng, "field 'homeJuanzeng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_chongzhi, "field 'homeChongzhi' and method 'onClick'");
    target.homeChongzhi = finder.castView(view, R.id.home_chongzhi, "field 'homeChongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_guashi, "field 'homeGuashi' and method 'onClick'");
    target.homeGuashi = finder.castView(view, R.id.home_guashi, "field 'homeGuashi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_light, "field 'homeLight' and method 'onClick'");
    target.homeLight = finder.castView(view, R.id.home_light, "field 'homeLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_kongtiaojiaofei, "field 'homeKongtiaojiaofei' and method 'onClick'");
    target.homeKongtiaojiaofei = finder.castView(view, R.id.home_kongtiaojiaofei, "field 'homeKongtiaojiaofei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_wifijiaofei, "field 'homeWifijiaofei' and method 'onClick'");
    target.homeWifijiaofei = finder.castView(view, R.id.home_wifijiaofei, "field 'homeWifijiaofei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_jiankainfo, "field 'homeJiankainfo' and method 'onClick'");
    target.homeJiankainfo = finder.castView(view, R.id.home_jiankainfo, "field 'homeJiankainfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click listener is attached here; the fragment sets the refresh listener itself right
    // after binding.
    view = finder.findRequiredView(source, R.id.home_swiperefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.home_swiperefresh, "field 'swipeRefreshLayout'");
  }

  /**
   * Only the fields are cleared, and their listeners stay on the views, which are dropped along
   * with the destroyed view tree.
   */
  @Override
  public void unbind(T target) {
    target.homeUserSet = null;
    target.homeUserHead = null;
    target.homeUserName = null;
    target.homeUserCardnumber = null;
    target.homeUserOldMoney = null;
    target.homeUserInfo = null;
    target.homeCardMoneyBig = null;
    target.homeCardMoneySmall = null;
    target.homeJuanzeng = null;
    target.homeChongzhi = null;
    target.homeGuashi = null;
    target.homeLight = null;
    target.homeKongtiaojiaofei = null;
    target.homeWifijiaofei = null;
    target.homeJiankainfo = null;
    target.swipeRefreshLayout = null;
  }
}
