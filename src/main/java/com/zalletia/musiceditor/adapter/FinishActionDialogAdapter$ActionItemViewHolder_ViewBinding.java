/*
 * Connects a finish-dialog action row holder to its layout. The constructor finds the icon and
 * title views, routes taps on the row container to onItemsClick, and loads the label array plus
 * the ringtone success and failure messages from resources. unbind removes the view references and
 * the click listener. A second unbind throws because the target is cleared the first time.
 */
package com.zalletia.musiceditor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

public class FinishActionDialogAdapter$ActionItemViewHolder_ViewBinding implements Unbinder {
  private FinishActionDialogAdapter.ActionItemViewHolder target;

  /**
   * Held only so that unbind can remove the listener from this view.
   */
  private View llAction;

  @UiThread
  public FinishActionDialogAdapter$ActionItemViewHolder_ViewBinding(
      final FinishActionDialogAdapter.ActionItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws with the field name if the layout lacks the id, so the row layout must provide
    // iv_icon, tv_title and ll_action.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_action, "method 'onItemsClick'");
    llAction = view;
    // The debouncing listener stops rapid repeat taps from each reaching onItemsClick. This
    // matters for the play toggle, which would otherwise flip back and forth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are read once at bind time and used later for the toasts after a ringtone
    // attempt.
    target.mItems = res.getStringArray(R.array.finish_dialog_items);
    target.mSetRingSuccess = res.getString(R.string.set_ring_success);
    target.mSetRingFail = res.getString(R.string.set_ring_fail);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishActionDialogAdapter.ActionItemViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise fail when touching the already-nulled
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;

    llAction.setOnClickListener(null);
    llAction = null;
  }
}
