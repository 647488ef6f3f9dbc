/*
 * ButterKnife binding for MixingActivity. It finds the recycler view, the song title text and the
 * save button in the given root view, and sends save clicks through a DebouncingOnClickListener to
 * onSaveMixing. It also loads the two toast strings that the activity shows for zero or one song.
 * unbind clears these fields and the click listener, and it throws if it is called a second time.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;

public class MixingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MixingActivity target;

  private View viewSave;

  @UiThread
  public MixingActivity_ViewBinding(MixingActivity target) {
    // Uses the window's decor view as the root, so every view id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MixingActivity_ViewBinding(final MixingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title, "field 'mTvSongTitle'", AppCompatTextView.class);
    // findRequiredView throws with this description when the id is missing, so a layout without
    // the save button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSaveMixing'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    viewSave = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call
    // onSaveMixing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveMixing();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToastMixingFilesEmpty = res.getString(R.string.toast_mixing_file_empty);
    target.mToastMixingFilesLimitOne = res.getString(R.string.toast_mixing_file_limit_one);
  }

  @Override
  public void unbind() {
    MixingActivity target = this.target;
    // target is nulled just below, so a second unbind always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvSongTitle = null;
    target.mBtnSave = null;

    // Removes the listener that refers to the activity before the saved view reference is dropped.
    viewSave.setOnClickListener(null);
    viewSave = null;

    super.unbind();
  }
}
