/*
 * Connects the six views of the activity's layout to its fields: bind looks up each id in the
 * source, casts it to the field's type and stores it on the target. The back, qiang and ican views
 * also get a listener that calls the target's shared onClick. unbind clears the same six fields,
 * so it belongs after bind for the same target.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class ProjectContributionActivity$$ViewBinder<T extends ProjectContributionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field and method that need this view; the finder uses it when it reports
    // a view that is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.juanzengqiang_back, "field 'juanzengqiangBack' and method 'onClick'");
    target.juanzengqiangBack = finder.castView(view, R.id.juanzengqiang_back, "field 'juanzengqiangBack'");
    // The debouncing listener drops taps that come in before the previous one has been handled,
    // then passes the tapped view to onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.juanzengqiang_webview, "field 'juanzengqiangWebview'");
    target.juanzengqiangWebview = finder.castView(view, R.id.juanzengqiang_webview, "field 'juanzengqiangWebview'");
    view = finder.findRequiredView(source, R.id.juanzengqiang_qiang, "field 'juanzengqiangQiang' and method 'onClick'");
    target.juanzengqiangQiang = finder.castView(view, R.id.juanzengqiang_qiang, "field 'juanzengqiangQiang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.juanzengqiang_ican, "field 'juanzengqiangIcan' and method 'onClick'");
    target.juanzengqiangIcan = finder.castView(view, R.id.juanzengqiang_ican, "field 'juanzengqiangIcan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.juanzengqiang_title, "field 'juanzengqiangTitle'");
    target.juanzengqiangTitle = finder.castView(view, R.id.juanzengqiang_title, "field 'juanzengqiangTitle'");
    view = finder.findRequiredView(source, R.id.juanzengqiang_time, "field 'juanzengqiangTime'");
    target.juanzengqiangTime = finder.castView(view, R.id.juanzengqiang_time, "field 'juanzengqiangTime'");
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.juanzengqiangBack = null;
    target.juanzengqiangWebview = null;
    target.juanzengqiangQiang = null;
    target.juanzengqiangIcan = null;
    target.juanzengqiangTitle = null;
    target.juanzengqiangTime = null;
  }
}
