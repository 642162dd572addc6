/*
 * Butter Knife binder for the payment-detail screen. bind stores six TextViews from the layout
 * into the activity's fields. It also attaches a debounced listener to the back view that calls
 * the activity's no-argument onClick(). unbind nulls those six fields and leaves the listener on
 * the back view.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class PayInfoViewActivity$$ViewBinder<T extends PayInfoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view that is not a TextView makes Butter Knife fail here, using the quoted
    // description in its message.
    view = finder.findRequiredView(source, R.id.payinfo_view_paymoney, "field 'payinfoViewPaymoney'");
    target.payinfoViewPaymoney = finder.castView(view, R.id.payinfo_view_paymoney, "field 'payinfoViewPaymoney'");
    view = finder.findRequiredView(source, R.id.payinfo_view_address, "field 'payinfoViewAddress'");
    target.payinfoViewAddress = finder.castView(view, R.id.payinfo_view_address, "field 'payinfoViewAddress'");
    view = finder.findRequiredView(source, R.id.payinfo_view_type, "field 'payinfoViewType'");
    target.payinfoViewType = finder.castView(view, R.id.payinfo_view_type, "field 'payinfoViewType'");
    view = finder.findRequiredView(source, R.id.payinfo_view_now_money, "field 'payinfoViewNowMoney'");
    target.payinfoViewNowMoney = finder.castView(view, R.id.payinfo_view_now_money, "field 'payinfoViewNowMoney'");
    view = finder.findRequiredView(source, R.id.payinfo_view_time, "field 'payinfoViewTime'");
    target.payinfoViewTime = finder.castView(view, R.id.payinfo_view_time, "field 'payinfoViewTime'");
    view = finder.findRequiredView(source, R.id.payinfo_view_pay_type, "field 'payinfoViewPayType'");
    target.payinfoViewPayType = finder.castView(view, R.id.payinfo_view_pay_type, "field 'payinfoViewPayType'");
    // The back view is not stored as a field. It only gets the click listener, and that listener
    // calls onClick() without passing the view.
    view = finder.findRequiredView(source, R.id.payinfo_view_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The view references are cleared so the activity stops holding the layout's views after unbind.
   */
  @Override public void unbind(T target) {
    target.payinfoViewPaymoney = null;
    target.payinfoViewAddress = null;
    target.payinfoViewType = null;
    target.payinfoViewNowMoney = null;
    target.payinfoViewTime = null;
    target.payinfoViewPayType = null;
  }
}
