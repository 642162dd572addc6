/*
 * Wires the views of WriteContributionActivity's layout into the activity's fields, and routes
 * clicks on six of them to its single onClick method. bind looks up each view by id in the source,
 * casts it to the field's declared type and assigns it. Every click is passed through a debouncing
 * listener. unbind clears the fields that bind assigned, so the activity stops holding its views
 * once unbinding happens.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

/**
 * T is bounded by WriteContributionActivity so bind can write its package-private fields and call
 * onClick directly.
 */
public class WriteContributionActivity$$ViewBinder<T extends WriteContributionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, and
   * castView fails when the view's type does not match the field. Either failure stops binding at
   * the first bad view, leaving the later fields unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each setOnClickListener call must come
    // right after its own find to attach to the right view.
    view = finder.findRequiredView(source, R.id.wirte_contribution_title, "field 'wirteContributionTitle'");
    target.wirteContributionTitle = finder.castView(view, R.id.wirte_contribution_title, "field 'wirteContributionTitle'");
    view = finder.findRequiredView(source, R.id.wirte_contribution_money, "field 'wirteContributionMoney'");
    target.wirteContributionMoney = finder.castView(view, R.id.wirte_contribution_money, "field 'wirteContributionMoney'");
    view = finder.findRequiredView(source, R.id.wirte_contribution_fedback, "field 'wirteContributionFedback'");
    target.wirteContributionFedback = finder.castView(view, R.id.wirte_contribution_fedback, "field 'wirteContributionFedback'");
    // This view is both stored in a field and given a click listener, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.wirte_contribution_user_nm, "field 'wirteContributionUserNm' and method 'onClick'");
    target.wirteContributionUserNm = finder.castView(view, R.id.wirte_contribution_user_nm, "field 'wirteContributionUserNm'");
    // ButterKnife's debouncing listener drops a click that arrives before its re-enable has run,
    // so a rapid double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Each listener forwards the clicked view itself, so onClick tells the buttons apart by
          // view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wirte_contribution_user_name, "field 'wirteContributionUserName'");
    target.wirteContributionUserName = finder.castView(view, R.id.wirte_contribution_user_name, "field 'wirteContributionUserName'");
    view = finder.findRequiredView(source, R.id.wirte_contribution_user_sex, "field 'wirteContributionUserSex' and method 'onClick'");
    target.wirteContributionUserSex = finder.castView(view, R.id.wirte_contribution_user_sex, "field 'wirteContributionUserSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wirte_contribution_user_phone, "field 'wirteContributionUserPhone'");
    target.wirteContributionUserPhone = finder.castView(view, R.id.wirte_contribution_user_phone, "field 'wirteContributionUserPhone'");
    view = finder.findRequiredView(source, R.id.wirte_contribution_email, "field 'wirteContributionEmail'");
    target.wirteContributionEmail = finder.castView(view, R.id.wirte_contribution_email, "field 'wirteContributionEmail'");
    view = finder.findRequiredView(source, R.id.wirte_contribution_school_info, "field 'wirteContributionSchoolInfo'");
    target.wirteContributionSchoolInfo = finder.castView(view, R.id.wirte_contribution_school_info, "field 'wirteContributionSchoolInfo'");
    view = finder.findRequiredView(source, R.id.wirte_contribution_user_nm_show, "field 'wirteContributionUserNmShow'");
    target.wirteContributionUserNmShow = finder.castView(view, R.id.wirte_contribution_user_nm_show, "field 'wirteContributionUserNmShow'");
    view = finder.findRequiredView(source, R.id.wirte_contribution_fp_nm, "field 'wirteContributionFpNm' and method 'onClick'");
    target.wirteContributionFpNm = finder.castView(view, R.id.wirte_contribution_fp_nm, "field 'wirteContributionFpNm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wirte_contribution_fp_name, "field 'wirteContributionFpName'");
    target.wirteContributionFpName = finder.castView(view, R.id.wirte_contribution_fp_name, "field 'wirteContributionFpName'");
    view = finder.findRequiredView(source, R.id.wirte_contribution_fp_address, "field 'wirteContributionFpAddress'");
    target.wirteContributionFpAddress = finder.castView(view, R.id.wirte_contribution_fp_address, "field 'wirteContributionFpAddress'");
    view = finder.findRequiredView(source, R.id.wirte_contribution_fp_show, "field 'wirteContributionFpShow'");
    target.wirteContributionFpShow = finder.castView(view, R.id.wirte_contribution_fp_show, "field 'wirteContributionFpShow'");
    // The back, bank card and card pass views are looked up only to attach listeners and are never
    // stored, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.wirte_contribution_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wirte_contribution_bank_card, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wirte_contribution_card_pass, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The fields are nulled in the same order bind assigned them. Click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.wirteContributionTitle = null;
    target.wirteContributionMoney = null;
    target.wirteContributionFedback = null;
    target.wirteContributionUserNm = null;
    target.wirteContributionUserName = null;
    target.wirteContributionUserSex = null;
    target.wirteContributionUserPhone = null;
    target.wirteContributionEmail = null;
    target.wirteContributionSchoolInfo = null;
    target.wirteContributionUserNmShow = null;
    target.wirteContributionFpNm = null;
    target.wirteContributionFpName = null;
    target.wirteContributionFpAddress = null;
    target.wirteContributionFpShow = null;
  }
}
