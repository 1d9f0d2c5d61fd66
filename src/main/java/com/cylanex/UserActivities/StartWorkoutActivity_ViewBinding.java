/*
 * Fills StartWorkoutActivity's view fields with views found by id in a source view, and routes
 * clicks on iv_menu to backPress and on tv_complete_all to completeAllExe. The one-argument
 * constructor uses the activity window's decor view as the source. unbind clears every field and
 * both listeners and may run only once.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class StartWorkoutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private StartWorkoutActivity target;

  /**
   * Keeps the iv_menu view so unbind can still remove its listener after the activity's fields are
   * cleared.
   */
  private View view2131230939;

  /**
   * Keeps the tv_complete_all view for the same listener removal in unbind.
   */
  private View view2131231135;

  @UiThread
  public StartWorkoutActivity_ViewBinding(StartWorkoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartWorkoutActivity_ViewBinding(final StartWorkoutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in the message, if the id is missing from the
    // source or the view has the wrong type.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_left' and method 'backPress'");
    target.iv_left = Utils.castView(view, R.id.iv_menu, "field 'iv_left'", ImageView.class);
    view2131230939 = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so
    // a fast double tap calls backPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    target.tv_exe_day = Utils.findRequiredViewAsType(source, R.id.tv_exe_day, "field 'tv_exe_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_all, "field 'tv_complete_all' and method 'completeAllExe'");
    target.tv_complete_all = Utils.castView(view, R.id.tv_complete_all, "field 'tv_complete_all'", TextView.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeAllExe();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartWorkoutActivity target = this.target;
    // Guards against a double unbind, which would otherwise reach the listener removal with
    // already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.v = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_left = null;
    target.tv_exe_day = null;
    target.tv_complete_all = null;
    target.recyclerView = null;
    target.noData = null;
    target.progress = null;

    // Listeners are removed through the stored views, because the target's fields were nulled just
    // above.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
  }
}
