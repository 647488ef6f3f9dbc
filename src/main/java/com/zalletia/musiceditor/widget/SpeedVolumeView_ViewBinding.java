/*
 * Fills SpeedVolumeView's title and seek bar fields from its layout and wires the minus and plus
 * buttons to onSubProgress and onAddProgress with debouncing click listeners. unbind reverses this
 * and can run only once.
 */
package com.zalletia.musiceditor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

public class SpeedVolumeView_ViewBinding implements Unbinder {
  private SpeedVolumeView target;

  private View viewSub;

  private View viewAdd;

  @UiThread
  public SpeedVolumeView_ViewBinding(SpeedVolumeView target) {
    this(target, target);
  }

  @UiThread
  public SpeedVolumeView_ViewBinding(final SpeedVolumeView target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", AppCompatSeekBar.class);
    // The minus button has no field on the target; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_sub, "method 'onSubProgress'");
    viewSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubProgress();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onAddProgress'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProgress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedVolumeView target = this.target;
    // Calling unbind twice throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSeekBar = null;

    viewSub.setOnClickListener(null);
    viewSub = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
