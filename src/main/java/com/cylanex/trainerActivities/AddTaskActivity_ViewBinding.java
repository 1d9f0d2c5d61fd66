/*
 * Attaches AddTaskActivity's annotated fields and click handlers to views found under a source
 * view, and detaches them again in unbind. The one-argument constructor uses the window's decor
 * view as that source. Each lookup is required: a missing id or a view of the wrong type makes
 * binding fail, and the description string names the field or method for the error. Four views get
 * debounced click listeners that forward to addTask, removeClientLink, linkClient and backBtn.
 * These views are kept in fields so unbind can remove the listeners.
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
import com.cylanex.customFonts.ETGothamMedium;
import com.tuyenmonkey.mkloader.MKLoader;

public class AddTaskActivity_ViewBinding implements Unbinder {
  private AddTaskActivity target;

  /**
   * Each of these fields holds a view that was given a click listener, so that unbind can detach
   * it; they are null after unbind.
   */
  private View view2131231113;

  private View view2131230951;

  private View view2131230867;

  private View view2131230932;

  @UiThread
  public AddTaskActivity_ViewBinding(AddTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    // The view is looked up once and used both as the field value and as the click source, which
    // is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_add_task, "field 'tv_add_task' and method 'addTask'");
    target.tv_add_task = Utils.castView(view, R.id.tv_add_task, "field 'tv_add_task'", TextView.class);
    view2131231113 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the add button
    // calls addTask once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTask();
      }
    });
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivdLeft, "field 'ivdLeft' and method 'removeClientLink'");
    target.ivdLeft = Utils.castView(view, R.id.ivdLeft, "field 'ivdLeft'", ImageView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeClientLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_link_client, "field 'et_link_client' and method 'linkClient'");
    target.et_link_client = Utils.castView(view, R.id.et_link_client, "field 'et_link_client'", TextView.class);
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkClient();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.etTaskTitle = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'etTaskTitle'", ETGothamMedium.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", ETGothamMedium.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", MKLoader.class);
    // iv_back has no matching field in the activity, so it is only looked up to attach the backBtn
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backBtn'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTaskActivity target = this.target;
    // Clearing target first makes unbind usable once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so they are not used after
    // unbinding.
    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.tv_add_task = null;
    target.ivProfilePic = null;
    target.ivdLeft = null;
    target.et_link_client = null;
    target.progress = null;
    target.etTaskTitle = null;
    target.et_comment = null;
    target.loader = null;

    // The listeners capture the activity, so removing them breaks the link from the views back to
    // it.
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
