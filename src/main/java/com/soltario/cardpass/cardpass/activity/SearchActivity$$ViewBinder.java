/*
 * Generated view binder for SearchActivity that assigns the input field, search-or-cancel button,
 * result list, both result panels and the keyword label to the activity, and sends clicks on the
 * search-or-cancel button and the clear button to the activity's onClick.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soltario.cardpass.cardpass.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id in the inflated layout fails during binding with an
   * error naming the field or method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
    target.searchInput = finder.castView(view, R.id.search_input, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.search_search_or_canel, "field 'searchSearchOrCanel' and method 'onClick'");
    target.searchSearchOrCanel = finder.castView(view, R.id.search_search_or_canel, "field 'searchSearchOrCanel'");
    // The debouncing listener drops repeated clicks in quick succession, so one tap triggers one
    // search or close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contribution_recycler, "field 'contributionRecycler'");
    target.contributionRecycler = finder.castView(view, R.id.contribution_recycler, "field 'contributionRecycler'");
    view = finder.findRequiredView(source, R.id.search_no_result_show, "field 'searchNoResultShow'");
    target.searchNoResultShow = finder.castView(view, R.id.search_no_result_show, "field 'searchNoResultShow'");
    view = finder.findRequiredView(source, R.id.search_show_search_result, "field 'searchResultShow'");
    target.searchResultShow = finder.castView(view, R.id.search_show_search_result, "field 'searchResultShow'");
    view = finder.findRequiredView(source, R.id.search_main_key, "field 'searchMainKey'");
    target.searchMainKey = finder.castView(view, R.id.search_main_key, "field 'searchMainKey'");
    // The clear button only gets a click listener and has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.search_canel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all six bound view fields so the views can be released.
   */
  @Override public void unbind(T target) {
    target.searchInput = null;
    target.searchSearchOrCanel = null;
    target.contributionRecycler = null;
    target.searchNoResultShow = null;
    target.searchResultShow = null;
    target.searchMainKey = null;
  }
}
