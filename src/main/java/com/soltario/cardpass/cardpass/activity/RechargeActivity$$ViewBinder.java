/*
 * Connects the recharge layout's six views to the activity's fields: bind finds each id in the
 * source, casts it and stores it on the target. The back view and both submit views also get a
 * listener that calls the target's onClick. unbind nulls the same six fields.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method that need this view, and the finder
    // reports it if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.recharge_back, "field 'rechargeBack' and method 'onClick'");
    target.rechargeBack = finder.castView(view, R.id.recharge_back, "field 'rechargeBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The card number view and both balance views are display-only, so they get no listener; their
    // ids are not among the cases onClick handles.
    view = finder.findRequiredView(source, R.id.recharge_card_number, "field 'rechargeCardNumber'");
    target.rechargeCardNumber = finder.castView(view, R.id.recharge_card_number, "field 'rechargeCardNumber'");
    view = finder.findRequiredView(source, R.id.recharge_have_money, "field 'rechargeHaveMoney'");
    target.rechargeHaveMoney = finder.castView(view, R.id.recharge_have_money, "field 'rechargeHaveMoney'");
    view = finder.findRequiredView(source, R.id.recharge_card_have_money, "field 'rechargeCardHaveMoney'");
    target.rechargeCardHaveMoney = finder.castView(view, R.id.recharge_card_have_money, "field 'rechargeCardHaveMoney'");
    view = finder.findRequiredView(source, R.id.recharge_submit, "field 'rechargeSubmit' and method 'onClick'");
    target.rechargeSubmit = finder.castView(view, R.id.recharge_submit, "field 'rechargeSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Both submit views share onClick, which tells them apart by id and sends a different request
    // type for each.
    view = finder.findRequiredView(source, R.id.cardRecharge_submit, "field 'cardRechargeSubmit' and method 'onClick'");
    target.cardRechargeSubmit = finder.castView(view, R.id.cardRecharge_submit, "field 'cardRechargeSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rechargeBack = null;
    target.rechargeCardNumber = null;
    target.rechargeHaveMoney = null;
    target.rechargeCardHaveMoney = null;
    target.rechargeSubmit = null;
    target.cardRechargeSubmit = null;
  }
}
