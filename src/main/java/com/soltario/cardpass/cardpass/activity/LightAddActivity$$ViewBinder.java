/*
 * Butter Knife binder for LightAddActivity. bind looks up each required view in the source and
 * casts it into the matching activity field. It also hooks the submit and back views to the
 * activity's single onClick through debouncing listeners, which drop rapid repeat taps. unbind
 * clears the three view fields.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class LightAddActivity$$ViewBinder<T extends com.soltario.cardpass.cardpass.activity.LightAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.light_up_dianliang, "field 'lightUpDianliang'");
    target.lightUpDianliang = finder.castView(view, R.id.light_up_dianliang, "field 'lightUpDianliang'");
    view = finder.findRequiredView(source, R.id.light_up_input, "field 'lightUpInput'");
    target.lightUpInput = finder.castView(view, R.id.light_up_input, "field 'lightUpInput'");
    view = finder.findRequiredView(source, R.id.light_up_submit, "field 'lightUpSubmit' and method 'onClick'");
    target.lightUpSubmit = finder.castView(view, R.id.light_up_submit, "field 'lightUpSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back view is looked up only to receive a click listener and is stored in no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.light_up_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lightUpDianliang = null;
    target.lightUpInput = null;
    target.lightUpSubmit = null;
  }
}
