/*
 * Fills TrainerDetailActivity's thirteen view fields with views found by id in a source view, and
 * attaches click listeners to five views. tv_subscribe goes to subscribe, iv_insta to insta, iv_fb
 * to fb, iv_twitter to twitter and iv_back to back. The one-argument constructor uses the activity
 * window's decor view as the source. Each clickable view is kept in its own field so that unbind
 * can remove the listener. unbind nulls all thirteen fields and all five listeners and throws if
 * called again.
 */
package com.cylanex.UserActivities;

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

public class TrainerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call sees null and throws.
   */
  private TrainerDetailActivity target;

  /**
   * Holds the tv_subscribe view for listener removal in unbind.
   */
  private View view2131231225;

  /**
   * Holds the iv_insta view for listener removal in unbind.
   */
  private View view2131230936;

  /**
   * Holds the iv_fb view for listener removal in unbind.
   */
  private View view2131230935;

  /**
   * Holds the iv_twitter view for listener removal in unbind.
   */
  private View view2131230948;

  /**
   * Holds the iv_back view; the activity has no field for it, so this is the only reference.
   */
  private View view2131230932;

  @UiThread
  public TrainerDetailActivity_ViewBinding(TrainerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainerDetailActivity_ViewBinding(final TrainerDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent from the source or the
    // view's type does not match.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.iv_trainer_pic = Utils.findRequiredViewAsType(source, R.id.iv_trainer_pic, "field 'iv_trainer_pic'", ImageView.class);
    // The same view fills tv_subscribe and receives the subscribe click; castView checks that it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tv_subscribe' and method 'subscribe'");
    target.tv_subscribe = Utils.castView(view, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
    view2131231225 = view;
    // A DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, so
    // one fast double tap sends one subscribe request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribe();
      }
    });
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    target.tv_trainer_backgrnd = Utils.findRequiredViewAsType(source, R.id.tv_trainer_backgrnd, "field 'tv_trainer_backgrnd'", TextView.class);
    target.tv_trainer_specialty = Utils.findRequiredViewAsType(source, R.id.tv_trainer_specialty, "field 'tv_trainer_specialty'", TextView.class);
    // The three social icons follow the same pattern: cast to ImageView, store the view, then
    // attach a debounced listener calling the matching handler.
    view = Utils.findRequiredView(source, R.id.iv_insta, "field 'iv_insta' and method 'insta'");
    target.iv_insta = Utils.castView(view, R.id.iv_insta, "field 'iv_insta'", ImageView.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insta();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb, "field 'iv_fb' and method 'fb'");
    target.iv_fb = Utils.castView(view, R.id.iv_fb, "field 'iv_fb'", ImageView.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fb();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "field 'iv_twitter' and method 'twitter'");
    target.iv_twitter = Utils.castView(view, R.id.iv_twitter, "field 'iv_twitter'", ImageView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitter();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // The back view is looked up only for its click, so it is stored here but never assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230932 = view;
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
    TrainerDetailActivity target = this.target;
    // Stops a repeated unbind from reaching listener removal on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.fl_container = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_trainer_pic = null;
    target.tv_subscribe = null;
    target.tv_charge = null;
    target.tv_trainer_backgrnd = null;
    target.tv_trainer_specialty = null;
    target.iv_insta = null;
    target.iv_fb = null;
    target.iv_twitter = null;
    target.progress = null;

    // Listeners are removed through the stored views, since the target's fields were cleared just
    // above; each stored reference is then dropped.
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
