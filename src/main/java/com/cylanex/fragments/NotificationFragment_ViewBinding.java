/*
 * Binds a NotificationFragment's ten view fields to its layout and routes debounced clicks on the
 * menu icon to openDrawer. unbind nulls those fields, detaches the listener and may be called only
 * once per instance.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  private View view2131230939;

  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    // The menu icon serves as both the iv_left field and the click source. It is looked up untyped
    // once and then cast to ImageView for the field; a view of another class makes the cast throw
    // an exception naming iv_left.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_left' and method 'openDrawer'");
    target.iv_left = Utils.castView(view, R.id.iv_menu, "field 'iv_left'", ImageView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loader'", MKLoader.class);
  }

  /**
   * Clearing target first makes a second call fail at the guard with IllegalStateException. The
   * icon's listener is removed so that view stops holding a reference back to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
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
    target.swipelayout = null;
    target.loader = null;

    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}
