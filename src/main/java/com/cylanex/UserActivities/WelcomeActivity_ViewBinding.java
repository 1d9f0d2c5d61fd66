/*
 * Wires a welcome screen's views to its activity. Each required view is looked up under a root
 * view, and five of them are stored in the activity's fields. Click listeners forward taps to
 * seven activity methods. Each clickable view is also kept in a private field so that unbind can
 * detach its listener later. Construction only works once the activity's layout is set, and unbind
 * may run only once, because a second call throws.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private WelcomeActivity target;

  /**
   * Views with click listeners are held here so unbind can remove the listeners. Four of them are
   * never stored on the activity at all.
   */
  private View view2131230890;

  private View view2131230891;

  private View view2131231215;

  private View view2131231210;

  private View view2131231150;

  private View view2131231117;

  private View view2131231180;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content; call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, quoting the description
    // string. castView throws if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl, "field 'fl' and method 'fl'");
    target.fl = Utils.castView(view, R.id.fl, "field 'fl'", FrameLayout.class);
    view2131230890 = view;
    // The anonymous listener captures the final target, which is why unbind must clear listeners
    // so detached views stop referencing the activity. Debouncing drops a second tap that arrives
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fl();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl2, "field 'fl2' and method 'fl2'");
    target.fl2 = Utils.castView(view, R.id.fl2, "field 'fl2'", FrameLayout.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fl2();
      }
    });
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_signUp, "field 'tv_signUp' and method 'signup'");
    target.tv_signUp = Utils.castView(view, R.id.tv_signUp, "field 'tv_signUp'", TextView.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signup();
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // This view only gets a click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_select_lan, "method 'changeLang'");
    view2131231210 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so any second call fails here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.fl2 = null;
    target.ll_dialog = null;
    target.tv_signUp = null;
    target.logo = null;

    // Removing each listener breaks the reference from the view, through the anonymous listener,
    // to the activity; then the field is nulled.
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
  }
}
