/*
 * Connects TrainerWalkthroughActivity's annotated fields to views in its layout and sends clicks
 * on skip, start and next to its methods. The one-argument constructor uses the window's decor
 * view as the root for every lookup. Each lookup is required, so a missing id or a view of the
 * wrong type throws an exception naming the field. The three clicked views are kept so unbind can
 * detach their listeners. After unbind nulls every field, a second call throws.
 */
package com.cylanex.trainerActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class TrainerWalkthroughActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private TrainerWalkthroughActivity target;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View tvSkipView;
  private View tvStartView;
  private View tvNextView;

  @UiThread
  public TrainerWalkthroughActivity_ViewBinding(TrainerWalkthroughActivity target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainerWalkthroughActivity_ViewBinding(final TrainerWalkthroughActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivIndicatorFirst = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFirst, "field 'ivIndicatorFirst'", ImageView.class);
    target.ivIndicatorSecond = Utils.findRequiredViewAsType(source, R.id.ivIndicatorSecond, "field 'ivIndicatorSecond'", ImageView.class);
    target.ivIndicatorThird = Utils.findRequiredViewAsType(source, R.id.ivIndicatorThird, "field 'ivIndicatorThird'", ImageView.class);
    target.ivIndicatorFourth = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFourth, "field 'ivIndicatorFourth'", ImageView.class);
    target.ivIndicatorFifth = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFifth, "field 'ivIndicatorFifth'", ImageView.class);
    target.ivIndicatorSixth = Utils.findRequiredViewAsType(source, R.id.ivIndicatorSixth, "field 'ivIndicatorSixth'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // A single lookup serves both the field and the click handler. The description names both, for
    // the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'skip'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    // The debouncing listener lets a quick burst of taps run the handler once, so skip cannot
    // start the home screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_started' and method 'started'");
    target.tv_started = Utils.castView(view, R.id.tv_start, "field 'tv_started'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.started();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.walkthroughPager = Utils.findRequiredViewAsType(source, R.id.walkthroughPager, "field 'walkthroughPager'", ViewPager.class);
    target.walkthroughPager2 = Utils.findRequiredViewAsType(source, R.id.walkthroughPager2, "field 'walkthroughPager2'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainerWalkthroughActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicatorFirst = null;
    target.ivIndicatorSecond = null;
    target.ivIndicatorThird = null;
    target.ivIndicatorFourth = null;
    target.ivIndicatorFifth = null;
    target.ivIndicatorSixth = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_skip = null;
    target.tv_started = null;
    target.tv_next = null;
    target.walkthroughPager = null;
    target.walkthroughPager2 = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
