/*
 * Connects ForgetPasswordActivity's fields to views in its window and wires three debouncing click
 * listeners: tv_submit to submit, and both iv_back and tv_goBack to backPress. unbind nulls the
 * six fields, detaches all three listeners and fails if called a second time.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * The tv_submit view, kept here so its listener can be removed in unbind.
   */
  private View view7f0903db;

  /**
   * The iv_back view. It has no field on the activity, so this is its only reference.
   */
  private View view7f0900c8;

  /**
   * The tv_goBack view. It also has no activity field and is held only to detach its listener.
   */
  private View view7f0903d9;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    View view;
    // One lookup supplies both the casted tv_submit field and the submit listener's host.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'submit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // Found only to attach a listener. The description names the method, so the error raised for a
    // missing view says which handler needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPress'");
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    // The second view bound to backPress gets its own listener instance and its own field.
    view = Utils.findRequiredView(source, R.id.tv_goBack, "method 'backPress'");
    view7f0903d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.et_email = null;
    target.tv_submit = null;
    target.progress = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer refer to it.
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
  }
}
