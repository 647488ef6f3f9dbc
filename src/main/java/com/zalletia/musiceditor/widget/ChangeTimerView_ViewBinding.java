/*
 * Unbinder that fills ChangeTimerView's two text fields from a source view and routes taps on the
 * minus and plus buttons through DebouncingOnClickListener to onSubTimer and onAddTimer. unbind
 * clears the fields and click listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zalletia.musiceditor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

public class ChangeTimerView_ViewBinding implements Unbinder {
  private ChangeTimerView target;

  private View viewSub;

  private View viewAdd;

  @UiThread
  public ChangeTimerView_ViewBinding(ChangeTimerView target) {
    // Uses the view itself as the source for lookups.
    this(target, target);
  }

  @UiThread
  public ChangeTimerView_ViewBinding(final ChangeTimerView target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvTimer'", AppCompatTextView.class);
    // findRequiredView throws if the id is absent; the message names the method the view serves.
    view = Utils.findRequiredView(source, R.id.iv_sub, "method 'onSubTimer'");
    viewSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubTimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onAddTimer'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTimer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTimerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTimer = null;

    // Removing the click listeners stops later taps from calling into the released target.
    viewSub.setOnClickListener(null);
    viewSub = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
