/*
 * Connects UserInfoActivity's layout to its twelve view fields. bind finds each view by id in
 * source and stores it in the field of the same name. For the back button and the avatar it also
 * attaches a debouncing listener that calls target.onClick. Every lookup is a required one, so
 * each id must exist in the layout. unbind nulls the same twelve fields but leaves the listeners
 * on the views.
 */
package com.soltario.cardpass.cardpass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.cardpass.cardpass.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Usable for UserInfoActivity or any subclass; it assigns the activity's fields directly, so they
 * cannot be private.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The back button and the avatar are the only views given listeners, and both reach the same
      // onClick.
      view = finder.findRequiredView(source, R.id.userinfo_img_back, "field 'userinfoImgBack' and method 'onClick'");
      target.userinfoImgBack = finder.castView(view, R.id.userinfo_img_back, "field 'userinfoImgBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      // The card type view is stored only; the activity sets its image from the user's status.
      view = finder.findRequiredView(source, R.id.userinfo_card_type, "field 'userinfoCardType'");
      target.userinfoCardType = finder.castView(view, R.id.userinfo_card_type, "field 'userinfoCardType'");
      // The avatar is a CircleImageView that is both stored and clickable; how a tap is handled
      // depends on which cases onClick has.
      view = finder.findRequiredView(source, R.id.userinfo_head, "field 'userinfoHead' and method 'onClick'");
      target.userinfoHead = finder.castView(view, R.id.userinfo_head, "field 'userinfoHead'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
      // From here on, each of the remaining views is display-only, looked up and stored with no
      // listener.
      view = finder.findRequiredView(source, R.id.userinfo_name, "field 'userinfoName'");
      target.userinfoName = finder.castView(view, R.id.userinfo_name, "field 'userinfoName'");
      view = finder.findRequiredView(source, R.id.userinfo_sex, "field 'userinfoSex'");
      target.userinfoSex = finder.castView(view, R.id.userinfo_sex, "field 'userinfoSex'");
      view = finder.findRequiredView(source, R.id.userinfo_card_number, "field 'userinfoCardNumber'");
      target.userinfoCardNumber = finder.castView(view, R.id.userinfo_card_number, "field 'userinfoCardNumber'");
      view = finder.findRequiredView(source, R.id.userinfo_bumen, "field 'userinfoBumen'");
      target.userinfoBumen = finder.castView(view, R.id.userinfo_bumen, "field 'userinfoBumen'");
      view = finder.findRequiredView(source, R.id.userinfo_shengfen, "field 'userinfoShengfen'");
      target.userinfoShengfen = finder.castView(view, R.id.userinfo_shengfen, "field 'userinfoShengfen'");
      view = finder.findRequiredView(source, R.id.userinfo_id_card, "field 'userinfoIdCard'");
      target.userinfoIdCard = finder.castView(view, R.id.userinfo_id_card, "field 'userinfoIdCard'");
      view = finder.findRequiredView(source, R.id.userinfo_card_bank, "field 'userinfoCardBank'");
      target.userinfoCardBank = finder.castView(view, R.id.userinfo_card_bank, "field 'userinfoCardBank'");
      view = finder.findRequiredView(source, R.id.userinfo_register_time, "field 'userinfoRegisterTime'");
      target.userinfoRegisterTime = finder.castView(view, R.id.userinfo_register_time, "field 'userinfoRegisterTime'");
      view = finder.findRequiredView(source, R.id.userinfo_youxiao_time, "field 'userinfoYouxiaoTime'");
      target.userinfoYouxiaoTime = finder.castView(view, R.id.userinfo_youxiao_time, "field 'userinfoYouxiaoTime'");
    }

    /**
     * Nulls exactly the fields that bind set, in the same order; a listener left on the back
     * button or the avatar can still call target.onClick.
     */
    @Override public void unbind(T target) {
      target.userinfoImgBack = null;
      target.userinfoCardType = null;
      target.userinfoHead = null;
      target.userinfoName = null;
      target.userinfoSex = null;
      target.userinfoCardNumber = null;
      target.userinfoBumen = null;
      target.userinfoShengfen = null;
      target.userinfoIdCard = null;
      target.userinfoCardBank = null;
      target.userinfoRegisterTime = null;
      target.userinfoYouxiaoTime = null;
    }
  }
