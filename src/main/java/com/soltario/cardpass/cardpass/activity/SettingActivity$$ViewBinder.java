/*
 * Connects a SettingActivity's layout to its fields and its click handling. bind looks up each
 * view by resource id in the given source, casts it and stores it in the matching field. For each
 * clickable row it also attaches a debouncing listener that forwards to the activity's single
 * onClick, which then switches on the view id. unbind nulls the stored fields but does not detach
 * the listeners. bind has to run after the layout is inflated, because every lookup is a required
 * one.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

/**
 * Generic over T, so the same binder can fill SettingActivity or a subclass; it writes the fields
 * directly, which works only while they are not private.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * finder searches source for each id, and findRequiredView fails on a missing id using the
     * description string that names the field or method, so the layout must contain every id used
     * below.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // view is reused for every lookup, and each listener is attached right after its own lookup,
      // so moving a setOnClickListener away from its lookup would wire it to the wrong view.
      View view;
      view = finder.findRequiredView(source, R.id.setting_text_one, "field 'settingTextOne'");
      target.settingTextOne = finder.castView(view, R.id.setting_text_one, "field 'settingTextOne'");
      view = finder.findRequiredView(source, R.id.setting_menu_1, "field 'settingMenu1' and method 'onClick'");
      target.settingMenu1 = finder.castView(view, R.id.setting_menu_1, "field 'settingMenu1'");
      // DebouncingOnClickListener ignores clicks that come right after another accepted click, so
      // a quick double tap starts only one screen; every clickable row below repeats this pattern
      // and ends in target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_menu_2, "field 'settingMenu2' and method 'onClick'");
      target.settingMenu2 = finder.castView(view, R.id.setting_menu_2, "field 'settingMenu2'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_menu_3, "field 'settingMenu3' and method 'onClick'");
      target.settingMenu3 = finder.castView(view, R.id.setting_menu_3, "field 'settingMenu3'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_menu_4, "field 'settingMenu4' and method 'onClick'");
      target.settingMenu4 = finder.castView(view, R.id.setting_menu_4, "field 'settingMenu4'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      // Text rows such as this one are only stored in a field and get no click listener.
      view = finder.findRequiredView(source, R.id.setting_text_two, "field 'settingTextTwo'");
      target.settingTextTwo = finder.castView(view, R.id.setting_text_two, "field 'settingTextTwo'");
      view = finder.findRequiredView(source, R.id.setting_menu_5, "field 'settingMenu5' and method 'onClick'");
      target.settingMenu5 = finder.castView(view, R.id.setting_menu_5, "field 'settingMenu5'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_menu_6, "field 'settingMenu6' and method 'onClick'");
      target.settingMenu6 = finder.castView(view, R.id.setting_menu_6, "field 'settingMenu6'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_menu_7, "field 'settingMenu7' and method 'onClick'");
      target.settingMenu7 = finder.castView(view, R.id.setting_menu_7, "field 'settingMenu7'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_text_three, "field 'settingTextThree'");
      target.settingTextThree = finder.castView(view, R.id.setting_text_three, "field 'settingTextThree'");
      view = finder.findRequiredView(source, R.id.setting_menu_8, "field 'settingMenu8' and method 'onClick'");
      target.settingMenu8 = finder.castView(view, R.id.setting_menu_8, "field 'settingMenu8'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      // The back image is both stored in a field and routed to onClick, where its case finishes
      // the activity.
      view = finder.findRequiredView(source, R.id.setting_img_back, "field 'settingImgBack' and method 'onClick'");
      target.settingImgBack = finder.castView(view, R.id.setting_img_back, "field 'settingImgBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      // The logout row is only wired to onClick and never stored in a field, which is why unbind
      // has nothing to clear for it.
      view = finder.findRequiredView(source, R.id.setting_log_out, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Clears the twelve fields that bind assigned; the click listeners stay on the views, so a
     * click that arrives later still calls target.onClick.
     */
    @Override public void unbind(T target) {
      target.settingTextOne = null;
      target.settingMenu1 = null;
      target.settingMenu2 = null;
      target.settingMenu3 = null;
      target.settingMenu4 = null;
      target.settingTextTwo = null;
      target.settingMenu5 = null;
      target.settingMenu6 = null;
      target.settingMenu7 = null;
      target.settingTextThree = null;
      target.settingMenu8 = null;
      target.settingImgBack = null;
    }
  }
