/*
 * Shows a fixed menu of eleven actions for one Song in a RecyclerView and performs the chosen one.
 * The row count comes from mItemIcons, and each row's title comes from the string array bound into
 * the holder at the same index. A tap on row N runs case N of onItemsClick: it starts an editing
 * activity, sets the file as ringtone, opens the delete or rename dialog, or sends a share text.
 * Afterwards the optional OnItemClickListener receives the position. A successful delete or rename
 * broadcasts a list refresh request.
 */
package com.zalletia.musiceditor.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.provider.Browser;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.adapter.OnItemClickListener;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.ui.AudioChannelActivity;
import com.zalletia.musiceditor.ui.ChangeAudioInfoActivity;
import com.zalletia.musiceditor.ui.ComposeActivity;
import com.zalletia.musiceditor.ui.ConvertFormatActivity;
import com.zalletia.musiceditor.ui.EditCutActivity;
import com.zalletia.musiceditor.ui.MixingActivity;
import com.zalletia.musiceditor.ui.SpeedActivity;
import com.zalletia.musiceditor.utils.DeleteFileDialogHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.utils.RenameFileDialogHelper;
import com.zalletia.musiceditor.utils.RingsHelper;

import java.io.File;

public class MoreActionDialogAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mItemClickListener;

    /**
     * Order matters: index N here must match case N in onItemsClick and entry N of the
     * dialog_items array, so adding, removing or moving an action means editing all three
     * together.
     */
    private int[] mItemIcons = new int[]{
            R.mipmap.ic_edit,
            R.mipmap.ic_compose,
            R.mipmap.ic_mixing,
            R.mipmap.ic_dialog_format,
            R.mipmap.ic_channel,
            R.mipmap.ic_speed,
            R.mipmap.ic_info,
            R.mipmap.ic_rings,
            R.mipmap.ic_delete,
            R.mipmap.ic_remark,
            R.mipmap.ic_share
    };

    /**
     * Used to inflate rows, start activities, show dialogs and send broadcasts; the single Song is
     * shared by every row.
     */
    private Context mContext;
    private Song mSong;

    public MoreActionDialogAdapter(Context context, Song song) {
        mContext = context;
        mSong = song;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionItemViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_item_more_action, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ActionItemViewHolder) holder).bindViewData();
    }

    @Override
    public int getItemCount() {
        // Eleven rows, so dialog_items needs at least eleven entries or bindViewData throws on the
        // last rows.
        return mItemIcons.length;
    }

    public class ActionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        AppCompatImageView mIvIcon;

        @BindView(R.id.tv_title)
        AppCompatTextView mTvTitle;

        @BindArray(R.array.dialog_items)
        String[] mItems;

        @BindString(R.string.set_ring_success)
        String mSetRingSuccess;

        @BindString(R.string.set_ring_fail)
        String mSetRingFail;

        ActionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * getLayoutPosition is the row's place in the current layout, which for this fixed list is
         * also its index into both arrays.
         */
        void bindViewData() {
            mIvIcon.setImageResource(mItemIcons[getLayoutPosition()]);
            mTvTitle.setText(mItems[getLayoutPosition()]);
        }

        @OnClick(R.id.ll_action)
        public void onItemsClick() {
            // With a null song a tap does nothing, and mItemClickListener is not notified either.
            if (mSong != null) {
                switch (getLayoutPosition()) {
                    case 0:
                        EditCutActivity.startEditCutActivity(mContext, mSong);
                        break;
                    case 1:
                        ComposeActivity.startComposeActivity(mContext, mSong);
                        break;
                    case 2:
                        MixingActivity.startMixingActivity(mContext, mSong);
                        break;
                    case 3:
                        ConvertFormatActivity.startConvertFormatActivity(mContext, mSong);
                        break;
                    case 4:
                        AudioChannelActivity.startAudioChannelActivity(mContext, mSong);
                        break;
                    case 5:
                        SpeedActivity.startSpeedActivity(mContext, mSong);
                        break;
                    case 6:
                        ChangeAudioInfoActivity.startChangeAudioInfoActivity(mContext, mSong);
                        break;
                    case 7:
                        setMusicToRing(mSong);
                        break;
                    case 8:
                        showDeleteFileDialog(mSong);
                        break;
                    case 9:
                        showRenameFileDialog(mSong);
                        break;
                    case 10:
                        shareSongFile(mSong);
                        break;
                }
                // Called after the chosen branch has run, whatever its outcome, with the same
                // position that picked the action.
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(getLayoutPosition());
            }
        }

        private void showDeleteFileDialog(final Song song) {
            DeleteFileDialogHelper helper = new DeleteFileDialogHelper();
            helper.setDeleteFileListener(new DeleteFileDialogHelper.DeleteFileListener() {
                @Override
                public void onDeleteCancel(String fileName) {

                }

                @Override
                public void onDeleteSuccess(String fileName) {
                    refreshListSongs(song);
                }
            });
            // The dialog works on the path of the adapter's song, which is the same object passed
            // in as song.
            helper.showDeleteFileDialog(mContext, mSong.getPath(), true);
        }

        private void showRenameFileDialog(final Song song) {
            RenameFileDialogHelper helper = new RenameFileDialogHelper();
            helper.setRenameFileListener(new RenameFileDialogHelper.RenameFileListener() {
                @Override
                public void onRenameCancel(String oldFileName) {

                }

                @Override
                public void onRenameSuccess(String oldFileName, String newFileName) {
                    refreshListSongs(song);
                }
            });
            helper.showRenameFileDialog(mContext, mSong.getPath(), true);
        }

        /**
         * Turns the song's change type into the broadcast "type" extra. Values up to 3 go up by
         * one (0 becomes 1, 3 becomes 4), and anything above 3 becomes 5 (4 becomes 5, 9 becomes
         * 5). The pre-increment only changes the local copy, not the song.
         */
        private void refreshListSongs(Song song) {
            int fileChangeType = song.getFileChangeType();
            Intent refreshList = new Intent("com.zalletia.musiceditor.refreshList");
            refreshList.putExtra("type", fileChangeType > 3 ? 5 : ++fileChangeType);
            mContext.sendBroadcast(refreshList);
        }

        private void shareSongFile(Song song) {
            // Builds a recommendation text around the app_name string and passes it to
            // Browser.sendString, which offers it through the platform share chooser. Any
            // exception is printed and swallowed so a failed share cannot crash the dialog.
            try {
                String content = "发现了一款不错的应用，分享给你呀！打开手机应用商店搜索"
                        + mContext.getResources().getString(R.string.app_name)
                        + "下载安装即可";
                Browser.sendString(mContext, content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses RingtoneManager.TYPE_RINGTONE only, so this sets the call ringtone and not the
         * notification or alarm sound. The boolean from RingsHelper.setRingtone picks which of the
         * two bound toast texts is shown.
         */
        private void setMusicToRing(Song song) {
            File file = new File(song.getPath());
            if (RingsHelper.setRingtone(mContext, RingtoneManager.TYPE_RINGTONE, file, song.getTitle())) {
                FZToastHelper.showToastMessage(mSetRingSuccess);
            } else {
                FZToastHelper.showToastMessage(mSetRingFail);
            }
        }
    }
}
