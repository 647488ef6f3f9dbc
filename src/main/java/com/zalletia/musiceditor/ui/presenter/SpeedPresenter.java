package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;

/**
 * Writes a wav whose speed and pitch are both scaled by speed / 5 and its volume by volume / 5, so
 * step 5 leaves either unchanged and step 10 doubles it.
 */
public class SpeedPresenter extends BasePresenter<SpeedContact.View> implements SpeedContact.Presenter {

    public SpeedPresenter(@NonNull SpeedContact.View view) {
        super(view);
    }

    @Override
    public void changeVoiceSpeedAndPitch(String inPath, String outPath, int speed, int volume) {
        // Resampled to 44100 Hz first, then relabelled as 44100 * speed / 5 Hz (played faster or
        // slower, pitch moving with it) and resampled back to 44100 Hz.
        String filter = "aresample=44100,asetrate=" + (8820 * speed) + ",aresample=44100,volume=" + (volume / 5f);
        executeFFmpeg(new String[]{"-y", "-i", inPath, "-vn", "-af", filter, outPath}, outPath, 6,
                "com.zalletia.musiceditor.refreshOtherList", mView::showSpeedSuccess, mView::showSpeedFail);
    }
}
