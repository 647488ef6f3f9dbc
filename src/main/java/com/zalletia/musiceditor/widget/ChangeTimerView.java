/*
 * Compound view with a title, a duration readout and minus and plus buttons that move the duration
 * by mStepDuration, clamped to the min and max bounds, reporting each tap's value to
 * OnTimerChangeListener. Both bounds start at 0, so until setMaxTimerDuration is called a plus tap
 * clamps straight back to 0. setTimerDuration only sets and shows the value; clamping and
 * notification happen only on taps.
 */
package com.zalletia.musiceditor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.utils.TimeUtils;

public class ChangeTimerView extends FrameLayout {
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tv_timer)
    AppCompatTextView mTvTimer;

    private String mTitle;
    protected int mTimerDuration = 0;
    protected int mMaxTimerDuration = 0;
    protected int mMinTimerDuration = 0;
    /**
     * Amount added or removed per tap; protected, so subclasses can change it.
     */
    protected int mStepDuration = 1000;
    private OnTimerChangeListener mOnTimerChangeListener;

    public ChangeTimerView(@NonNull Context context) {
        this(context, null);
    }

    public ChangeTimerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeTimerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here; the four-argument FrameLayout constructor needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChangeTimerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates into this view and binds the text fields and click handlers before attributes
        // are read, since setTitle writes to mTvTitle.
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_change_timer_view, this, true);
        ButterKnife.bind(this, contentView);
        if (attrs != null) {
            // Only the timerTitle attribute is read; the TypedArray is recycled in finally even if
            // reading throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChangeTimerView, defStyleAttr, defStyleRes);
            try {
                mTitle = a.getString(R.styleable.ChangeTimerView_timerTitle);
                setTitle(mTitle);
            } finally {
                a.recycle();
            }
        }
        // Shows the starting duration of 0 so the readout is never blank.
        updateTimerDurationFormat();
    }

    public void setTitle(String title) {
        mTitle = title;
        mTvTitle.setText(mTitle);
    }

    public int getTimerDuration() {
        return mTimerDuration;
    }

    /**
     * Not clamped to the bounds and does not call the listener.
     */
    public void setTimerDuration(int timerDuration) {
        mTimerDuration = timerDuration;
        updateTimerDurationFormat();
    }

    /**
     * Bounds are applied only on the next tap; setting them does not re-clamp the current value.
     */
    public void setMinTimerDuration(int minDuration) {
        mMinTimerDuration = minDuration;
    }

    public void setMaxTimerDuration(int maxDuration) {
        mMaxTimerDuration = maxDuration;
    }

    public void setOnTimerChangeListener(OnTimerChangeListener onTimerChangeListener) {
        mOnTimerChangeListener = onTimerChangeListener;
    }

    protected void updateTimerDurationFormat() {
        mTvTimer.setText(TimeUtils.formatDuration(mTimerDuration));
    }

    @OnClick(R.id.iv_sub)
    public void onSubTimer() {
        // Example: duration 500, step 1000, min 0 gives -500, clamped to 0; the listener is called
        // even when the value did not change.
        mTimerDuration -= mStepDuration;
        if (mTimerDuration < mMinTimerDuration) {
            mTimerDuration = mMinTimerDuration;
        }
        updateTimerDurationFormat();
        if (mOnTimerChangeListener != null) {
            mOnTimerChangeListener.onTimerChanged(mTimerDuration);
        }
    }

    @OnClick(R.id.iv_add)
    public void onAddTimer() {
        mTimerDuration += mStepDuration;
        // Example: duration 9500, step 1000, max 10000 gives 10500, clamped to 10000.
        if (mTimerDuration > mMaxTimerDuration) {
            mTimerDuration = mMaxTimerDuration;
        }
        updateTimerDurationFormat();
        if (mOnTimerChangeListener != null) {
            mOnTimerChangeListener.onTimerChanged(mTimerDuration);
        }
    }

    public interface OnTimerChangeListener {
        void onTimerChanged(int timer);
    }
}
