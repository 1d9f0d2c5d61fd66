/*
 * Wires WorkoutStatusFragment's annotated fields to views found under the given root and routes
 * their clicks to its handler methods. Each lookup throws if the id is missing from the layout or
 * the view has the wrong type, so the layout must contain every id used here. Each view that gets
 * a click listener is also kept in its own field, so that unbind can detach the listener. unbind
 * clears the fragment's view fields and can run only once.
 */
package com.cylanex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.tuyenmonkey.mkloader.MKLoader;

public class WorkoutStatusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private WorkoutStatusFragment target;

  /**
   * These fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view2131231161;

  private View view2131231159;

  private View view2131231208;

  private View view2131231219;

  private View view2131231166;

  private View view2131231016;

  private View view2131231160;

  private View view2131231207;

  private View view2131231228;

  private View view2131231003;

  private View view2131231229;

  private View view2131230879;

  private View view2131230939;

  @UiThread
  public WorkoutStatusFragment_ViewBinding(final WorkoutStatusFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler: it is looked up once, then
    // cast to the field's type.
    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    // The description text only appears in the exception thrown when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_left' and method 'openDrawer'");
    target.iv_left = Utils.castView(view, R.id.iv_menu, "field 'iv_left'", ImageView.class);
    view2131230939 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'buttonFilter'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'buttonSort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSort();
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.llDialog, "field 'llDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'etText'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etText();
      }
    });
    view = Utils.findRequiredView(source, R.id.overlay, "field 'overlay' and method 'overlay'");
    // overlay is declared as a plain View, so no cast is needed.
    target.overlay = view;
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overlay();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loader'", MKLoader.class);
    // menu_right has no field in the fragment, so the listener field here is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.menu_right, "method 'goToNotification'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNotification();
      }
    });
    // The seven filter and sort options share onViewClicked and pass the clicked view, so the
    // fragment can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_first_filter, "method 'onViewClicked'");
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_filter, "method 'onViewClicked'");
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_filter, "method 'onViewClicked'");
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fourth_filter, "method 'onViewClicked'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_sort, "method 'onViewClicked'");
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_sort, "method 'onViewClicked'");
    view2131231208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_sort, "method 'onViewClicked'");
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutStatusFragment target = this.target;
    // A second call to unbind fails fast instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree after its view is
    // destroyed.
    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_left = null;
    target.tv_notify = null;
    target.tv_filter = null;
    target.tv_sort = null;
    target.llFilter = null;
    target.llSort = null;
    target.llDialog = null;
    target.et_search = null;
    target.overlay = null;
    target.recyclerView = null;
    target.progress = null;
    target.noData = null;
    target.swipelayout = null;
    target.loader = null;

    // Removing each listener stops the views from holding the fragment through the anonymous
    // listeners; after that, the stored view references are dropped.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
  }
}
