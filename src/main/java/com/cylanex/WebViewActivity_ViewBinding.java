/*
 * Connects WebViewActivity's parent, toolbar, title, web view and progress fields to the views in
 * its window, and routes iv_back taps to btnBack through a debouncing listener. unbind nulls all
 * five fields, detaches the back listener and throws if called again.
 */
package com.cylanex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Only iv_back is held, because it is the one view with a listener, and the activity has no
   * field for it.
   */
  private View view7f0900c8;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view is the lookup root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.wvGoogle = Utils.findRequiredViewAsType(source, R.id.wvGoogle, "field 'wvGoogle'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    View view;
    // A lookup made only to attach the btnBack listener. The description names the method for the
    // error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnBack'");
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // The target is nulled first, so a second call is rejected rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.wvGoogle = null;
    target.progress = null;

    // Removing the listener releases its captured reference to the activity.
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
  }
}
