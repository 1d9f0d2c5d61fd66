/*
 * Connects TaskListFragment's bound fields and click methods to its inflated layout. The
 * constructor finds each view by id, stores ten of them in the fragment, and attaches debouncing
 * listeners to three views that call completedTask, addTaskPage and openDrawer. Those three views
 * are also kept here so unbind can detach their listeners. unbind clears the fragment's fields,
 * and calling it a second time throws.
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
import com.tuyenmonkey.mkloader.MKLoader;

public class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment target;

  private View view2131231137;

  private View view2131230944;

  private View view2131230939;

  /**
   * Reached through ButterKnife.bind in onCreateView. Every lookup is required, so a layout
   * missing any id throws here. loader is looked up under R.id.loadmore, the id named in its
   * BindView annotation.
   */
  @UiThread
  public TaskListFragment_ViewBinding(final TaskListFragment target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_completed_task, "field 'tv_completed_task' and method 'completedTask'");
    target.tv_completed_task = Utils.castView(view, R.id.tv_completed_task, "field 'tv_completed_task'", TextView.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completedTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'addTaskPage'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTaskPage();
      }
    });
    target.task_recycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'task_recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loader'", MKLoader.class);
    // iv_menu has only a click method and no field in the fragment, so this binder keeps the view
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'openDrawer'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
  }

  /**
   * target is nulled first so that a second call throws. The listeners are then removed so the
   * views stop referencing the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.tv_completed_task = null;
    target.iv_right = null;
    target.task_recycler = null;
    target.progress = null;
    target.noData = null;
    target.swipelayout = null;
    target.loader = null;

    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}
