/*
 * Binds a trainer settings screen's views to a TrainerSettingFragment. The constructor looks up
 * required views under a source view. It stores ten of them in fields of the fragment and attaches
 * click listeners to eleven views, each forwarding to a fragment method. Every view with a
 * listener is also kept in a field of this object so unbind can later detach it. unbind must
 * follow the constructor and can succeed once; a second call throws because target is cleared.
 */
package com.cylanex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class TrainerSettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private TrainerSettingFragment target;

  /**
   * This field and the ten like it below each hold one view that got a click listener, so unbind
   * can reach views the fragment keeps no field for.
   */
  private View view2131230943;

  private View view2131230939;

  private View view2131231125;

  private View view2131231218;

  private View view2131230988;

  private View view2131231150;

  private View view2131231117;

  private View view2131231157;

  private View view2131230976;

  private View view2131231203;

  private View view2131231112;

  /**
   * Any missing id makes the Utils lookup throw, and the quoted text names the field or method in
   * that error, so a layout lacking one of these ids fails here rather than later.
   */
  @UiThread
  public TrainerSettingFragment_ViewBinding(final TrainerSettingFragment target, View source) {
    this.target = target;

    // Reused for each lookup whose result needs both a listener and, for two of them, a typed
    // fragment field.
    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.ivTrainerPic = Utils.findRequiredViewAsType(source, R.id.ivTrainerPic, "field 'ivTrainerPic'", ImageView.class);
    target.tv_trainerName = Utils.findRequiredViewAsType(source, R.id.tv_trainerName, "field 'tv_trainerName'", TextView.class);
    target.tv_trainer_email = Utils.findRequiredViewAsType(source, R.id.tv_trainer_email, "field 'tv_trainer_email'", TextView.class);
    // Found untyped first and then cast, because the same view must also be stored and get a
    // listener; the cast still checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'iv_notification' and method 'notification'");
    target.iv_notification = Utils.castView(view, R.id.iv_notification, "field 'iv_notification'", ImageView.class);
    view2131230943 = view;
    // The debouncing listener suppresses a burst of taps, so notification runs once per tap
    // instead of once per queued click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notification();
      }
    });
    target.tv_current_lang = Utils.findRequiredViewAsType(source, R.id.tv_current_lang, "field 'tv_current_lang'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // Same pattern as iv_notification: a FrameLayout field on the fragment plus a listener calling
    // changeoverlay.
    view = Utils.findRequiredView(source, R.id.llLangDialog, "field 'llLangDialog' and method 'changeoverlay'");
    target.llLangDialog = Utils.castView(view, R.id.llLangDialog, "field 'llLangDialog'", FrameLayout.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeoverlay();
      }
    });
    // From here on, views get only a listener and no fragment field, so the stored reference is
    // their only handle for unbind.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'openDrawer'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'changePassword'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_social_links, "method 'socialLinks'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.socialLinks();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_lang, "method 'changeLang'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLang();
      }
    });
    // tv_eng and tv_arb are bound to separate methods, eng and arb, rather than one handler
    // reading the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_eng, "method 'eng'");
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eng();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arb, "method 'arb'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.arb();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'openSupportPage'");
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSupportPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_me, "method 'openProfile'");
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'privacyPolicy'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyPolicy();
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version so these listeners and fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrainerSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, a retry hits the guard rather
    // than repeating.
    this.target = null;

    // Dropping every view field leaves the fragment holding no views from the bound layout.
    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.ivTrainerPic = null;
    target.tv_trainerName = null;
    target.tv_trainer_email = null;
    target.iv_notification = null;
    target.tv_current_lang = null;
    target.progress = null;
    target.llLangDialog = null;

    // Each listener is removed before its reference is nulled, since afterwards the view could no
    // longer be reached to detach it.
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231112.setOnClickListener(null);
    view2131231112 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
  }
}
