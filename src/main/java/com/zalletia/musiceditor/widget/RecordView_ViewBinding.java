/*
 * Finds RecordView's image views by id and stores them in its fields. The one-argument constructor
 * searches the view itself. unbind nulls both fields and may run only once.
 */
package com.zalletia.musiceditor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

/**
 * ButterKnife binding for RecordView: fills its two image fields.
 */
public class RecordView_ViewBinding implements Unbinder {
  private RecordView target;

  @UiThread
  public RecordView_ViewBinding(RecordView target) {
    // The view is both the target and the view that is searched.
    this(target, target);
  }

  @UiThread
  public RecordView_ViewBinding(RecordView target, View source) {
    this.target = target;

    // Throws when ic_voice is missing or is not an AppCompatImageView; the same holds for
    // ic_record_bg below.
    target.mIcVoice = Utils.findRequiredViewAsType(source, R.id.ic_voice, "field 'mIcVoice'", AppCompatImageView.class);
    target.mIcRecordBg = Utils.findRequiredViewAsType(source, R.id.ic_record_bg, "field 'mIcRecordBg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordView target = this.target;
    // A second unbind fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcVoice = null;
    target.mIcRecordBg = null;
  }
}
