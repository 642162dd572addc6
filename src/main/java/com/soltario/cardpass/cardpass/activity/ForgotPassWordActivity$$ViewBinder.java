/*
 * Attaches the password-reset screen's views to a ForgotPassWordActivity. bind looks up the four
 * input fields by id and stores them on the activity. It also routes the back and submit buttons
 * to the activity's onClick through debouncing listeners, which drop rapid repeat clicks. If a
 * view is absent, findRequiredView fails with a message naming the field or method. unbind clears
 * the four field references.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class ForgotPassWordActivity$$ViewBinder<T extends ForgotPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgot_pwd_id, "field 'forgotPwdId'");
    target.forgotPwdId = finder.castView(view, R.id.forgot_pwd_id, "field 'forgotPwdId'");
    view = finder.findRequiredView(source, R.id.forgot_pwd_card_pwd, "field 'forgotPwdCardPwd'");
    target.forgotPwdCardPwd = finder.castView(view, R.id.forgot_pwd_card_pwd, "field 'forgotPwdCardPwd'");
    view = finder.findRequiredView(source, R.id.forgot_pwd_new_login_pwd, "field 'forgotPwdNewLoginPwd'");
    target.forgotPwdNewLoginPwd = finder.castView(view, R.id.forgot_pwd_new_login_pwd, "field 'forgotPwdNewLoginPwd'");
    view = finder.findRequiredView(source, R.id.forgot_pwd_new_login_pwd_ok, "field 'forgotPwdNewLoginPwdOk'");
    target.forgotPwdNewLoginPwdOk = finder.castView(view, R.id.forgot_pwd_new_login_pwd_ok, "field 'forgotPwdNewLoginPwdOk'");
    // Back and submit are not stored as fields; they only receive listeners.
    view = finder.findRequiredView(source, R.id.forgot_pwd_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_pwd_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.forgotPwdId = null;
    target.forgotPwdCardPwd = null;
    target.forgotPwdNewLoginPwd = null;
    target.forgotPwdNewLoginPwdOk = null;
  }
}
