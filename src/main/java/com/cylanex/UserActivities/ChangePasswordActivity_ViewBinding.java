/*
 * Connects ChangePasswordActivity's annotated fields and click handlers to the views in its
 * layout, and unbind reverses that. The constructor finds each required view under the given root
 * and writes it into the activity's package-visible fields. The update and back views also get
 * debouncing listeners that forward to updatePassword and back. Those two views are kept here
 * because their listeners must be detached later, and iv_back has no field on the activity at all.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Keeps the tv_update view so that unbind can remove its click listener.
   */
  private View view7f0903c4;

  /**
   * Keeps the iv_back view; apart from its listener, this is the only reference to it.
   */
  private View view7f0900c8;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_cnfm_pwd = Utils.findRequiredViewAsType(source, R.id.et_cnfm_pwd, "field 'et_cnfm_pwd'", EditText.class);
    View view;
    // Looked up once, then used both as the casted tv_update field and as the update listener's
    // host. The description string names both uses for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'updatePassword'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    view7f0903c4 = view;
    // The ButterKnife debouncing listener suppresses rapid repeat clicks before forwarding to
    // updatePassword.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // The target is cleared first, so a second unbind fails fast with this exception instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_cnfm_pwd = null;
    target.tv_update = null;
    target.progress = null;

    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
  }
}
