/*
 * Binds a PaymentHistoryFragment's eight view fields to its layout and throws an exception if any
 * id is missing or has the wrong class. It also sends debounced clicks on the menu icon to
 * openDrawer. unbind clears the fields and the listener, and it throws IllegalStateException if
 * called twice.
 */
package com.cylanex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class PaymentHistoryFragment_ViewBinding implements Unbinder {
  private PaymentHistoryFragment target;

  private View view2131230939;

  @UiThread
  public PaymentHistoryFragment_ViewBinding(final PaymentHistoryFragment target, View source) {
    this.target = target;

    View view;
    // parent is looked up as a LinearLayout, matching the fragment's field type; a different root
    // class in the layout makes this lookup throw.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.chat_recycler = Utils.findRequiredViewAsType(source, R.id.chat_recycler, "field 'chat_recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loader'", MKLoader.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
    // The menu icon has no field in the fragment, so it is kept only in view2131230939 for unbind
    // to clear its listener.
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
   * target is nulled before the fields, so a repeated call stops at the guard.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaymentHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.chat_recycler = null;
    target.progress = null;
    target.noData = null;
    target.loader = null;
    target.swipelayout = null;

    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}
