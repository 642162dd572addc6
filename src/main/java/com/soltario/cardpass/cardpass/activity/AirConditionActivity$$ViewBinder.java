/*
 * Binds AirConditionActivity's selection and input views to its fields and sends clicks on five
 * views to the activity's single onClick, which switches on the view id. unbind clears the six
 * fields that bind sets.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class AirConditionActivity$$ViewBinder<T extends AirConditionActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView fails with its quoted description when the id is missing. Every id here
   * must therefore be in the activity's layout, or binding stops at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.air_cz_school, "field 'airCzSchool'");
    target.airCzSchool = finder.castView(view, R.id.air_cz_school, "field 'airCzSchool'");
    view = finder.findRequiredView(source, R.id.air_cz_loudong, "field 'airCzLoudong'");
    target.airCzLoudong = finder.castView(view, R.id.air_cz_loudong, "field 'airCzLoudong'");
    view = finder.findRequiredView(source, R.id.air_cz_room, "field 'airCzRoom'");
    target.airCzRoom = finder.castView(view, R.id.air_cz_room, "field 'airCzRoom'");
    view = finder.findRequiredView(source, R.id.air_cz_room_child, "field 'airCzRoomChild'");
    target.airCzRoomChild = finder.castView(view, R.id.air_cz_room_child, "field 'airCzRoomChild'");
    view = finder.findRequiredView(source, R.id.air_cz_units, "field 'airCzUnits'");
    target.airCzUnits = finder.castView(view, R.id.air_cz_units, "field 'airCzUnits'");
    // The units row is both stored as a field and made clickable, because the activity shows or
    // hides it depending on whether the chosen building has units.
    view = finder.findRequiredView(source, R.id.air_cz_units_click, "field 'airCzUnitsClick' and method 'onClick'");
    target.airCzUnitsClick = finder.castView(view, R.id.air_cz_units_click, "field 'airCzUnitsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Back, school picker, building picker and submit are bound only for clicks, with no field.
    // Each gets its own DebouncingOnClickListener, and all of them call target.onClick, which
    // tells them apart by id.
    view = finder.findRequiredView(source, R.id.air_cz_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.air_cz_school_click, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.air_cz_loudong_click, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.air_cz_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields set in bind are cleared here; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.airCzSchool = null;
    target.airCzLoudong = null;
    target.airCzRoom = null;
    target.airCzRoomChild = null;
    target.airCzUnits = null;
    target.airCzUnitsClick = null;
  }
}
