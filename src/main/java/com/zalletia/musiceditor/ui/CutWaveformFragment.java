package com.zalletia.musiceditor.ui;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.semantive.waveformandroid.waveform.WaveformFragment;

/**
 * The cut screen's waveform area: shows the song's start and end markers and previews the part
 * between them. Marker positions are given in seconds and reported in ms.
 */
public class CutWaveformFragment extends WaveformFragment {

    private String mFilePath;

    public static CutWaveformFragment newInstance() {
        return new CutWaveformFragment();
    }

    public static CutWaveformFragment newInstance(String path) {
        CutWaveformFragment fragment = new CutWaveformFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A path set through setFilePath before this point wins over the argument.
        if (mFilePath == null && getArguments() != null) {
            mFilePath = getArguments().getString("path");
        }
    }

    @Override
    protected String getFileName() {
        return mFilePath;
    }

    /**
     * Opens another file; the markers then span all of it.
     */
    public void setFilePath(String path) {
        mFilePath = path;
        loadFromFile();
    }

    public void setStartPosDisplay(double seconds) {
        mStartPos = (int) (seconds * 1000);
        updateDisplay();
    }

    public void setEndPosDisplay(double seconds) {
        mEndPos = (int) (seconds * 1000);
        updateDisplay();
    }

    /**
     * Plays the selection from the start marker, or pauses when it is playing.
     */
    public void startPlayCutSong() {
        if (isPlaying()) {
            handlePause();
        } else {
            onPlay(mStartPos);
        }
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    @Override
    public void handlePause() {
        super.handlePause();
    }

    public MediaPlayer getPlayer() {
        return mPlayer;
    }

    public void setWaveformCutTimeChangeListener(WaveformCutTimeChangeListener listener) {
        mWaveformCutTimeChangeListener = listener;
    }
}
