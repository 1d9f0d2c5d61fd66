/*
 * Binds TrainerProfileFragment's fields to the views of its inflated layout and wires its two
 * click handlers. The constructor, reached through ButterKnife.bind in onCreateView, finds each
 * view by id, checks its type, assigns it to the matching fragment field, and attaches debouncing
 * listeners to the menu and settings icons that call openDrawer and goToSetting. unbind reverses
 * all of this: it clears the fragment's view fields and detaches both listeners.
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
import com.cylanex.customFonts.GothamBook;
import com.cylanex.customFonts.GothamLight;

public class TrainerProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null so that a second unbind can be
   * detected.
   */
  private TrainerProfileFragment target;

  /**
   * Keeps the iv_menu view so that unbind can remove its click listener after the fragment's
   * fields are cleared.
   */
  private View view2131230939;

  /**
   * Keeps the iv_right view for the same reason, for the settings click.
   */
  private View view2131230944;

  @UiThread
  public TrainerProfileFragment_ViewBinding(final TrainerProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the id or the view is of another type.
    // The quoted text names the field in that error.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    // Looked up once and used both for the iv_left field and for the click listener, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_left' and method 'openDrawer'");
    target.iv_left = Utils.castView(view, R.id.iv_menu, "field 'iv_left'", ImageView.class);
    view2131230939 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not start
    // MenuActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the constructor's final target parameter, not the field, so clearing the field in
        // unbind does not affect this listener; the listener itself is removed there.
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'goToSetting'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSetting();
      }
    });
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    target.tv_trainer_name = Utils.findRequiredViewAsType(source, R.id.tv_trainer_name, "field 'tv_trainer_name'", TextView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    target.tvTotalClients = Utils.findRequiredViewAsType(source, R.id.tv_total_clients, "field 'tvTotalClients'", GothamBook.class);
    target.tvNewlyAdded = Utils.findRequiredViewAsType(source, R.id.tv_newly_added, "field 'tvNewlyAdded'", GothamBook.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", GothamLight.class);
    target.tvSpecialties = Utils.findRequiredViewAsType(source, R.id.tv_specialties, "field 'tvSpecialties'", GothamLight.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainerProfileFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field leaves the fragment holding no views from the destroyed layout.
    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_left = null;
    target.iv_right = null;
    target.ivProfilePic = null;
    target.tv_trainer_name = null;
    target.tv_charge = null;
    target.tvTotalClients = null;
    target.tvNewlyAdded = null;
    target.tvAbout = null;
    target.tvSpecialties = null;
    target.progress = null;

    // Removing the listeners drops the anonymous classes that still hold the fragment.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}
