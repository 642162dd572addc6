/*
 * Generated view binder for ReportActivity that looks up the screen's views, assigns them to the
 * activity's fields and sends clicks on the submit and back buttons to the activity's onClick.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, and the quoted
   * description names the field or method in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_card_number, "field 'reportCardNumber'");
    target.reportCardNumber = finder.castView(view, R.id.report_card_number, "field 'reportCardNumber'");
    view = finder.findRequiredView(source, R.id.report_img, "field 'reportImg'");
    target.reportImg = finder.castView(view, R.id.report_img, "field 'reportImg'");
    view = finder.findRequiredView(source, R.id.report_submit, "field 'reportSubmit' and method 'onClick'");
    target.reportSubmit = finder.castView(view, R.id.report_submit, "field 'reportSubmit'");
    // The debouncing listener drops repeated clicks that arrive in quick succession before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has a click handler but no field, which is why unbind clears only three
    // fields.
    view = finder.findRequiredView(source, R.id.report_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Dropping the view references lets the views be released after the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.reportCardNumber = null;
    target.reportImg = null;
    target.reportSubmit = null;
  }
}
