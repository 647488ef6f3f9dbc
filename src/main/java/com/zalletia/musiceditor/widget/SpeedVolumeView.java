/*
 * A titled stepper over a seek bar that holds a level from 0 to 10. The title comes from an XML
 * attribute or setTitle. The minus and plus buttons move mProgress by mStep, clamp it and push it
 * to the seek bar, while dragging updates mProgress through the change listener. getProgress reads
 * the level, and reset returns it to the midpoint.
 */
package com.zalletia.musiceditor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;

public class SpeedVolumeView extends FrameLayout {

    /**
     * Bound for clamping and the basis of reset; the seek bar's own max is not set in this class.
     */
    private static final int MAX_PROGRESS = 10;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar mSeekBar;
    /**
     * Starts at the same midpoint reset uses, but is not pushed to the seek bar during setup.
     */
    private int mProgress = 5;
    private int mStep = 1;

    public SpeedVolumeView(@NonNull Context context) {
        this(context, null);
    }

    public SpeedVolumeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedVolumeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor needs API 21; every shorter constructor chains
     * into it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpeedVolumeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_speed_volum_view, this, true);
        ButterKnife.bind(this, view);

        // attrs is null when the view is built in code, so the title then stays as the layout
        // defines it.
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SpeedVolumeView,
                    defStyleAttr, defStyleRes);
            // recycle sits in finally so the TypedArray is released even if setTitle throws.
            try {
                setTitle(ta.getString(R.styleable.SpeedVolumeView_speedVolumeTitle));
            } finally {
                ta.recycle();
            }
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for drags and for setProgress calls alike, keeping mProgress equal to the
                // bar's value.
                mProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setTitle(String title) {
        this.mTvTitle.setText(title);
    }

    public void reset() {
        // Integer division gives 10 / 2 = 5.
        this.mProgress = MAX_PROGRESS / 2;
        this.mSeekBar.setProgress(mProgress);
    }

    public int getProgress() {
        return this.mProgress;
    }

    @OnClick(R.id.iv_sub)
    public void onSubProgress() {
        mProgress -= mStep;
        // E.g. at 0 a tap gives -1, clamped back to 0, so repeated taps stay at the bottom.
        if (mProgress < 0) {
            mProgress = 0;
        }
        mSeekBar.setProgress(mProgress);
    }

    @OnClick(R.id.iv_add)
    public void onAddProgress() {
        mProgress += mStep;
        // E.g. at 10 a tap gives 11, clamped back to 10.
        if (mProgress > MAX_PROGRESS) {
            mProgress = MAX_PROGRESS;
        }
        mSeekBar.setProgress(mProgress);
    }
}
