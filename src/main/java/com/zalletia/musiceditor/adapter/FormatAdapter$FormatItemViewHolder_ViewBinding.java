/*
 * Connects a format-list row holder to its layout. The title view is both the displayed field and
 * the click target: taps on it call onSelectItem. The focus and normal colors are resolved from
 * resources against the view's context. unbind clears the title reference and its listener once;
 * calling it again throws.
 */
package com.zalletia.musiceditor.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

public class FormatAdapter$FormatItemViewHolder_ViewBinding implements Unbinder {
  private FormatAdapter.FormatItemViewHolder target;

  /**
   * Same view as mTvTitle, kept separately so unbind can still remove the listener after the field
   * is nulled.
   */
  private View tvTitleView;

  @UiThread
  public FormatAdapter$FormatItemViewHolder_ViewBinding(
      final FormatAdapter.FormatItemViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks the type and
    // throws if the view is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onSelectItem'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectItem();
      }
    });
    Context context = source.getContext();
    // Colors are resolved once per holder through ContextCompat, which handles the theme-aware
    // lookup on newer platform versions.
    target.mFocusColor = ContextCompat.getColor(context, R.color.mp_btn_blue_normal);
    target.mNormalColor = ContextCompat.getColor(context, R.color.mp_divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormatAdapter.FormatItemViewHolder target = this.target;
    // Prevents a second unbind from reaching the already-nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
