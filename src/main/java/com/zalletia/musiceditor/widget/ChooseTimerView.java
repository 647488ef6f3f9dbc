package com.zalletia.musiceditor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A ChangeTimerView that counts by 1 and shows the plain number, used to pick minutes and seconds.
 */
public class ChooseTimerView extends ChangeTimerView {

    public ChooseTimerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mStepDuration = 1;
    }

    @Override
    protected void updateTimerDurationFormat() {
        mTvTimer.setText(String.valueOf(mTimerDuration));
    }
}
