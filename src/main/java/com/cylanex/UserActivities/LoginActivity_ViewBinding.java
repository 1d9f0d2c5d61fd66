/*
 * Connects LoginActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each required view by id, assigns the activity's fields, and installs
 * debouncing click listeners that call fl, changeLang, signUp, eng, arb, forgotPwd and backPress.
 * The view fields keep each clicked view so that unbind can detach its listener and null the
 * activity's fields. unbind may run only once per instance.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. For tv_eng,
   * tv_arb, tv_forgotPwd and iv_back, which have no activity field, these are their only
   * references here.
   */
  private View view2131230890;

  private View view2131231210;

  private View view2131231214;

  private View view2131231150;

  private View view2131231117;

  private View view2131231165;

  private View view2131230932;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once, cast for the field, and stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.fl, "field 'fl' and method 'fl'");
    target.fl = Utils.castView(view, R.id.fl, "field 'fl'", FrameLayout.class);
    view2131230890 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not call fl twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fl();
      }
    });
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_lan, "field 'tv_select_lan' and method 'changeLang'");
    target.tv_select_lan = Utils.castView(view, R.id.tv_select_lan, "field 'tv_select_lan'", TextView.class);
    view2131231210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLang();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signIn, "field 'tv_signIn' and method 'signUp'");
    target.tv_signIn = Utils.castView(view, R.id.tv_signIn, "field 'tv_signIn'", TextView.class);
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.tv_trainer_login = Utils.findRequiredViewAsType(source, R.id.tv_trainer_login, "field 'tv_trainer_login'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // tv_eng is bound only for its click, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_eng, "method 'eng'");
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eng();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arb, "method 'arb'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arb();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotPwd, "method 'forgotPwd'");
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPress'");
    view2131230932 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field, so the activity no longer references the bound layout.
    target.parent = null;
    target.toolbar = null;
    target.fl = null;
    target.tv_appbar_title = null;
    target.ll_dialog = null;
    target.tv_select_lan = null;
    target.tv_signIn = null;
    target.tv_trainer_login = null;
    target.logo = null;
    target.et_email = null;
    target.et_pwd = null;
    target.progress = null;

    // Each listener holds the final target, so it is removed to stop clicks from reaching the
    // activity after unbind.
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
