/*
 * Binds AirAddActivity's layout views to its fields through ButterKnife's Finder and sends clicks
 * on the submit and back views to the activity's onClick; unbind clears the fields again.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class AirAddActivity$$ViewBinder<T extends AirAddActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.air_up_dianliang, "field 'airUpDianliang'");
    target.airUpDianliang = finder.castView(view, R.id.air_up_dianliang, "field 'airUpDianliang'");
    view = finder.findRequiredView(source, R.id.air_up_input, "field 'airUpInput'");
    target.airUpInput = finder.castView(view, R.id.air_up_input, "field 'airUpInput'");
    view = finder.findRequiredView(source, R.id.air_up_submit, "field 'airUpSubmit' and method 'onClick'");
    target.airUpSubmit = finder.castView(view, R.id.air_up_submit, "field 'airUpSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back view is bound only for its click, with no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.air_up_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.airUpDianliang = null;
    target.airUpInput = null;
    target.airUpSubmit = null;
  }
}
