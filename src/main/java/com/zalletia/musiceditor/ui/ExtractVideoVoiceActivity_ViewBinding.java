/*
 * Connects ExtractVideoVoiceActivity's annotated fields to the views under a root view, sends
 * save-button clicks to extractVideoVoice and loads the empty-path toast text from resources. The
 * superclass binding runs first in the constructor and last in unbind, so the toolbar bindings are
 * set up before this class's own and cleared after them. unbind clears the four view fields and
 * detaches the click listener; the string field keeps its value.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;
import com.zalletia.musiceditor.widget.SongAuditionView;

public class ExtractVideoVoiceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ExtractVideoVoiceActivity target;

    private View btnExtractSaveView;

    @UiThread
    public ExtractVideoVoiceActivity_ViewBinding(ExtractVideoVoiceActivity target) {
        // Without an explicit root, views are looked up in the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtractVideoVoiceActivity_ViewBinding(final ExtractVideoVoiceActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has another type,
        // and the message names the field that failed.
        target.mTvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title, "field 'mTvSongTitle'", AppCompatTextView.class);
        target.mIcVideoThumb = Utils.findRequiredViewAsType(source, R.id.ic_video_thumb, "field 'mIcVideoThumb'", AppCompatImageView.class);
        target.mSongAuditionView = Utils.findRequiredViewAsType(source, R.id.song_audition_view, "field 'mSongAuditionView'", SongAuditionView.class);
        // The button is found as a plain View first, because the same view serves both the field
        // and the click method.
        View view = Utils.findRequiredView(source, R.id.btn_extract_save, "field 'mBtnExtractSave' and method 'extractVideoVoice'");
        target.mBtnExtractSave = Utils.castView(view, R.id.btn_extract_save, "field 'mBtnExtractSave'", AppCompatButton.class);
        // Kept so unbind can still detach the listener after the target's field has been cleared.
        btnExtractSaveView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap starts only one extraction.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.extractVideoVoice();
            }
        });

        Context context = source.getContext();
        target.mToastVideoEmpty = context.getResources().getString(R.string.toast_video_path_empty);
    }

    @Override
    public void unbind() {
        ExtractVideoVoiceActivity target = this.target;
        // A second unbind is treated as an error, not as a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSongTitle = null;
        target.mIcVideoThumb = null;
        target.mSongAuditionView = null;
        target.mBtnExtractSave = null;

        // Detaching the listener drops its reference to the activity, so the view no longer holds
        // it.
        btnExtractSaveView.setOnClickListener(null);
        btnExtractSaveView = null;

        super.unbind();
    }
}
