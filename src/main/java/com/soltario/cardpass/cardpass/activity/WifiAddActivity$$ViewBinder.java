/*
 * Connects a WifiAddActivity to its layout. bind looks up each view by ID, casts it into the
 * matching field, and sends clicks on the submit and back views to the activity's onClick through
 * debouncing listeners. unbind clears the fields afterwards.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class WifiAddActivity$$ViewBinder<T extends WifiAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the ID is absent, so every view bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.wifi_up_yue, "field 'wifiUpYue'");
    target.wifiUpYue = finder.<TextView>castView(view, R.id.wifi_up_yue, "field 'wifiUpYue'");
    view = finder.findRequiredView(source, R.id.wifi_up_submit, "field 'wifiUpSubmit' and method 'onClick'");
    target.wifiUpSubmit = finder.<TextView>castView(view, R.id.wifi_up_submit, "field 'wifiUpSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_up_number, "field 'wifiUpNumber'");
    target.wifiUpNumber = finder.<EditText>castView(view, R.id.wifi_up_number, "field 'wifiUpNumber'");
    view = finder.findRequiredView(source, R.id.wifi_up_input, "field 'wifiUpInput'");
    target.wifiUpInput = finder.<EditText>castView(view, R.id.wifi_up_input, "field 'wifiUpInput'");
    // The back view gets only a listener and no field, which is why unbind clears four fields.
    view = finder.findRequiredView(source, R.id.wifi_up_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.wifiUpYue = null;
    target.wifiUpSubmit = null;
    target.wifiUpNumber = null;
    target.wifiUpInput = null;
  }
}
