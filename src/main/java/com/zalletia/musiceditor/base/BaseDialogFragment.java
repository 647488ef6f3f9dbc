package com.zalletia.musiceditor.base;

import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

import com.zalletia.musiceditor.utils.FZUtils;

/**
 * A dialog fragment that can widen its dialog to most of the screen.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Sets the shown dialog's width to 90% of the screen width.
     */
    protected void resizeDialogSize() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (FZUtils.getScreenWidth(getContext()) * 0.9f);
        window.setAttributes(params);
    }
}
