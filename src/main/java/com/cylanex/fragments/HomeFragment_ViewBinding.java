/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view in the given
 * root and stores fifteen of them in the fragment's fields. It also hangs debounced click
 * listeners on eight other views, and those listeners forward to the fragment's action methods.
 * Each clickable view is kept in a private field of its own so that unbind can later remove its
 * listener. unbind reverses both steps and may run once per instance; it dereferences the stored
 * views, so the constructor must have run first.
 */
package com.cylanex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set in the constructor and cleared by unbind; unbind also treats null here
   * as the sign of a second call.
   */
  private HomeFragment target;

  /**
   * Each of these eight fields holds one view that received a click listener, kept only so unbind
   * can detach it.
   */
  private View view2131230939;

  private View view2131230964;

  private View view2131231128;

  private View view2131230985;

  private View view2131231255;

  private View view2131230950;

  private View view2131231222;

  private View view2131230973;

  /**
   * Runs on the main thread. Every lookup is required: a missing id throws an exception whose
   * message names the field or method from the description string, and a view of the wrong class
   * fails the same way in the typed lookups.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    // v_upper is looked up untyped, so any View class is accepted.
    target.v_upper = Utils.findRequiredView(source, R.id.v_upper, "field 'v_upper'");
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    target.ivTrainerPic = Utils.findRequiredViewAsType(source, R.id.ivTrainerPic, "field 'ivTrainerPic'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainerName, "field 'trainerName'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_unread_chats = Utils.findRequiredViewAsType(source, R.id.tv_unread_chats, "field 'tv_unread_chats'", TextView.class);
    target.tv_pending_workout = Utils.findRequiredViewAsType(source, R.id.tv_pending_workout, "field 'tv_pending_workout'", TextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.llWeight, "field 'llWeight'", LinearLayout.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.llAge, "field 'llAge'", LinearLayout.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.llHeight, "field 'llHeight'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // The local view is reused for each clickable: look it up, remember it in its field, then
    // attach a listener that calls the fragment method. DebouncingOnClickListener drops rapid
    // repeat clicks, so a quick double tap on the menu icon calls openDrawer once.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'openDrawer'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    // The row llChat and its label tv_chat both lead to openChat, so a tap on either opens the
    // chat; llWorkout and tv_workout are paired the same way with openWorkout.
    view = Utils.findRequiredView(source, R.id.llChat, "method 'openChat'");
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'openChat'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWorkout, "method 'openWorkout'");
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWorkout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_workout, "method 'openWorkout'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWorkout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_water, "method 'waterDialog'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waterDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_workout, "method 'startWorkout'");
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkout();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFooter, "method 'footerHome'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree.
    target.parent = null;
    target.v_upper = null;
    target.ivProfilePic = null;
    target.ivTrainerPic = null;
    target.tv_user_name = null;
    target.trainerName = null;
    target.tv_weight = null;
    target.tv_age = null;
    target.tv_height = null;
    target.tv_unread_chats = null;
    target.tv_pending_workout = null;
    target.llWeight = null;
    target.llAge = null;
    target.llHeight = null;
    target.progress = null;

    // Each listener is removed before its view is dropped, so the views no longer hold the
    // anonymous listeners, which in turn hold the fragment.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
  }
}
