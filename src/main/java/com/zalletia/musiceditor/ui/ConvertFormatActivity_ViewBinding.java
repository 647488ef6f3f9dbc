/*
 * Wires ConvertFormatActivity to its layout. The constructor looks up the title, the audition
 * view, the format grid and the save button, routes save clicks to onSave through a debouncing
 * listener, and loads the two toast strings. unbind nulls the four view fields, removes the
 * listener, and hands over to the toolbar base. A missing or wrongly typed view makes construction
 * throw, and calling unbind twice throws.
 */
package com.zalletia.musiceditor.ui;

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
import com.zalletia.musiceditor.widget.SongAuditionView;

/**
 * Binds ConvertFormatActivity's views, its two toast strings and the save click.
 */
public class ConvertFormatActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ConvertFormatActivity target;

  /**
   * Kept so unbind can take the click listener off the save button.
   */
  private View viewSave;

  @UiThread
  public ConvertFormatActivity_ViewBinding(ConvertFormatActivity target) {
    // The decor view makes the whole activity window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertFormatActivity_ViewBinding(final ConvertFormatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title, "field 'mTvSongTitle'", AppCompatTextView.class);
    target.mSongAuditionView = Utils.findRequiredViewAsType(source, R.id.song_audition_view, "field 'mSongAuditionView'", SongAuditionView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    viewSave = view;
    // A repeat tap before the first is handled is dropped, so one press starts at most one
    // conversion.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });

    // Both strings come from resources and are left set after unbind.
    Resources res = source.getContext().getResources();
    target.mToastAudioEmpty = res.getString(R.string.toast_audio_path_empty);
    target.mToastFormatEmpty = res.getString(R.string.toast_format_empty);
  }

  @Override
  public void unbind() {
    ConvertFormatActivity target = this.target;
    // The first unbind nulls target, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSongTitle = null;
    target.mSongAuditionView = null;
    target.mRecyclerView = null;
    target.mBtnSave = null;

    // Removing the listener drops the button's reference to the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;

    super.unbind();
  }
}
