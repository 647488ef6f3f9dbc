/*
 * A list row that shows one Song's title, size, format and duration and lets the user play or
 * pause it. bind fills the texts and progress range and hides the progress area. togglePlaySong
 * flips the row's own isPlaying state, swaps the play/pause icon and reports the change to an
 * optional OnPlayAudioListener. The host keeps rows in step through updatePlayPosition,
 * updateDurationDisplay, setDurationMax and onStop. The more icon opens an action dialog for the
 * bound song.
 */
package com.zalletia.musiceditor.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.adapter.IAdapterView;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.ui.repository.MoreActionDialogFragment;
import com.zalletia.musiceditor.utils.FZUtils;
import com.zalletia.musiceditor.utils.TimeUtils;
import com.zalletia.musiceditor.utils.ViewUtils;

public class SongItemView extends FrameLayout implements IAdapterView<Song> {

    @BindView(R.id.iv_icon)
    AppCompatImageView mIvIcon;
    @BindView(R.id.tv_size)
    AppCompatTextView mTvSize;
    @BindView(R.id.tv_duration)
    AppCompatTextView mTvDuration;
    @BindView(R.id.tv_format)
    AppCompatTextView mTvFormat;
    @BindView(R.id.progress_horizontal)
    ProgressBar mProgressHorizontal;
    @BindView(R.id.tv_start_time)
    AppCompatTextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    AppCompatTextView mTvEndTime;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.iv_more)
    AppCompatImageView mIvMore;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;

    protected OnPlayAudioListener mOnPlayAudioListener;
    protected Song mSong;
    /**
     * Stays -1 until bind runs, so an unbound row never matches a non-negative position in
     * updatePlayPosition.
     */
    protected int mItemPosition = -1;
    protected boolean isEnableItemClick = false;
    protected boolean isSelectModel = false;
    /**
     * Decides whether a tap pauses or plays; set by onPlay, onPause, onStop and
     * updatePlayPosition, never by bind.
     */
    private boolean isPlaying;

    public SongItemView(@NonNull Context context) {
        this(context, null);
    }

    public SongItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(getItemResourceLayout(), this, true);
        // Inflating with attachToRoot true returns the root, which is this view, so both arguments
        // are the same object and the fields resolve against this row's layout.
        ButterKnife.bind(view, this);

    }

    /**
     * The row listener is attached only when enabling, and the lambda rechecks the flag, so a
     * later call with false leaves the listener in place but makes row taps do nothing.
     */
    public void setEnableItemClick(boolean enableItemClick) {
        this.isEnableItemClick = enableItemClick;
        if (this.isEnableItemClick) {
            mLlItem.setOnClickListener(v -> {
                if (isEnableItemClick) {
                    togglePlaySong();
                }
            });
        }
    }

    public void setSelectModel(boolean isSelectModel) {
        this.isSelectModel = isSelectModel;
        FZUtils.setGone(mIvMore, this.isSelectModel);
    }

    public void setOnPlayAudioListener(OnPlayAudioListener onPlayAudioListener) {
        this.mOnPlayAudioListener = onPlayAudioListener;
    }

    @Override
    public void bind(Song item, int position) {
        this.mItemPosition = position;
        this.mSong = item;
        if (item != null) {
            mTvTitle.setText(item.getTitle());
            mTvSize.setText(item.getSizeFormat());
            mTvFormat.setText(item.getFormat());

            mTvDuration.setText(TimeUtils.formatDuration(item.getDuration()));
            mTvEndTime.setText(TimeUtils.formatDuration(item.getDuration()));
            mTvStartTime.setText(TimeUtils.formatDuration(0L));
            mProgressHorizontal.setMax(item.getDuration());
            ViewUtils.setViewGone(mLlProgress);
            ViewUtils.setViewGone(mProgressHorizontal);
        }
    }

    public void updatePlayPosition(int position) {
        // Only the row whose position matches becomes playing; e.g. with 3, row 3 shows pause and
        // progress while row 5 shows play, and any negative value resets every row.
        if (mItemPosition != position || position < 0) {
            isPlaying = false;
            mIvIcon.setImageResource(R.mipmap.ic_list_play);

            ViewUtils.setViewGone(mLlProgress);
            ViewUtils.setViewGone(mProgressHorizontal);

        } else {
            isPlaying = true;
            mIvIcon.setImageResource(R.mipmap.ic_list_pause);
            ViewUtils.setViewVisible(mLlProgress);
            ViewUtils.setViewVisible(mProgressHorizontal);
        }
    }

    @OnClick(R.id.iv_icon)
    public void togglePlaySong() {
        if (this.mSong != null) {
            if (isPlaying) {
                ViewUtils.setViewGone(mLlProgress);
                ViewUtils.setViewGone(mProgressHorizontal);
                onPause();
            } else {
                ViewUtils.setViewVisible(mLlProgress);
                ViewUtils.setViewVisible(mProgressHorizontal);
                onPlay();
            }
        }
    }

    private void onPlay() {
        // Local state and icon change first, so the row updates even when no listener is set.
        isPlaying = true;
        mIvIcon.setImageResource(R.mipmap.ic_list_pause);
        if (mOnPlayAudioListener != null) mOnPlayAudioListener.onPlay(mSong, mItemPosition);
    }

    private void onPause() {
        isPlaying = false;
        mIvIcon.setImageResource(R.mipmap.ic_list_play);
        if (mOnPlayAudioListener != null) mOnPlayAudioListener.onPause(mSong, mItemPosition);
    }

    public void onStop() {
        // Unlike onPause, this also rewinds the bar and start label to zero and does not notify
        // the listener.
        isPlaying = false;
        mIvIcon.setImageResource(R.mipmap.ic_list_play);
        mProgressHorizontal.setProgress(0);
        ViewUtils.setViewGone(mLlProgress);
        ViewUtils.setViewGone(mProgressHorizontal);
        mTvStartTime.setText(TimeUtils.formatDuration(0L));
    }

    public void updateDurationDisplay(int duration) {
        // One value drives both the label and the bar, so it must use the same units as the max
        // from bind or setDurationMax.
        mTvStartTime.setText(TimeUtils.formatDuration(duration));
        mProgressHorizontal.setProgress(duration);
    }

    public void setDurationMax(int duration) {
        // Replaces the max that bind set from the song's duration.
        mProgressHorizontal.setMax(duration);
    }

    @OnClick(R.id.iv_more)
    public void onMoreAction() {
        if (mSong != null) {
            // Casts the context, so the view must be created with a FragmentActivity context or
            // this throws ClassCastException.
            MoreActionDialogFragment.newInstance(mSong).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "song");
        }
    }

    /**
     * Called from the constructor through initView, so a subclass override runs before that
     * subclass's own fields are initialised.
     */
    protected int getItemResourceLayout() {
        return R.layout.item_song;
    }

    public interface OnPlayAudioListener {
        void onPlay(Song item, int position);

        void onPause(Song item, int position);
    }
}
