/*
 * Binds the views of a UserFitnessInfoActivity to its fields and connects their click handlers,
 * then undoes both in unbind. The constructor finds each required view under the source view,
 * casts it, stores it on the target and, for clickable views, attaches a DebouncingOnClickListener
 * that calls a target method. Each view that gets a listener is also kept in one of the private
 * view fields, so unbind can detach the listener later. An instance is bound once in its
 * constructor and can be unbound once; a second unbind throws.
 */
package com.cylanex.UserActivities;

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

public class UserFitnessInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose methods receive clicks; set to null by unbind,
   * which is how a repeated unbind is detected.
   */
  private UserFitnessInfoActivity target;

  /**
   * Each of these fields holds a view that was given a click listener, so unbind can clear that
   * listener. The fields are named by number and are used as they stand.
   */
  private View view2131230924;

  private View view2131231121;

  private View view2131231252;

  private View view2131231172;

  private View view2131231253;

  private View view2131231254;

  private View view2131231181;

  private View view2131231148;

  private View view2131231120;

  private View view2131231123;

  private View view2131231119;

  private View view2131231174;

  private View view2131231114;

  private View view2131231192;

  private View view2131230932;

  /**
   * Binds against the activity's window decor view, so every id below is searched for in the whole
   * window content.
   */
  @UiThread
  public UserFitnessInfoActivity_ViewBinding(UserFitnessInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Utils.findRequiredView throws if an id is missing under source, and
   * the quoted description is used in that error message. Binding therefore fails early rather
   * than leaving a field null.
   */
  @UiThread
  public UserFitnessInfoActivity_ViewBinding(final UserFitnessInfoActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.v_upper = Utils.findRequiredView(source, R.id.v_upper, "field 'v_upper'");
    // The same view both fills the ivProfilePic field and triggers takePicture, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.ivProfilePic, "field 'ivProfilePic' and method 'takePicture'");
    target.ivProfilePic = Utils.castView(view, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    view2131230924 = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap calls takePicture only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    target.uName = Utils.findRequiredViewAsType(source, R.id.uName, "field 'uName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buildmuscle, "field 'tv_buildmuscle'");
    target.tv_buildmuscle = Utils.castView(view, R.id.tv_buildmuscle, "field 'tv_buildmuscle'", TextView.class);
    view2131231121 = view;
    // fitnessGoals receives the clicked view. The same handler is attached to tv_buildmuscle,
    // tv_weightloss and tv_improvefitness, and the view argument is how the target tells these
    // choices apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fitnessGoals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weightloss, "field 'tv_weightloss'");
    target.tv_weightloss = Utils.castView(view, R.id.tv_weightloss, "field 'tv_weightloss'", TextView.class);
    view2131231252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fitnessGoals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_improvefitness, "field 'tv_improvefitness'");
    target.tv_improvefitness = Utils.castView(view, R.id.tv_improvefitness, "field 'tv_improvefitness'", TextView.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fitnessGoals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withequip, "field 'tv_withequip'");
    target.tv_withequip = Utils.castView(view, R.id.tv_withequip, "field 'tv_withequip'", TextView.class);
    view2131231253 = view;
    // tv_withequip and tv_withoutequip both call workoutPreference with the clicked view, so one
    // method handles the two choices.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workoutPreference(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withoutequip, "field 'tv_withoutequip'");
    target.tv_withoutequip = Utils.castView(view, R.id.tv_withoutequip, "field 'tv_withoutequip'", TextView.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workoutPreference(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_machine, "field 'tv_machine'");
    target.tv_machine = Utils.castView(view, R.id.tv_machine, "field 'tv_machine'", TextView.class);
    view2131231181 = view;
    // tv_machine, tv_dumble, tv_bodyweight and tv_cardio all call likeExcercise with the clicked
    // view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeExcercise(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dumble, "field 'tv_dumble'");
    target.tv_dumble = Utils.castView(view, R.id.tv_dumble, "field 'tv_dumble'", TextView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeExcercise(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bodyweight, "field 'tv_bodyweight'");
    target.tv_bodyweight = Utils.castView(view, R.id.tv_bodyweight, "field 'tv_bodyweight'", TextView.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeExcercise(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cardio, "field 'tv_cardio'");
    target.tv_cardio = Utils.castView(view, R.id.tv_cardio, "field 'tv_cardio'", TextView.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeExcercise(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beginner, "field 'tv_beginner'");
    target.tv_beginner = Utils.castView(view, R.id.tv_beginner, "field 'tv_beginner'", TextView.class);
    view2131231119 = view;
    // tv_beginner, tv_intermediate and tv_advanced all call currentLevel with the clicked view, so
    // one handler covers the three levels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentLevel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intermediate, "field 'tv_intermediate'");
    target.tv_intermediate = Utils.castView(view, R.id.tv_intermediate, "field 'tv_intermediate'", TextView.class);
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentLevel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advanced, "field 'tv_advanced'");
    target.tv_advanced = Utils.castView(view, R.id.tv_advanced, "field 'tv_advanced'", TextView.class);
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentLevel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // progress is only bound as a field and gets no click listener, so it has no matching view
    // field.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // iv_back has a click handler but no field on the target, so it is kept only in view2131230932
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPress'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  /**
   * Reverses the constructor: it clears the target's fields, then removes every click listener and
   * drops the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFitnessInfoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding holds nothing of the
    // activity even though the remaining steps still use the local copy.
    this.target = null;

    // Only the fields assigned in the constructor are nulled; iv_back never had a field, so it is
    // not listed here.
    target.parent = null;
    target.v_upper = null;
    target.ivProfilePic = null;
    target.uName = null;
    target.tv_buildmuscle = null;
    target.tv_weightloss = null;
    target.tv_improvefitness = null;
    target.tv_withequip = null;
    target.tv_withoutequip = null;
    target.tv_machine = null;
    target.tv_dumble = null;
    target.tv_bodyweight = null;
    target.tv_cardio = null;
    target.tv_beginner = null;
    target.tv_intermediate = null;
    target.tv_advanced = null;
    target.tv_next = null;
    target.progress = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable.
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
