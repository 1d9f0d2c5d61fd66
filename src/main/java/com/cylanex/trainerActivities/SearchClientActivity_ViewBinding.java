/*
 * Connects SearchClientActivity's annotated fields and back-arrow handler to its layout views, in
 * the style of Butter Knife. The constructor looks up each view by id under a root view, assigns
 * it to the activity's field, and routes clicks on iv_back to btnBack. unbind clears those fields
 * and the listener. After one unbind, a second call throws.
 */
package com.cylanex.trainerActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class SearchClientActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as the "already cleared" marker.
   */
  private SearchClientActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewBack;

  @UiThread
  public SearchClientActivity_ViewBinding(SearchClientActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchClientActivity_ViewBinding(final SearchClientActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
    // iv_back is looked up only as a click target, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnBack'");
    viewBack = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so btnBack is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClientActivity target = this.target;
    // Calling unbind again after a successful unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_appbar_title = null;
    target.recyclerView = null;
    target.progress = null;
    target.noData = null;
    target.swipelayout = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
