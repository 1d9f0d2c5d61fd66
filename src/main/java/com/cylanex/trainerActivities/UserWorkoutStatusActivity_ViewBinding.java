/*
 * Binds UserWorkoutStatusActivity's views from a root view into its fields and routes taps on the
 * back arrow and the view-workouts button to btnBack and viewCompleted. Every lookup is required,
 * so the constructor fails if the layout lacks an id or holds a view of another type there. The
 * two clickable views are also kept in this object so unbind can remove their listeners after
 * nulling the activity's fields; unbind may be called only once.
 */
package com.cylanex.trainerActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class UserWorkoutStatusActivity_ViewBinding implements Unbinder {
  private UserWorkoutStatusActivity target;

  /**
   * Both tapped views are also activity fields; they are kept here too so unbind can still reach
   * them after clearing those fields.
   */
  private View view2131230932;

  private View view2131231248;

  @UiThread
  public UserWorkoutStatusActivity_ViewBinding(UserWorkoutStatusActivity target) {
    // Searches the window's decor view, so setContentView must already have run, as it does in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWorkoutStatusActivity_ViewBinding(final UserWorkoutStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    // Looked up untyped first so the same view can be cast for the field and also given the back
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'btnBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.ivUserPic, "field 'ivUserPic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_workouts, "field 'tv_view_workouts' and method 'viewCompleted'");
    target.tv_view_workouts = Utils.castView(view, R.id.tv_view_workouts, "field 'tv_view_workouts'", TextView.class);
    view2131231248 = view;
    // The debouncing listener ignores a second quick tap, so one burst of taps starts only one
    // completed-mode copy of the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCompleted();
      }
    });
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWorkoutStatusActivity target = this.target;
    // A second call throws because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.v = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_back = null;
    target.iv_right = null;
    target.ivUserPic = null;
    target.tv_name = null;
    target.recyclerView = null;
    target.progress = null;
    target.noData = null;
    target.tv_view_workouts = null;
    target.swipelayout = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
  }
}
