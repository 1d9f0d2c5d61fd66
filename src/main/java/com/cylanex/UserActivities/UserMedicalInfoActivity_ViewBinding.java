/*
 * Looks up the medical-info screen's views by resource id, stores them in the activity's fields
 * and attaches debounced click listeners that call the activity's takePicture, submit, skipForNow,
 * goToNotes and backPress methods. The constructor does all of the binding at once. The five
 * private View fields keep the clickable views so that unbind can detach their listeners later.
 * unbind nulls the target first, so a second call throws IllegalStateException. Every lookup is
 * required, so a layout missing any of these ids fails when the binding is built rather than on
 * first use.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.cylanex.utils.NonscrollRecylerview;

public class UserMedicalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private UserMedicalInfoActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the four View
   * fields below.
   */
  private View ivProfilePicView;

  private View tvSubmitView;

  private View tvSkipNowView;

  private View ivNoteView;

  private View ivBackView;

  @UiThread
  public UserMedicalInfoActivity_ViewBinding(UserMedicalInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMedicalInfoActivity_ViewBinding(final UserMedicalInfoActivity target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.v_upper = Utils.findRequiredView(source, R.id.v_upper, "field 'v_upper'");
    View view;
    // One lookup serves both the field and the click method, and the description names both so a
    // failure message points at each.
    view = Utils.findRequiredView(source, R.id.ivProfilePic, "field 'ivProfilePic' and method 'takePicture'");
    target.ivProfilePic = Utils.castView(view, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    ivProfilePicView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap calls takePicture once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    target.uName = Utils.findRequiredViewAsType(source, R.id.uName, "field 'uName'", TextView.class);
    target.et_injuries = Utils.findRequiredViewAsType(source, R.id.et_injuries, "field 'et_injuries'", EditText.class);
    target.et_nutrition = Utils.findRequiredViewAsType(source, R.id.et_nutrition, "field 'et_nutrition'", EditText.class);
    target.et_meals = Utils.findRequiredViewAsType(source, R.id.et_meals, "field 'et_meals'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", NonscrollRecylerview.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'submit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_now, "field 'tv_skip_now' and method 'skipForNow'");
    target.tv_skip_now = Utils.castView(view, R.id.tv_skip_now, "field 'tv_skip_now'", TextView.class);
    tvSkipNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipForNow();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // iv_note and iv_back are bound only as click targets; no activity field receives them, so
    // unbind has no field to clear for them.
    view = Utils.findRequiredView(source, R.id.iv_note, "method 'goToNotes'");
    ivNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNotes();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPress'");
    ivBackView = view;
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
    UserMedicalInfoActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.v_upper = null;
    target.ivProfilePic = null;
    target.uName = null;
    target.et_injuries = null;
    target.et_nutrition = null;
    target.et_meals = null;
    target.recycler = null;
    target.tv_submit = null;
    target.tv_skip_now = null;
    target.progress = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivProfilePicView.setOnClickListener(null);
    ivProfilePicView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSkipNowView.setOnClickListener(null);
    tvSkipNowView = null;
    ivNoteView.setOnClickListener(null);
    ivNoteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
