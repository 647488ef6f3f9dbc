package com.zalletia.musiceditor.ui.presenter;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.annotation.NonNull;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records the microphone (44100 Hz, mono, 16-bit PCM) into a wav file on an io thread and reports the
 * recorded time on the main thread.
 */
public class RecordPresenter extends BasePresenter<RecordContact.View> implements RecordContact.Presenter {

    private static final int SAMPLE_RATE = 44100;
    private static final int RECORDING = 0, STOP = 1, CANCEL = 2;

    /**
     * State of the current take (RECORDING, STOP keeps the file, CANCEL deletes it); null before the first take.
     */
    private AtomicInteger mState;

    public RecordPresenter(@NonNull RecordContact.View view) {
        super(view);
    }

    @Override
    public void startRecord() {
        // One take at a time.
        if (mState != null && mState.get() == RECORDING) {
            return;
        }
        AtomicInteger state = new AtomicInteger(RECORDING);
        mState = state;
        int count = FZSharedPreferencesHelper.getInstance().getInt("record_badge_count") + 1;
        FZSharedPreferencesHelper.getInstance().putInt("record_badge_count", count);
        String path = AppDirectoryConstant.APP_RECORD_DIRECTORY + "录音" + count + "_record.wav";
        mSubscriptions.add(Observable.<Long>create(emitter -> {
            try {
                record(path, state, emitter);
            } catch (Exception e) {
                state.set(CANCEL);
                FZFileHelper.deleteFile(path);
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Times still queued after stop or cancel would overwrite the reset label.
                .filter(ms -> state.get() == RECORDING)
                .subscribe(mView::showRecordTime, e -> mView.showRecordFail(e.getMessage()), () -> {
                    mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshOtherList"));
                    mView.showRecordSuccess(path);
                }));
    }

    @Override
    public void stopRecord() {
        if (mState == null || !mState.compareAndSet(RECORDING, STOP)) {
            mView.showRecordFail(mView.getContext().getString(R.string.record_not_started));
        }
    }

    @Override
    public void cancelRecord() {
        if (mState != null) {
            mState.compareAndSet(RECORDING, CANCEL);
        }
    }

    /**
     * Reads buffers until the take is stopped, cancelled or disposed, then writes the wav header; a kept take
     * goes into the database and completes, any other is deleted.
     */
    private void record(String path, AtomicInteger state, ObservableEmitter<Long> emitter) throws IOException {
        FZFileHelper.isFolderExists(AppDirectoryConstant.APP_RECORD_DIRECTORY);
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            throw new IOException(mView.getContext().getString(R.string.record_fail));
        }
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try (RandomAccessFile wav = new RandomAccessFile(path, "rw")) {
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException(mView.getContext().getString(R.string.record_fail));
            }
            wav.setLength(0);
            // Room for the header, written once the data size is known.
            wav.write(new byte[44]);
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            long bytes = 0;
            while (state.get() == RECORDING && !emitter.isDisposed()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IOException(mView.getContext().getString(R.string.record_fail) + " " + read);
                }
                if (read > 0) {
                    wav.write(buffer, 0, read);
                    bytes += read;
                    // 2 bytes a sample
                    emitter.onNext(bytes * 1000 / (SAMPLE_RATE * 2));
                }
            }
            audioRecord.stop();
            wav.seek(0);
            wav.write(wavHeader(bytes));
        } finally {
            audioRecord.release();
        }
        if (state.get() == STOP) {
            DBHelper.insertSong(path, 9);
            emitter.onComplete();
        } else {
            FZFileHelper.deleteFile(path);
        }
    }

    /**
     * The 44-byte RIFF header of a mono 16-bit PCM wav holding dataSize bytes.
     */
    private static byte[] wavHeader(long dataSize) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt((int) dataSize);
        return header.array();
    }
}
