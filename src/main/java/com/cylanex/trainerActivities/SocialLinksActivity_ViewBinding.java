/*
 * Connects SocialLinksActivity's annotated fields and click handlers to its layout views, in the
 * style of Butter Knife. The constructor finds each view by id under a root view and assigns it to
 * the activity. It routes iv_back to btnBack and the three link rows to viewLink. unbind clears
 * every field and listener; after one unbind, a second call throws.
 */
package com.cylanex.trainerActivities;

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

public class SocialLinksActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the "already cleared" marker.
   */
  private SocialLinksActivity target;

  /**
   * This and the three views below are kept only so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewFb;

  private View viewTwitter;

  private View viewInsta;

  @UiThread
  public SocialLinksActivity_ViewBinding(SocialLinksActivity target) {
    // The decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialLinksActivity_ViewBinding(final SocialLinksActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    // iv_back is both a field and a click target, so it is found once and then cast; castView
    // throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'btnBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores rapid repeat taps before calling btnBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnBack();
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.ivUserPic, "field 'ivUserPic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_fb_link = Utils.findRequiredViewAsType(source, R.id.tv_fb_link, "field 'tv_fb_link'", TextView.class);
    target.tv_insta_link = Utils.findRequiredViewAsType(source, R.id.tv_insta_link, "field 'tv_insta_link'", TextView.class);
    target.tv_twitter_link = Utils.findRequiredViewAsType(source, R.id.tv_twitter_link, "field 'tv_twitter_link'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // The three link rows share viewLink and pass the clicked view, which lets the handler tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_fb, "method 'viewLink'");
    viewFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewLink(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_twitter, "method 'viewLink'");
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewLink(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insta, "method 'viewLink'");
    viewInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewLink(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialLinksActivity target = this.target;
    // A second unbind throws instead of running against cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views after unbind.
    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_back = null;
    target.iv_right = null;
    target.ivUserPic = null;
    target.tv_name = null;
    target.tv_fb_link = null;
    target.tv_insta_link = null;
    target.tv_twitter_link = null;
    target.progress = null;

    // Each listener holds a reference to the activity, so all four are detached before the saved
    // views are dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFb.setOnClickListener(null);
    viewFb = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewInsta.setOnClickListener(null);
    viewInsta = null;
  }
}
