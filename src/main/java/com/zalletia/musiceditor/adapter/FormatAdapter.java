/*
 * Displays a list of format names as selectable tiles, with at most one selected at a time. The
 * adapter holds the titles and the selected index, where -1 means nothing is selected. A tap on a
 * tile moves the selection. Only the old and new rows are refreshed, and each rebound holder
 * compares its layout position with the selected index to pick colors and background.
 */
package com.zalletia.musiceditor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;

public class FormatAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private String[] mTitles;
    /**
     * Starts at -1, so getSelectData returns an empty string until the user picks something.
     */
    private int mSelectPosition = -1;

    public FormatAdapter(Context context, String[] titles) {
        this.mTitles = titles;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new FormatItemViewHolder(
                mLayoutInflater.inflate(R.layout.item_format, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FormatItemViewHolder holder = (FormatItemViewHolder) viewHolder;
        holder.bindViewData(mTitles[position]);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Refreshes only the two affected rows. For example, moving from 0 to 2 rebinds rows 0 and 2,
     * so 0 returns to gray and 2 turns blue. Selecting the current row again does nothing, so a
     * selection cannot be toggled off by tapping.
     */
    public void setSelectPosition(int selectPosition) {
        if (mSelectPosition != selectPosition) {
            notifyItemChanged(mSelectPosition);
            this.mSelectPosition = selectPosition;
            notifyItemChanged(selectPosition);
        }
    }

    public String getSelectData() {
        // Returns an empty string, not null, when nothing is selected. Callers can test emptiness
        // directly.
        return (mSelectPosition == -1) ? "" : mTitles[mSelectPosition];
    }

    @Override
    public int getItemCount() {
        return mTitles.length;
    }

    public class FormatItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        AppCompatTextView mTvTitle;

        @BindColor(R.color.mp_btn_blue_normal)
        int mFocusColor;
        @BindColor(R.color.mp_divider)
        int mNormalColor;

        FormatItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindViewData(String title) {
            mTvTitle.setText(title);
            // The color and background both depend on the same comparison. A bind for the selected
            // row gets the focus color and blue shape; every other row gets the normal color and
            // gray shape.
            mTvTitle.setTextColor(getLayoutPosition() == mSelectPosition ? mFocusColor : mNormalColor);
            mTvTitle.setBackgroundResource(getLayoutPosition() == mSelectPosition ? R.drawable.shape_rect_blue_bg : R.drawable.shape_rect_gray_bg);
        }

        @OnClick(R.id.tv_title)
        public void onSelectItem() {
            // Goes through setSelectPosition, so tapping the already-selected tile triggers no
            // rebind.
            setSelectPosition(getLayoutPosition());
        }
    }
}
