/*
 * Wires ComposeActivity to its layout. The constructor looks up the list, the title and the save
 * button, routes save clicks to onSaveCompose through a debouncing listener, and loads the
 * empty-list toast. unbind nulls the view fields, detaches that listener, and then lets the
 * toolbar base unbind. A missing or wrongly typed view makes construction throw, and a second
 * unbind throws IllegalStateException.
 */
package com.zalletia.musiceditor.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds ComposeActivity's views, its toast string and the save click.
 */
public class ComposeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ComposeActivity target;

  /**
   * Held only so unbind can remove the save listener.
   */
  private View viewSave;

  @UiThread
  public ComposeActivity_ViewBinding(ComposeActivity target) {
    // Every lookup searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComposeActivity_ViewBinding(final ComposeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title, "field 'mTvSongTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSaveCompose'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    viewSave = view;
    // A quick repeat tap is dropped, so one press starts at most one compose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveCompose();
      }
    });

    // The toast string is a resource value and is not cleared by unbind.
    target.mToastAudioEmpty = source.getContext().getResources().getString(R.string.toast_audio_path_empty);
  }

  @Override
  public void unbind() {
    ComposeActivity target = this.target;
    // target is nulled on the first call, which is why a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvSongTitle = null;
    target.mBtnSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;

    super.unbind();
  }
}
