/*
 * Shows the actions for one song as a dialog with a cancel button. The song travels in the
 * fragment arguments from newInstance to onCreate. The grid is set up in onShow, because the
 * dialog's views are only reachable once it is shown.
 */
package com.zalletia.musiceditor.ui.repository;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.adapter.MoreActionDialogAdapter;
import com.zalletia.musiceditor.base.BaseDialogFragment;
import com.zalletia.musiceditor.entity.Song;

/**
 * 歌曲更多操作对话框: a 4-column grid of MoreActionDialogAdapter for one song, closed after a tap
 */
public class MoreActionDialogFragment extends BaseDialogFragment implements DialogInterface.OnShowListener {

    /**
     * Bundle key that newInstance and onCreate both use.
     */
    private static final String ARGUMENT_SONG = "song";

    private RecyclerView mRecyclerView;
    private Song mSong;

    public static MoreActionDialogFragment newInstance(Song song) {
        MoreActionDialogFragment fragment = new MoreActionDialogFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments so the song is still there when the framework recreates the
        // fragment; Song has to be Parcelable for this.
        bundle.putParcelable(ARGUMENT_SONG, song);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without newInstance leaves mSong null, and the adapter then gets null.
        if (getArguments() != null) {
            mSong = getArguments().getParcelable(ARGUMENT_SONG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(R.layout.dialog_more_action_fragment)
                .setNegativeButton(R.string.mp_cancel, null)
                .create();
        // Lets the grid setup wait until getDialog().findViewById can find the layout's views.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Runs on every show, before the one-time grid setup.
        resizeDialogSize();
        // Built once; a later show keeps the same grid.
        if (mRecyclerView == null) {
            mRecyclerView = getDialog().findViewById(R.id.recycler_view);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // The adapter gets the activity, which outlives this dialog: the delete and rename
            // dialogs it opens report back after this one is gone.
            MoreActionDialogAdapter adapter = new MoreActionDialogAdapter(getActivity(), mSong);
            // Any item tap closes the dialog, whatever its position.
            adapter.setItemClickListener(position -> dismiss());
            mRecyclerView.setAdapter(adapter);
        }
    }
}
