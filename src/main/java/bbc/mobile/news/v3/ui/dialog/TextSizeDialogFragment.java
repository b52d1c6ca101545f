/*
 * Lets the user preview text sizes live and then accept or cancel. Picking a radio item saves that
 * size and broadcasts EventTextSizeChanged. Accept keeps selectedSize, cancel restores
 * originalSize, and reset writes 1.0. originalSize is kept in the saved state, so cancelling after
 * recreation still restores the size from before the dialog opened. onDestroy reports the size
 * stored at that point to analytics.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

public class TextSizeDialogFragment extends DialogFragment {
    private float originalSize;
    private float selectedSize;
    /**
     * Bound to the looper of the thread that creates the fragment; posting applyRunnable runs the
     * apply step after the current click callback returns.
     */
    private final Handler handler = new Handler();
    private final Runnable applyRunnable = () -> applyFontSize();

    void applyFontSize() {
        SharedPreferencesManager.setFontSize(String.valueOf(selectedSize));
        EventBus.get().send(new EventTextSizeChanged());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stop the dialog from disappearing when screen is touched
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read after the dialog closes, so analytics gets whatever size accept, cancel or reset
        // last stored.
        String currentSize = String.valueOf(SharedPreferencesManager.getFontSize());

        CommonManager.get().getAnalyticsManager().sendAction("text_resize", Echo.AnalyticsEventsHelper.textSizeFloatStringToAnalyticsValue(currentSize), Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the starting size is saved; after recreation onCreateDialog uses it as the current
        // size, so the preview is reset to it.
        outState.putFloat("size", originalSize);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final float currentSize = savedInstanceState != null ? savedInstanceState.getFloat("size") : SharedPreferencesManager.getFontSize();
        originalSize = currentSize;
        selectedSize = originalSize;

        // Falls back to the second entry when no value matches. The match compares text from
        // String.valueOf(float), so 1.0f becomes "1.0" and an entry written as "1" would not
        // match.
        int preSelectedItem = 1;
        String[] vals = getResources().getStringArray(R.array.settings_font_size_values);
        for (int i = 0; i < vals.length; i++)
            if (vals[i].equals(String.valueOf(currentSize)))
                preSelectedItem = i;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder
                .setTitle(R.string.dialog_text_size_message)
                .setSingleChoiceItems(R.array.settings_font_size, preSelectedItem, (dialog, which) -> onItemSelected(dialog, which))
                .setNeutralButton(R.string.dialog_reset, (dialog, which) -> {
                    SharedPreferencesManager.setFontSize(String.valueOf(1.0));
                    EventBus.get().send(new TextSizeDialogFragment.EventTextSizeChanged());
                })
                .setPositiveButton(R.string.dialog_accept, (dialog, which) -> TextSizeDialogFragment.this.onPositiveClick(dialog, which))
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> TextSizeDialogFragment.this.onNegativeClick(dialog, which));

        return builder.create();
    }

    void onItemSelected(DialogInterface dialog, int which) {
        // The values array runs in parallel with the settings_font_size labels, so which picks the
        // value for the tapped label.
        String val = getResources().getStringArray(R.array.settings_font_size_values)[which];
        SharedPreferencesManager.setFontSize(val);
        // Parses the stored text, for example "1.25" into 1.25f, so accept can save the same value
        // again.
        selectedSize = Float.valueOf(val);
        handler.post(applyRunnable);
    }

    void onPositiveClick(DialogInterface dialog, int id) {
        //When the user accepts, save the selected size
        SharedPreferencesManager.setFontSize(String.valueOf(selectedSize));
        EventBus.get().send(new EventTextSizeChanged());
    }

    void onNegativeClick(DialogInterface dialog, int id) {
        //When the user cancels, set the size to the one it was previously at
        SharedPreferencesManager.setFontSize(String.valueOf(originalSize));
        EventBus.get().send(new EventTextSizeChanged());
    }

    /**
     * A marker event with no fields; it only signals that the stored text size may have changed.
     */
    public static class EventTextSizeChanged {
    }
}
