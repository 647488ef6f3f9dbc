/*
 * Compound view of a background icon and a voice icon whose images show the recording state:
 * startRecord swaps in the recording images, while pauseRecord and finishRecord both restore the
 * start images. It keeps no state, so callers decide which method to call.
 */
package com.zalletia.musiceditor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.musiceditor.R;

public class RecordView extends FrameLayout {
    @BindView(R.id.ic_voice)
    AppCompatImageView mIcVoice;
    @BindView(R.id.ic_record_bg)
    AppCompatImageView mIcRecordBg;

    public RecordView(@NonNull Context context) {
        this(context, null);
    }

    public RecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Binding must finish here before any state method runs, since each writes to both image
        // fields.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_record_view, this, true);
        ButterKnife.bind(this, view);
    }

    public void startRecord() {
        mIcRecordBg.setImageResource(R.mipmap.ic_record_bg);
        mIcVoice.setImageResource(R.mipmap.ic_record_voice);
    }

    public void pauseRecord() {
        mIcRecordBg.setImageResource(R.mipmap.ic_record_start);
        mIcVoice.setImageResource(R.mipmap.ic_record_start_voice);
    }

    public void finishRecord() {
        mIcRecordBg.setImageResource(R.mipmap.ic_record_start);
        mIcVoice.setImageResource(R.mipmap.ic_record_start_voice);
    }
}
