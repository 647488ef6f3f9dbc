/*
 * Shows a fixed list of ten editing tools, each row an icon and a label, and opens the matching
 * screen when a row is tapped. The adapter owns the icon ids; each holder gets its labels from a
 * resource array and picks both icon and label by its layout position. A tap first starts the
 * activity for that position. Only after that call returns does it tell the optional listener
 * which position was tapped.
 */
package com.zalletia.musiceditor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.adapter.OnItemClickListener;
import com.zalletia.musiceditor.ui.AudioChannelActivity;
import com.zalletia.musiceditor.ui.ChangeAudioInfoActivity;
import com.zalletia.musiceditor.ui.ComposeActivity;
import com.zalletia.musiceditor.ui.ConvertFormatActivity;
import com.zalletia.musiceditor.ui.EditCutActivity;
import com.zalletia.musiceditor.ui.ExtractVideoVoiceActivity;
import com.zalletia.musiceditor.ui.MixingActivity;
import com.zalletia.musiceditor.ui.RecordActivity;
import com.zalletia.musiceditor.ui.SpaceVoiceActivity;
import com.zalletia.musiceditor.ui.SpeedActivity;

public class BottomMenuAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The order of this array sets the item count and the position-to-screen mapping in
     * onItemsClick. Inserting an icon shifts every later case. The bottom_items label array needs
     * at least as many entries.
     */
    private int[] mItemIcons;
    /**
     * Optional; while it is null, taps only start screens.
     */
    private OnItemClickListener mItemClickListener;

    public BottomMenuAdapter(Context context) {
        mItemIcons = new int[]{
                R.mipmap.menu_edit,
                R.mipmap.menu_compose,
                R.mipmap.menu_mixing,
                R.mipmap.menu_format,
                R.mipmap.menu_channel,
                R.mipmap.menu_speed,
                R.mipmap.menu_video,
                R.mipmap.menu_space,
                R.mipmap.menu_info,
                R.mipmap.menu_record
        };
        this.mContext = context;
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
        // The position argument is not passed on; the holder reads its own layout position
        // instead.
        holder.bindViewData();
    }

    @Override
    public int getItemCount() {
        // Always ten, the number of icons listed in the constructor.
        return mItemIcons.length;
    }

    public class ActionItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        AppCompatImageView mIvIcon;
        @BindView(R.id.tv_title)
        AppCompatTextView mTvTitle;

        @BindArray(R.array.bottom_items)
        String[] mItems;

        ActionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindViewData() {
            // The layout position equals the data index here because the list is never changed or
            // notified after construction.
            mIvIcon.setImageResource(mItemIcons[getLayoutPosition()]);
            mTvTitle.setText(mItems[getLayoutPosition()]);
        }

        @OnClick(R.id.ll_action)
        public void onItemsClick() {
            // Position picks the screen. For example, a tap on row 3 opens the format-conversion
            // screen. Any position outside 0–9 starts nothing and only reaches the listener.
            switch (getLayoutPosition()) {
                case 0:
                    EditCutActivity.startEditCutActivity(mContext);
                    break;
                case 1:
                    ComposeActivity.startComposeActivity(mContext);
                    break;
                case 2:
                    MixingActivity.startMixingActivity(mContext);
                    break;
                case 3:
                    ConvertFormatActivity.startConvertFormatActivity(mContext);
                    break;
                case 4:
                    AudioChannelActivity.startAudioChannelActivity(mContext);
                    break;
                case 5:
                    SpeedActivity.startSpeedActivity(mContext);
                    break;
                case 6:
                    ExtractVideoVoiceActivity.startExtractVideoVoiceActivity(mContext);
                    break;
                case 7:
                    SpaceVoiceActivity.startSpaceVoiceActivity(mContext);
                    break;
                case 8:
                    ChangeAudioInfoActivity.startChangeAudioInfoActivity(mContext);
                    break;
                case 9:
                    RecordActivity.startRecordActivity(mContext);
                    break;
                default:
                    break;
            }
            // Runs after the activity start, so a listener that closes the menu does so once the
            // next screen has already been requested.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(getLayoutPosition());
            }
        }
    }

}
