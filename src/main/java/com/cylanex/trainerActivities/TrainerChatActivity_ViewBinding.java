/*
 * Connects TrainerChatActivity's fields and click handlers to views found under a root view, and
 * unbind undoes both. The one-argument constructor uses the activity window's decor view as that
 * root. Each view is looked up with Utils.findRequiredView, which stops binding with an exception
 * naming the field or method when the id is absent, so the layout must contain every one of these
 * ids. Views that carry only a click handler are kept in private fields solely so unbind can
 * detach their listeners.
 */
package com.cylanex.trainerActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Binds TrainerChatActivity to activity_chat, the layout the chat fragments share: send is ivSend
 * and attach is iv_attach there. iv_menu runs btnBack, which also clears MyApplication.mReceiver.
 */
public class TrainerChatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null. unbind runs only while it is non-null.
   */
  private TrainerChatActivity target;

  private View ivMenuView;

  private View ivRightView;

  private View overlayView;

  private View ivSendView;

  private View ivAttachView;

  private View tvProfileView;

  private View tvTimelineView;

  private View tvAddTaskView;

  private View tvNotesView;

  @UiThread
  public TrainerChatActivity_ViewBinding(TrainerChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainerChatActivity_ViewBinding(final TrainerChatActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a listener, so each block saves it into its own field before
    // the next lookup overwrites it.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'btnOption'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener shares one enabled flag across every such listener. After a click,
    // further clicks on any bound view are ignored until the main thread runs the posted
    // re-enable, so a fast double tap calls btnOption only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOption();
      }
    });
    // The layout id is iv_menu while the activity field is iv_left. The description string names
    // both, so a missing view can still be traced.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_left' and method 'btnBack'");
    target.iv_left = Utils.castView(view, R.id.iv_menu, "field 'iv_left'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    target.llOption = Utils.findRequiredViewAsType(source, R.id.llOption, "field 'llOption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.overlay, "field 'overlay' and method 'onOverlay'");
    // No cast is needed because the activity's overlay field is a plain View.
    target.overlay = view;
    overlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverlay();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // Send, attach, profile, timeline, add-task and notes bind no activity field, only their click
    // methods.
    view = Utils.findRequiredView(source, R.id.ivSend, "method 'sendChat'");
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attach, "method 'sendFile'");
    ivAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile, "method 'viewClientProfile'");
    tvProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClientProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timeline, "method 'viewClientWorkOuts'");
    tvTimelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClientWorkOuts();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_task, "method 'addATask'");
    tvAddTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addATask();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notes, "method 'goToNotes'");
    tvNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNotes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainerChatActivity target = this.target;
    // A second call throws rather than doing nothing, because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views of the layout it was
    // bound to.
    target.recyclerView = null;
    target.etMessage = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.iv_right = null;
    target.iv_left = null;
    target.llOption = null;
    target.overlay = null;
    target.parent = null;
    target.progress = null;
    target.tv_date = null;

    // Each listener captures target, so removing them keeps these views from holding the activity
    // after the binding ends.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    overlayView.setOnClickListener(null);
    overlayView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivAttachView.setOnClickListener(null);
    ivAttachView = null;
    tvProfileView.setOnClickListener(null);
    tvProfileView = null;
    tvTimelineView.setOnClickListener(null);
    tvTimelineView = null;
    tvAddTaskView.setOnClickListener(null);
    tvAddTaskView = null;
    tvNotesView.setOnClickListener(null);
    tvNotesView = null;
  }
}
