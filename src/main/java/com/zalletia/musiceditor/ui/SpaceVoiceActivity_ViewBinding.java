/*
 * Wires SpaceVoiceActivity to its layout with ButterKnife. It fills the two picker fields and the
 * save button, routes save clicks to generateSpaceVoice, and loads the empty-times toast text from
 * resources. unbind reverses all of this and may run only once.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;
import com.zalletia.musiceditor.widget.ChooseTimerView;

public class SpaceVoiceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SpaceVoiceActivity target;

  private View viewSave;

  @UiThread
  public SpaceVoiceActivity_ViewBinding(SpaceVoiceActivity target) {
    // When only the activity is given, the window's decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpaceVoiceActivity_ViewBinding(final SpaceVoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCtvMinute = Utils.findRequiredViewAsType(source, R.id.ctv_minute, "field 'mCtvMinute'", ChooseTimerView.class);
    target.mCtvSecond = Utils.findRequiredViewAsType(source, R.id.ctv_second, "field 'mCtvSecond'", ChooseTimerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'generateSpaceVoice'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    viewSave = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before it calls
    // generateSpaceVoice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateSpaceVoice();
      }
    });

    // The toast string is read once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToastSpaceVoiceEmptyTimes = res.getString(R.string.toast_space_voice_empty_times);
  }

  @Override
  public void unbind() {
    SpaceVoiceActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtvMinute = null;
    target.mCtvSecond = null;
    target.mBtnSave = null;

    // The listener is removed so the button no longer calls into the activity after unbinding.
    viewSave.setOnClickListener(null);
    viewSave = null;

    super.unbind();
  }
}
