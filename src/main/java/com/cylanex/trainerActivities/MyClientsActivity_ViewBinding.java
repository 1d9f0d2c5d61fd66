package com.cylanex.trainerActivities;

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

public class MyClientsActivity_ViewBinding implements Unbinder {
  private MyClientsActivity target;

  private View viewIvMenu;

  private View viewTvFilter;

  private View viewTvSort;

  private View viewEtSearch;

  private View viewOverlay;

  private View viewMenuRight;

  private View viewTvFirstFilter;

  private View viewTvSecondFilter;

  private View viewTvThirdFilter;

  private View viewTvFourthFilter;

  private View viewTvFirstSort;

  private View viewTvSecondSort;

  private View viewTvThirdSort;

  @UiThread
  public MyClientsActivity_ViewBinding(MyClientsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClientsActivity_ViewBinding(final MyClientsActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_left' and method 'openDrawer'");
    target.iv_left = Utils.castView(view, R.id.iv_menu, "field 'iv_left'", ImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'buttonFilter'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'buttonSort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    viewTvSort = view;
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
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etText();
      }
    });
    view = Utils.findRequiredView(source, R.id.overlay, "field 'overlay' and method 'overlay'");
    target.overlay = view;
    viewOverlay = view;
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
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_right, "method 'goToNotification'");
    viewMenuRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_filter, "method 'onViewClicked'");
    viewTvFirstFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_filter, "method 'onViewClicked'");
    viewTvSecondFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_filter, "method 'onViewClicked'");
    viewTvThirdFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fourth_filter, "method 'onViewClicked'");
    viewTvFourthFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_sort, "method 'onViewClicked'");
    viewTvFirstSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_sort, "method 'onViewClicked'");
    viewTvSecondSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_sort, "method 'onViewClicked'");
    viewTvThirdSort = view;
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
    MyClientsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_left = null;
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
    target.tv_notify = null;

    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewOverlay.setOnClickListener(null);
    viewOverlay = null;
    viewMenuRight.setOnClickListener(null);
    viewMenuRight = null;
    viewTvFirstFilter.setOnClickListener(null);
    viewTvFirstFilter = null;
    viewTvSecondFilter.setOnClickListener(null);
    viewTvSecondFilter = null;
    viewTvThirdFilter.setOnClickListener(null);
    viewTvThirdFilter = null;
    viewTvFourthFilter.setOnClickListener(null);
    viewTvFourthFilter = null;
    viewTvFirstSort.setOnClickListener(null);
    viewTvFirstSort = null;
    viewTvSecondSort.setOnClickListener(null);
    viewTvSecondSort = null;
    viewTvThirdSort.setOnClickListener(null);
    viewTvThirdSort = null;
  }
}
