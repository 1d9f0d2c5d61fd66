/*
 * Binds WorkoutsFragment's annotated views from its inflated layout, wires its two click handlers,
 * and undoes all of it in unbind. The constructor looks up each required view by id and fails fast
 * when a view is missing or has the wrong type. It keeps the two clickable views so their
 * listeners can be removed later. A binding can be unbound only once.
 */
package com.cylanex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class WorkoutsFragment_ViewBinding implements Unbinder {
  private WorkoutsFragment target;

  /**
   * Kept only so that unbind can remove the listener that points back at the fragment.
   */
  private View ivMenuView;

  private View tvViewWorkoutsView;

  @UiThread
  public WorkoutsFragment_ViewBinding(WorkoutsFragment target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    View view;
    // The description names the field and the method. It appears in the exception raised if this
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_left' and method 'openDrawer'");
    target.iv_left = Utils.castView(view, R.id.iv_menu, "field 'iv_left'", ImageView.class);
    ivMenuView = view;
    // ButterKnife's debouncing listener drops repeat clicks until the main thread has handled the
    // first, so a quick double tap calls openDrawer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openDrawer();
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_workouts, "field 'tv_view_workouts' and method 'viewCompleted'");
    target.tv_view_workouts = Utils.castView(view, R.id.tv_view_workouts, "field 'tv_view_workouts'", TextView.class);
    tvViewWorkoutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewCompleted();
      }
    });
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutsFragment target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_left = null;
    target.iv_right = null;
    target.recyclerView = null;
    target.progress = null;
    target.noData = null;
    target.tv_view_workouts = null;
    target.swipelayout = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // handlers.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    tvViewWorkoutsView.setOnClickListener(null);
    tvViewWorkoutsView = null;
  }
}
