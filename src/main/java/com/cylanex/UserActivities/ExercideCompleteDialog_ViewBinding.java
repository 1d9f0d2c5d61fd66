/*
 * Binds llContainer and tv_goToHome to ExercideCompleteDialog and routes taps on tv_goToHome to
 * goToHome through a debouncing listener. unbind clears both fields and detaches the listener.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class ExercideCompleteDialog_ViewBinding implements Unbinder {
  private ExercideCompleteDialog target;

  /**
   * Kept separately so unbind can still reach the view to detach its listener after the activity's
   * field is nulled.
   */
  private View view7f0903d8;

  @UiThread
  public ExercideCompleteDialog_ViewBinding(ExercideCompleteDialog target) {
    // The decor view is the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExercideCompleteDialog_ViewBinding(final ExercideCompleteDialog target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    View view;
    // The activity's tv_goToHome field and the goToHome listener both come from this one lookup.
    view = Utils.findRequiredView(source, R.id.tv_goToHome, "field 'tv_goToHome' and method 'goToHome'");
    target.tv_goToHome = Utils.castView(view, R.id.tv_goToHome, "field 'tv_goToHome'", TextView.class);
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercideCompleteDialog target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tv_goToHome = null;

    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
  }
}
