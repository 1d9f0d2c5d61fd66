/*
 * Connects BroadcastMessageFragment's annotated fields and click methods to the views of its
 * inflated layout, and undoes that on unbind. The constructor looks up each required view in
 * source by id and stores it in the fragment. It also keeps the two clickable views so that unbind
 * can detach their listeners. unbind may run only once, and afterwards the fragment's view fields
 * are null.
 */
package com.cylanex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;
import com.cylanex.customFonts.ETGothamMedium;
import com.cylanex.customFonts.GothamMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class BroadcastMessageFragment_ViewBinding implements Unbinder {
  private BroadcastMessageFragment target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners.
   */
  private View view2131230939;

  private View view2131231130;

  @UiThread
  public BroadcastMessageFragment_ViewBinding(final BroadcastMessageFragment target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    // iv_menu serves both as the iv_left field and as the trigger for openDrawer, so one lookup
    // feeds both.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_left' and method 'openDrawer'");
    target.iv_left = Utils.castView(view, R.id.iv_menu, "field 'iv_left'", ImageView.class);
    view2131230939 = view;
    // The debouncing listener drops clicks that arrive right after a handled one, so a double tap
    // opens the menu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", GothamMedium.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", ETGothamMedium.class);
    // tv_choose_clients has no field; the click listener is its only binding.
    view = Utils.findRequiredView(source, R.id.tv_choose_clients, "method 'chooseClients'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseClients();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastMessageFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_left = null;
    target.iv_right = null;
    target.ivProfilePic = null;
    target.tvName = null;
    target.etMessage = null;

    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
  }
}
