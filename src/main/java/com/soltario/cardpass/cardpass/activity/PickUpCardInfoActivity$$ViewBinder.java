/*
 * Butter Knife binder for the found-card report screen. bind stores the card number, message and
 * phone EditTexts and the submit TextView in the activity's fields. It gives submit and back
 * debounced listeners that both call onClick(View). unbind nulls the four stored fields.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

public class PickUpCardInfoActivity$$ViewBinder<T extends PickUpCardInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pick_up_card_input_number, "field 'pickUpCardInputNumber'");
    target.pickUpCardInputNumber = finder.castView(view, R.id.pick_up_card_input_number, "field 'pickUpCardInputNumber'");
    view = finder.findRequiredView(source, R.id.pick_up_card_input_msg, "field 'pickUpCardInputMsg'");
    target.pickUpCardInputMsg = finder.castView(view, R.id.pick_up_card_input_msg, "field 'pickUpCardInputMsg'");
    // The layout id is pick_up_card_input_phone, but the field it fills is named pickUpCardphone.
    view = finder.findRequiredView(source, R.id.pick_up_card_input_phone, "field 'pickUpCardphone'");
    target.pickUpCardphone = finder.castView(view, R.id.pick_up_card_input_phone, "field 'pickUpCardphone'");
    // The submit view is both kept as a field, so its enabled state and background can change, and
    // wired to the click handler.
    view = finder.findRequiredView(source, R.id.pick_up_card_submit, "field 'pickUpCardSubmit' and method 'onClick'");
    target.pickUpCardSubmit = finder.castView(view, R.id.pick_up_card_submit, "field 'pickUpCardSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is only wired to onClick. It is not stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pick_up_card_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners stay on their views, and only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.pickUpCardInputNumber = null;
    target.pickUpCardInputMsg = null;
    target.pickUpCardphone = null;
    target.pickUpCardSubmit = null;
  }
}
