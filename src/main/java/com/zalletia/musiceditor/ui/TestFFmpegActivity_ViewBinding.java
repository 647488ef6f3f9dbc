/*
 * Binds TestFFmpegActivity's command text field and run button with ButterKnife, routing debounced
 * run clicks to onRunCommend, and undoes this in unbind, which may be called only once.
 */
package com.zalletia.musiceditor.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;

public class TestFFmpegActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TestFFmpegActivity target;

  private View viewRun;

  @UiThread
  public TestFFmpegActivity_ViewBinding(TestFFmpegActivity target) {
    // When only the activity is given, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestFFmpegActivity_ViewBinding(final TestFFmpegActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtCmd = Utils.findRequiredViewAsType(source, R.id.et_cmd, "field 'mEtCmd'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_run, "field 'mBtnRun' and method 'onRunCommend'");
    target.mBtnRun = Utils.castView(view, R.id.btn_run, "field 'mBtnRun'", AppCompatButton.class);
    viewRun = view;
    // Taps are debounced before they reach onRunCommend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRunCommend();
      }
    });
  }

  @Override
  public void unbind() {
    TestFFmpegActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCmd = null;
    target.mBtnRun = null;

    // The listener is removed and its view reference dropped before super.unbind clears the base
    // bindings.
    viewRun.setOnClickListener(null);
    viewRun = null;

    super.unbind();
  }
}
