/*
 * Butter Knife binder for MainActivity. bind finds each required view in the source and stores it
 * in the activity field of the same name, casting where the field has a narrower type. Each of the
 * three tab containers also gets a debouncing click listener that forwards to the activity's
 * single onClick, which picks the tab from the view id. unbind sets all eleven bound fields back
 * to null.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.activity.homeviewpageer.HomeViewPager;

public class MainActivity$$ViewBinder<T extends com.soltario.cardpass.cardpass.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and appears only in the error raised when the id is
    // missing from the layout or its view has the wrong type.
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.home_home_img, "field 'homeHomeImg'");
    target.homeHomeImg = finder.castView(view, R.id.home_home_img, "field 'homeHomeImg'");
    view = finder.findRequiredView(source, R.id.home_home_button, "field 'homeHomeButton'");
    // The indicator fields are declared as plain View, so the found view is assigned without a
    // cast.
    target.homeHomeButton = view;
    view = finder.findRequiredView(source, R.id.home_home_relative, "field 'homeHomeRelative' and method 'onClick'");
    target.homeHomeRelative = finder.castView(view, R.id.home_home_relative, "field 'homeHomeRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_msg_img, "field 'homeMsgImg'");
    target.homeMsgImg = finder.castView(view, R.id.home_msg_img, "field 'homeMsgImg'");
    view = finder.findRequiredView(source, R.id.home_msg_button, "field 'homeMsgButton'");
    target.homeMsgButton = view;
    view = finder.findRequiredView(source, R.id.home_msg_relative, "field 'homeMsgRelative' and method 'onClick'");
    target.homeMsgRelative = finder.castView(view, R.id.home_msg_relative, "field 'homeMsgRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_payinfo_img, "field 'homePayinfoImg'");
    target.homePayinfoImg = finder.castView(view, R.id.home_payinfo_img, "field 'homePayinfoImg'");
    view = finder.findRequiredView(source, R.id.home_payinfo_button, "field 'homePayinfoButton'");
    target.homePayinfoButton = view;
    view = finder.findRequiredView(source, R.id.home_payinfo_relative, "field 'homePayinfoRelative' and method 'onClick'");
    target.homePayinfoRelative = finder.castView(view, R.id.home_payinfo_relative, "field 'homePayinfoRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The container is bound as a field only, with no listener.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are not removed; only the field references are dropped.
    target.vPager = null;
    target.homeHomeImg = null;
    target.homeHomeButton = null;
    target.homeHomeRelative = null;
    target.homeMsgImg = null;
    target.homeMsgButton = null;
    target.homeMsgRelative = null;
    target.homePayinfoImg = null;
    target.homePayinfoButton = null;
    target.homePayinfoRelative = null;
    target.container = null;
  }
}
