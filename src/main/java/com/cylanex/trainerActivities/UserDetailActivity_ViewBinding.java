/*
 * Looks up the views UserDetailActivity needs inside a root view, assigns them to the activity's
 * fields and attaches click listeners that call the activity's handlers; unbind later undoes all
 * of it. The constructor must run after the layout is set, because each lookup is required and
 * fails when the id is missing or the view has another type. Each view that gets a listener is
 * also kept in a private field here, since unbind has to reach it again to remove the listener.
 * After unbind the object cannot be reused.
 */
package com.cylanex.trainerActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

/**
 * ButterKnife Unbinder for UserDetailActivity; target is non-null from construction until the
 * first unbind call.
 */
public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners; four of the six (back, menu,
   * chat, add task) are never stored on the activity, so these fields are the only references this
   * binding holds to them.
   */
  private View view2131230932;

  private View view2131231003;

  private View view2131231113;

  private View view2131231128;

  private View view2131231193;

  private View view2131231258;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each description string only appears in the exception message raised when a required view is
    // missing or is of the wrong type.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.v_upper = Utils.findRequiredView(source, R.id.v_upper, "field 'v_upper'");
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.ivUserPic, "field 'ivUserPic'", ImageView.class);
    // The workout status label is both a field and a click target, so it is looked up untyped,
    // then cast for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_workoutstatus, "field 'tv_workoutstatus' and method 'openWorkOutStatus'");
    target.tv_workoutstatus = Utils.castView(view, R.id.tv_workoutstatus, "field 'tv_workoutstatus'", TextView.class);
    view2131231258 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // calls openWorkOutStatus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWorkOutStatus();
      }
    });
    target.tv_current_level = Utils.findRequiredViewAsType(source, R.id.tv_current_level, "field 'tv_current_level'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_fitness_goal = Utils.findRequiredViewAsType(source, R.id.tv_fitness_goal, "field 'tv_fitness_goal'", TextView.class);
    target.tv_workout_pref = Utils.findRequiredViewAsType(source, R.id.tv_workout_pref, "field 'tv_workout_pref'", TextView.class);
    target.tv_execises = Utils.findRequiredViewAsType(source, R.id.tv_execises, "field 'tv_execises'", TextView.class);
    target.tv_pre_injuries = Utils.findRequiredViewAsType(source, R.id.tv_pre_injuries, "field 'tv_pre_injuries'", TextView.class);
    target.tv_medications = Utils.findRequiredViewAsType(source, R.id.tv_medications, "field 'tv_medications'", TextView.class);
    target.tv_nutrition = Utils.findRequiredViewAsType(source, R.id.tv_nutrition, "field 'tv_nutrition'", TextView.class);
    target.tv_meals = Utils.findRequiredViewAsType(source, R.id.tv_meals, "field 'tv_meals'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notes, "field 'tv_notes' and method 'goToNotes'");
    target.tv_notes = Utils.castView(view, R.id.tv_notes, "field 'tv_notes'", TextView.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNotes();
      }
    });
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    // The back arrow has no field on the activity; only the listener and this binding's field
    // refer to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Btnback'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Btnback();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_right, "method 'goToNotification'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'openChatActivity'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChatActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_task, "method 'addTask'");
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind call throws, because the first one nulled this.target before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.v_upper = null;
    target.tv_appbar_title = null;
    target.ivUserPic = null;
    target.tv_workoutstatus = null;
    target.tv_current_level = null;
    target.tv_age = null;
    target.tv_gender = null;
    target.tv_weight = null;
    target.tv_height = null;
    target.tv_fitness_goal = null;
    target.tv_workout_pref = null;
    target.tv_execises = null;
    target.tv_pre_injuries = null;
    target.tv_medications = null;
    target.tv_nutrition = null;
    target.tv_meals = null;
    target.tv_notes = null;
    target.tv_notify = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable through them.
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
  }
}
