/*
 * One song-list page for a list type from 1 to 5, set by the "type" argument in newInstance and
 * reported by getType. From onCreate to onDestroy it listens on the host activity: the generic
 * refreshList action reloads only the page whose type equals the intent's "type" extra, each of
 * the five specific refresh actions reloads only the page of its own type, and deleteSong clears
 * the inherited isInitFinish flag. A reload is a call to onLazyLoad from BaseSongFragment.
 */
package com.zalletia.musiceditor.ui.repository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class LocalFragment extends BaseSongFragment {

    /**
     * Stays 1 (local) until the arguments are read.
     */
    private int mType = 1;

    public static LocalFragment newInstance(int type) {
        LocalFragment fragment = new LocalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getArgumentsForFragmentIntent(Bundle bundle) {
        mType = bundle.getInt("type", 1);
    }

    @Override
    int getType() {
        return mType;
    }

    // ------------ RESPONDING TO BROADCAST MESSAGE ----------------- //
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // One receiver covers seven actions; onReceive tells them apart by action string.
            IntentFilter filter = new IntentFilter("com.zalletia.musiceditor.refreshList");
            filter.addAction("com.zalletia.musiceditor.refreshLocalList");
            filter.addAction("com.zalletia.musiceditor.refreshCutList");
            filter.addAction("com.zalletia.musiceditor.refreshComposeList");
            filter.addAction("com.zalletia.musiceditor.refreshConvertList");
            filter.addAction("com.zalletia.musiceditor.refreshOtherList");
            filter.addAction("com.zalletia.musiceditor.deleteSong");
            getActivity().registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("com.zalletia.musiceditor.refreshList".equalsIgnoreCase(intent.getAction())){
                    // A missing extra defaults to 1, so a bare refreshList reloads the local page;
                    // with type 3 only the compose page reloads.
                    int type = intent.getIntExtra("type", 1);
                    if (type == getType()) {
                        onLazyLoad();
                    }
                }
                else if ("com.zalletia.musiceditor.refreshLocalList".equalsIgnoreCase(intent.getAction())) {
                    // Each specific action is tied to one type: local 1, cut 2, compose 3, convert
                    // 4, other 5.
                    if (getType() == 1) {
                        onLazyLoad();
                    }
                }
                else if ("com.zalletia.musiceditor.refreshCutList".equalsIgnoreCase(intent.getAction())) {
                    if (getType() == 2) {
                        onLazyLoad();
                    }
                }
                else if ("com.zalletia.musiceditor.refreshComposeList".equalsIgnoreCase(intent.getAction())) {
                    if (getType() == 3) {
                        onLazyLoad();
                    }
                }
                else if ("com.zalletia.musiceditor.refreshConvertList".equalsIgnoreCase(intent.getAction())) {
                    if (getType() == 4) {
                        onLazyLoad();
                    }
                }
                else if ("com.zalletia.musiceditor.refreshOtherList".equalsIgnoreCase(intent.getAction())) {
                    if (getType() == 5) {
                        onLazyLoad();
                    }
                }
                else if ("com.zalletia.musiceditor.deleteSong".equalsIgnoreCase(intent.getAction())) {
                    // Applies to every page whatever its type, and only clears the flag; nothing
                    // reloads here.
                    isInitFinish = false;
                }
            }
        }
    };
}
