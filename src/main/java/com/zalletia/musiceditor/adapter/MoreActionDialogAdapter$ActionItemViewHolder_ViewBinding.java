/*
 * Connects a MoreActionDialogAdapter.ActionItemViewHolder to its inflated row. The constructor
 * looks up the icon and title views and sends debounced taps on the action row to onItemsClick. It
 * also copies the dialog item titles and the ringtone result messages from resources into the
 * holder. unbind undoes the view side once, and a null target marks the binding as already
 * released.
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

public class MoreActionDialogAdapter$ActionItemViewHolder_ViewBinding implements Unbinder {
  private MoreActionDialogAdapter.ActionItemViewHolder target;

  private View llActionView;

  @UiThread
  public MoreActionDialogAdapter$ActionItemViewHolder_ViewBinding(
      final MoreActionDialogAdapter.ActionItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here and not later in bindViewData.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_action, "method 'onItemsClick'");
    llActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The resource values are read once per holder, and bindViewData indexes this array by row
    // position.
    target.mItems = res.getStringArray(R.array.dialog_items);
    target.mSetRingSuccess = res.getString(R.string.set_ring_success);
    target.mSetRingFail = res.getString(R.string.set_ring_fail);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActionDialogAdapter.ActionItemViewHolder target = this.target;
    // A second call fails at once because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views and the click listener are released; the resource strings stay on the holder.
    target.mIvIcon = null;
    target.mTvTitle = null;

    llActionView.setOnClickListener(null);
    llActionView = null;
  }
}
