/*
 * Connects the settings fragment's fields and click handlers to its inflated layout. The
 * constructor finds each view by id in source and stores ten of them in the fragment's fields. It
 * also attaches a debouncing click listener to thirteen views, each of which calls one fragment
 * method. Each of those clicked views is kept in a field of this binder so unbind can later detach
 * its listener. unbind clears the fragment's view fields, removes every listener and drops the
 * held views; calling it a second time throws.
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

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SettingFragment target;

  /**
   * This field and the twelve like it below hold the views that got a click listener. They exist
   * only so unbind can remove those listeners; the fragment never sees them.
   */
  private View view2131230943;

  private View view2131230976;

  private View view2131230939;

  private View view2131231200;

  private View view2131231162;

  private View view2131231184;

  private View view2131231125;

  private View view2131231193;

  private View view2131230988;

  private View view2131231150;

  private View view2131231117;

  private View view2131231157;

  private View view2131231203;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id throws an exception whose
   * message includes the quoted description of the field or method. A layout without one of these
   * ids therefore fails here rather than later with a null field.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.ivTrainerPic = Utils.findRequiredViewAsType(source, R.id.ivTrainerPic, "field 'ivTrainerPic'", ImageView.class);
    target.tv_trainerName = Utils.findRequiredViewAsType(source, R.id.tv_trainerName, "field 'tv_trainerName'", TextView.class);
    target.tv_trainer_email = Utils.findRequiredViewAsType(source, R.id.tv_trainer_email, "field 'tv_trainer_email'", TextView.class);
    // iv_notification is both a field and a click target. One lookup serves both, and castView
    // then checks that the view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'iv_notification' and method 'notification'");
    target.iv_notification = Utils.castView(view, R.id.iv_notification, "field 'iv_notification'", ImageView.class);
    view2131230943 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // reset, so a fast double tap calls notification only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notification();
      }
    });
    target.tv_current_lang = Utils.findRequiredViewAsType(source, R.id.tv_current_lang, "field 'tv_current_lang'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llLangDialog, "field 'llLangDialog' and method 'changeoverlay'");
    target.llLangDialog = Utils.castView(view, R.id.llLangDialog, "field 'llLangDialog'", FrameLayout.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeoverlay();
      }
    });
    // From here on the views are click targets only. The fragment has no field for them, so this
    // binder holds the only reference besides the view tree.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'openDrawer'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personalInfo, "method 'personalInfo'");
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fitnessInfo, "method 'fitnessInfo'");
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fitnessInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medicalInfo, "method 'medicalInfo'");
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.medicalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'changePassword'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notes, "method 'goToNotes'");
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNotes();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_lang, "method 'changeLang'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLang();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'openSupportPage'");
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSupportPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'privacyPolicy'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy();
      }
    });
  }

  /**
   * Undoes the constructor. target is read and then cleared first, so a repeat call throws
   * IllegalStateException before anything else changes. The fragment's view fields are then
   * nulled, so it stops holding the old view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so a listener left on a view would keep the fragment reachable from that
    // view.
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
  }
}
