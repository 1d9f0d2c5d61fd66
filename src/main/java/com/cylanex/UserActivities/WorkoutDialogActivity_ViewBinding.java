/*
 * Connects a workout dialog's views to its activity. Five views go into activity fields, and three
 * views get click listeners, two of which route to the same close handler. Private fields keep the
 * clickable views so unbind can detach their listeners, and unbind may run only once.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class WorkoutDialogActivity_ViewBinding implements Unbinder {
  private WorkoutDialogActivity target;

  private View view2131230934;

  private View view2131231222;

  private View view2131231020;

  @UiThread
  public WorkoutDialogActivity_ViewBinding(WorkoutDialogActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkoutDialogActivity_ViewBinding(final WorkoutDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. A layout change that
    // drops one of these ids therefore fails at bind time rather than later.
    target.lld = Utils.findRequiredViewAsType(source, R.id.llD, "field 'lld'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_workout, "field 'tv_start_workout' and method 'startWorkout'");
    target.tv_start_workout = Utils.castView(view, R.id.tv_start_workout, "field 'tv_start_workout'", TextView.class);
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkout();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDrawer'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDrawer();
      }
    });
    // A second view shares the close handler, and each of the two listeners debounces on its own.
    view = Utils.findRequiredView(source, R.id.parent, "method 'closeDrawer'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDrawer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutDialogActivity target = this.target;
    // A second unbind call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lld = null;
    target.tv_title = null;
    target.tv_start_workout = null;
    target.recyclerView = null;
    target.noData = null;

    // Detaching listeners releases the activity captured by each anonymous listener.
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
