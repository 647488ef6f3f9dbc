/*
 * Drives the action list shown after an audio file is produced: play or pause, share, set as
 * ringtone, and a fourth view entry. The adapter holds the icons, the shared player helper and the
 * output file path. Each holder picks its icon and label by layout position. A tap does nothing
 * unless the path is non-empty. Otherwise it runs the action for that row and then reports the
 * position to the optional listener.
 */
package com.zalletia.musiceditor.adapter;

import android.content.Context;
import android.media.RingtoneManager;
import android.provider.Browser;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.musiceditor.OkDialogUtil;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.adapter.OnItemClickListener;
import com.zalletia.musiceditor.helper.AudioPlayerHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.utils.RingsHelper;

import java.io.File;

public class FinishActionDialogAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Four entries, which is the item count. The finish_dialog_items labels must follow the same
     * order, and onItemsClick's cases rely on it: 0 play, 1 share, 2 ringtone.
     */
    private int[] mItemIcons;
    private OnItemClickListener mItemClickListener;
    /**
     * Shared with the caller, so the play state seen here is whatever the caller's player is
     * doing. The toggle reads it instead of tracking its own flag.
     */
    private AudioPlayerHelper mAudioPlayerHelper;
    /**
     * May be empty. In that case every tap is ignored, including the listener callback.
     */
    private String mSongPath;

    public FinishActionDialogAdapter(Context context, AudioPlayerHelper audioPlayerHelper, String songPath) {
        mItemIcons = new int[]{
                R.mipmap.ic_play,
                R.mipmap.dialog_share,
                R.mipmap.dialog_ring,
                R.mipmap.dialog_view
        };
        this.mContext = context;
        this.mAudioPlayerHelper = audioPlayerHelper;
        this.mSongPath = songPath;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new ActionItemViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.dialog_item_more_action, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ActionItemViewHolder holder = (ActionItemViewHolder) viewHolder;
        holder.bindViewData();
    }

    @Override
    public int getItemCount() {
        return mItemIcons.length;
    }

    public class ActionItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        AppCompatImageView mIvIcon;
        @BindView(R.id.tv_title)
        AppCompatTextView mTvTitle;

        @BindArray(R.array.finish_dialog_items)
        String[] mItems;
        @BindString(R.string.set_ring_success)
        String mSetRingSuccess;
        @BindString(R.string.set_ring_fail)
        String mSetRingFail;

        ActionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindViewData() {
            // The first icon always starts as the play symbol on bind, even if audio is already
            // playing. Only a tap swaps it.
            mIvIcon.setImageResource(mItemIcons[getLayoutPosition()]);
            mTvTitle.setText(mItems[getLayoutPosition()]);
        }

        @OnClick(R.id.ll_action)
        public void onItemsClick() {
            // An empty or null path disables all actions. The listener is notified only inside
            // this branch.
            if (!TextUtils.isEmpty(mSongPath)) {
                switch (getLayoutPosition()) {
                    case 0:
                        // Toggle. If the player is playing, it pauses and shows the play icon.
                        // Otherwise it shows the pause icon and starts this path. The icon changes
                        // only on tap, so it does not reset when playback ends by itself.
                        if (mAudioPlayerHelper.isPlaying()) {
                            mAudioPlayerHelper.pauseAudio();
                            mIvIcon.setImageResource(R.mipmap.ic_play);
                        } else {
                            mIvIcon.setImageResource(R.mipmap.ic_pause);
                            mAudioPlayerHelper.playAudio(mSongPath);
                        }
                        break;
                    case 1:
                        shareSongFile(mSongPath);
                        break;
                    case 2:
                        setMusicToRing(mSongPath);
                        break;
                    // Position 3 has no action of its own; it only reaches the listener below.
                    default:
                        break;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(getLayoutPosition());
                }
            }
        }

        //分享应用推荐文字
        private void shareSongFile(String musicFilePath) {
            try {
                // Builds a share message around the app's name from resources and hands it to the
                // system's send-text chooser. Any exception is printed and swallowed, so a failed
                // share leaves the dialog unchanged.
                String shareString = "发现了一款不错的应用，分享给你呀！打开手机应用商店搜索" + mContext.getResources().getString(R.string.app_name)
                        + "下载安装即可";
                Browser.sendString(mContext, shareString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void setMusicToRing(String musicFilePath) {
            // Registers the file as the phone ringtone through RingsHelper. On true, it shows a
            // confirmation dialog and the success toast; on false, it shows only the failure
            // toast.
            if (RingsHelper.setRingtone(mContext, RingtoneManager.TYPE_RINGTONE, new File(musicFilePath), "")) {
                OkDialogUtil.showOkDialog(mContext);
                FZToastHelper.showToastMessage(mSetRingSuccess);
            } else {
                FZToastHelper.showToastMessage(mSetRingFail);
            }
        }
    }

}
