/*
 * Connects a bottom-menu row holder to its inflated layout. The constructor finds the icon and
 * title views by id and puts a click handler on the row container that calls the holder's
 * onItemsClick. It also loads the menu label array from resources into the holder. unbind undoes
 * the view wiring once; a second call throws because the first call clears the target reference.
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

public class BottomMenuAdapter$ActionItemViewHolder_ViewBinding implements Unbinder {
  private BottomMenuAdapter.ActionItemViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View llAction;

  @UiThread
  public BottomMenuAdapter$ActionItemViewHolder_ViewBinding(
      final BottomMenuAdapter.ActionItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the inflated layout lacks the id. The row
    // layout must therefore contain iv_icon, tv_title and ll_action.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_action, "method 'onItemsClick'");
    llAction = view;
    // Taps go through ButterKnife's debouncing listener, so a burst of rapid taps reaches
    // onItemsClick once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each holder reads the label array once. Labels and the adapter's icons are both indexed by
    // row position, so their order must match.
    target.mItems = res.getStringArray(R.array.bottom_items);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomMenuAdapter.ActionItemViewHolder target = this.target;
    // Guards against a double unbind. Without it the listener removal below would run on a null
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;

    llAction.setOnClickListener(null);
    llAction = null;
  }
}
