/*
 * Butter Knife binder for the password-change screen. bind looks up the three password EditTexts
 * by id and stores them in the target's fields. It then puts debounced click listeners on the back
 * and submit views, and both forward to target.onClick(View). unbind clears only those three
 * fields and leaves the listeners attached to their views.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class PassWordUpdateActivity$$ViewBinder<T extends PassWordUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method involved and is what Butter Knife reports
    // if the id is missing from the layout or has the wrong type.
    view = finder.findRequiredView(source, R.id.password_up_oldpwd, "field 'passwordUpOldpwd'");
    target.passwordUpOldpwd = finder.castView(view, R.id.password_up_oldpwd, "field 'passwordUpOldpwd'");
    view = finder.findRequiredView(source, R.id.password_up_newpwd, "field 'passwordUpNewpwd'");
    target.passwordUpNewpwd = finder.castView(view, R.id.password_up_newpwd, "field 'passwordUpNewpwd'");
    view = finder.findRequiredView(source, R.id.password_up_newpwd_ok, "field 'passwordUpNewpwdOk'");
    target.passwordUpNewpwdOk = finder.castView(view, R.id.password_up_newpwd_ok, "field 'passwordUpNewpwdOk'");
    // Back and submit share one handler, and the activity tells them apart by switching on
    // view.getId().
    view = finder.findRequiredView(source, R.id.password_up_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here, so the activity must not touch the EditTexts after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.passwordUpOldpwd = null;
    target.passwordUpNewpwd = null;
    target.passwordUpNewpwdOk = null;
  }
}
