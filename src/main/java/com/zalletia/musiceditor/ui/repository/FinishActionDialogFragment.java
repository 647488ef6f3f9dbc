/*
 * Shows an edit-finished dialog with a four-column grid of actions for the song at a given path,
 * sharing one AudioPlayerHelper with the grid's adapter. newInstance stores the arguments,
 * onCreate reads them, and the grid is built on the first onShow, when the dialog's views exist.
 * Choosing position 3 broadcasts the stored home page index to HomeFragment and finishes the host
 * activity; onPause pauses playback and onDestroy stops it.
 */
package com.zalletia.musiceditor.ui.repository;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.adapter.FinishActionDialogAdapter;
import com.zalletia.musiceditor.base.BaseDialogFragment;
import com.zalletia.musiceditor.helper.AudioPlayerHelper;

/**
 * 音频编辑完成对话框
 */
public class FinishActionDialogFragment extends BaseDialogFragment implements DialogInterface.OnShowListener {

    /**
     * Public so HomeFragment's receiver reads the extra under the same key that is written here.
     */
    public static final String ARGUMENT_HOME_INDEX = "homeIndex";
    private static final String ARGUMENT_SONG_PATH = "songPath";

    @SuppressWarnings("FieldCanBeLocal")
    private RecyclerView mRecyclerView;
    /**
     * -1 when the argument is absent; HomeFragment ignores -1.
     */
    private int mHomeIndex;

    private String mSongPath;

    /**
     * Created in onCreate and handed to the adapter, so the lifecycle methods below control the
     * same player the grid uses.
     */
    private AudioPlayerHelper mAudioPlayerHelper;

    /**
     * Values go into the arguments Bundle, so onCreate can read them back when the fragment is
     * recreated.
     */
    public static FinishActionDialogFragment newInstance(String songPath, int homeIndex) {
        FinishActionDialogFragment fragment = new FinishActionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_SONG_PATH, songPath);
        bundle.putInt(ARGUMENT_HOME_INDEX, homeIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSongPath = bundle.getString(ARGUMENT_SONG_PATH);
            mHomeIndex = bundle.getInt(ARGUMENT_HOME_INDEX, -1);
        }

        mAudioPlayerHelper = new AudioPlayerHelper();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cancel button has no listener, so pressing it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(R.layout.dialog_finish_action_fragment)
                .setNegativeButton(R.string.mp_cancel, null)
                .create();
        dialog.setOnShowListener(this);
        // A touch outside the dialog does not close it; the cancel button or an action must.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        resizeDialogSize();
        // onShow can fire again whenever the dialog is shown, so this guard builds the grid and
        // adapter only once.
        if (mRecyclerView == null) {
            mRecyclerView = getDialog().findViewById(R.id.recycler_view);
            int spanCount = 4;
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            FinishActionDialogAdapter adapter = new FinishActionDialogAdapter(getContext(), mAudioPlayerHelper, mSongPath);
            adapter.setItemClickListener(position -> {
                // Only position 3, the fourth cell of the first row in this 4-column grid, acts
                // here; the null check avoids a crash once the fragment is detached.
                if (position == 3 && getActivity() != null) {
                    // 广播通知 HomeFragment 切换到指定页面, 然后关闭当前界面
                    Intent intent = new Intent("com.zalletia.musiceditor.changeHomeIndex");
                    intent.putExtra(ARGUMENT_HOME_INDEX, mHomeIndex);
                    getActivity().sendBroadcast(intent);
                    // The activity is finished only after the broadcast has been sent.
                    getActivity().finish();
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when audio is playing.
        if (mAudioPlayerHelper.isPlaying()) {
            mAudioPlayerHelper.pauseAudio();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayerHelper != null) {
            mAudioPlayerHelper.stopAudio();
        }
    }
}
