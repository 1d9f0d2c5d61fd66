/*
 * Connects UserPersonalInfoActivity's annotated fields and click methods to views in its layout.
 * The constructor looks up each view by id under the source view and assigns it to the activity's
 * field. For tv_next, ivProfilePic, tv_male and tv_female it also attaches a debouncing listener
 * that calls next, takePicture, male or female, and keeps those four views in fields so unbind can
 * detach the listeners. unbind nulls every field and listener and may run only once.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class UserPersonalInfoActivity_ViewBinding implements Unbinder{
  private UserPersonalInfoActivity target;

  private View view2131231192;
  private View view2131230924;
  private View view2131231182;
  private View view2131231158;

  @UiThread
  public UserPersonalInfoActivity_ViewBinding(UserPersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPersonalInfoActivity_ViewBinding(final UserPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so the layout and the fields must stay in sync.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.v_upper = Utils.findRequiredView(source, R.id.v_upper, "field 'v_upper'");
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_phn = Utils.findRequiredViewAsType(source, R.id.et_phn, "field 'et_phn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231192 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap calls
    // next once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProfilePic, "field 'ivProfilePic' and method 'takePicture'");
    target.ivProfilePic = Utils.castView(view, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_logout = Utils.findRequiredViewAsType(source, R.id.iv_logout, "field 'iv_logout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tv_male' and method 'male'");
    target.tv_male = Utils.castView(view, R.id.tv_male, "field 'tv_male'", TextView.class);
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tv_female' and method 'female'");
    target.tv_female = Utils.castView(view, R.id.tv_female, "field 'tv_female'", TextView.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.female();
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPersonalInfoActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.v_upper = null;
    target.et_name = null;
    target.et_age = null;
    target.et_weight = null;
    target.et_height = null;
    target.et_email = null;
    target.et_phn = null;
    target.tv_next = null;
    target.ivProfilePic = null;
    target.iv_back = null;
    target.iv_logout = null;
    target.tv_male = null;
    target.tv_female = null;
    target.tv_header = null;
    target.progress = null;

    // Detaching the listeners means later clicks no longer reach the activity's methods after its
    // fields are cleared.
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
  }
}
