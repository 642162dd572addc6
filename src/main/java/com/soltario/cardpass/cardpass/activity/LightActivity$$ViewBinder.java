/*
 * Attaches the dormitory electricity screen's views to a LightActivity. bind stores six views on
 * the activity: the campus and building labels, the room and sub-room inputs, the unit label and
 * the unit row. It routes clicks from the unit row, back, submit, campus picker and building
 * picker to the activity's single onClick through debouncing listeners that drop rapid repeat
 * clicks. If a view is absent, findRequiredView fails, naming the field or method. unbind clears
 * the six stored references.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class LightActivity$$ViewBinder<T extends LightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.light_sel_school, "field 'lightSelSchool'");
    target.lightSelSchool = finder.castView(view, R.id.light_sel_school, "field 'lightSelSchool'");
    view = finder.findRequiredView(source, R.id.light_sel_loudong, "field 'lightSelLoudong'");
    target.lightSelLoudong = finder.castView(view, R.id.light_sel_loudong, "field 'lightSelLoudong'");
    view = finder.findRequiredView(source, R.id.light_sel_room, "field 'lightSelRoom'");
    target.lightSelRoom = finder.castView(view, R.id.light_sel_room, "field 'lightSelRoom'");
    view = finder.findRequiredView(source, R.id.light_sel_room_child, "field 'lightSelRoomChild'");
    target.lightSelRoomChild = finder.castView(view, R.id.light_sel_room_child, "field 'lightSelRoomChild'");
    view = finder.findRequiredView(source, R.id.air_cz_units, "field 'airCzUnits'");
    target.airCzUnits = finder.castView(view, R.id.air_cz_units, "field 'airCzUnits'");
    // The unit row is kept as a field, so onEvent(DormitoryModel) can show or hide it, and it is
    // also a click target.
    view = finder.findRequiredView(source, R.id.air_cz_units_click, "field 'airCzUnitsClick' and method 'onClick'");
    target.airCzUnitsClick = finder.castView(view, R.id.air_cz_units_click, "field 'airCzUnitsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These four views only get listeners; onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.light_sel_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.light_sel_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.light_sel_school_click, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.light_sel_loudong_click, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the field references are dropped.
    target.lightSelSchool = null;
    target.lightSelLoudong = null;
    target.lightSelRoom = null;
    target.lightSelRoomChild = null;
    target.airCzUnits = null;
    target.airCzUnitsClick = null;
  }
}
