/*
 * Connects UserProfileFragment's sixteen view fields to an inflated layout and routes five click
 * targets to its methods, then detaches them in unbind. The workout status and notes texts are
 * both a field and a click target, so each is found once and then cast to TextView. The other
 * three click targets are not stored on the fragment. Every listener is a debouncing listener that
 * forwards to openWorkout, goToNotes, openDrawer, trainerDetail or opentChat. unbind may run only
 * once, because it drops the target reference first and a second call throws.
 */
package com.cylanex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind nulls it so a repeated unbind is caught.
   */
  private UserProfileFragment target;

  private View view2131231258;

  private View view2131231193;

  private View view2131230939;

  private View view2131230983;

  private View view2131231128;

  @UiThread
  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing from source or the view is of another type,
    // naming the field in the message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    // v_upper is declared as a plain View, so no type check is needed and an untyped lookup is
    // enough.
    target.v_upper = Utils.findRequiredView(source, R.id.v_upper, "field 'v_upper'");
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    target.ivTrainerPic = Utils.findRequiredViewAsType(source, R.id.ivTrainerPic, "field 'ivTrainerPic'", ImageView.class);
    // Found untyped first so the same view can be cast into the field and also kept for its
    // listener; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_workoutstatus, "field 'tv_workoutstatus' and method 'openWorkout'");
    target.tv_workoutstatus = Utils.castView(view, R.id.tv_workoutstatus, "field 'tv_workoutstatus'", TextView.class);
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWorkout();
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_fitness_level = Utils.findRequiredViewAsType(source, R.id.tv_fitness_level, "field 'tv_fitness_level'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_vGoal = Utils.findRequiredViewAsType(source, R.id.tv_vGoal, "field 'tv_vGoal'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_phn_number = Utils.findRequiredViewAsType(source, R.id.tv_phn_number, "field 'tv_phn_number'", TextView.class);
    target.tv_trainer_name = Utils.findRequiredViewAsType(source, R.id.tv_trainer_name, "field 'tv_trainer_name'", TextView.class);
    target.tv_trainer_rate = Utils.findRequiredViewAsType(source, R.id.tv_trainer_rate, "field 'tv_trainer_rate'", TextView.class);
    target.tv_trainer_bg = Utils.findRequiredViewAsType(source, R.id.tv_trainer_bg, "field 'tv_trainer_bg'", TextView.class);
    // Same two-step lookup as the workout status text, because this view is also both a field and
    // a click target.
    view = Utils.findRequiredView(source, R.id.tv_notes, "field 'tv_notes' and method 'goToNotes'");
    target.tv_notes = Utils.castView(view, R.id.tv_notes, "field 'tv_notes'", TextView.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNotes();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'openDrawer'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    // The trainer row is only a click target; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.llTrainer, "method 'trainerDetail'");
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trainerDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'opentChat'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.opentChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // Reading target into a local before nulling the field lets the cleanup below still reach the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.v_upper = null;
    target.ivProfilePic = null;
    target.ivTrainerPic = null;
    target.tv_workoutstatus = null;
    target.tv_user_name = null;
    target.tv_fitness_level = null;
    target.tv_age = null;
    target.tv_vGoal = null;
    target.tv_email = null;
    target.tv_phn_number = null;
    target.tv_trainer_name = null;
    target.tv_trainer_rate = null;
    target.tv_trainer_bg = null;
    target.tv_notes = null;
    target.progress = null;

    // Each stored click view drops its listener so no forwarding object keeps the fragment alive
    // after unbind.
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
  }
}
