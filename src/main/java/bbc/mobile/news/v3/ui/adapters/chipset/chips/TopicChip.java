/*
 * A chip that, when clicked, opens the collection screen for its topic id through an Intent
 * started from the clicked view's context, and when long-pressed shows its hint as a toast placed
 * just below the chip. Instances come only from the two static factories; only createWithHint can
 * supply a hint, and the long-click action exists only when that hint is non-null. For list
 * diffing, every TopicChip shares one item type, and the topic id is the fingerprint, so two chips
 * with the same topic id count as the same item.
 */
package bbc.mobile.news.v3.ui.adapters.chipset.chips;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.util.Utils;

import rx.functions.Action1;

public final class TopicChip implements Chip {

    private final String text;
    private final String topicId;
    @Nullable private final String hint;
    private final Navigation.ReferralSource referralSource;

    private TopicChip(String text, String topicId, @Nullable String hint, Navigation.ReferralSource referralSource) {
        this.text = text;
        this.topicId = topicId;
        this.hint = hint;
        this.referralSource = referralSource;
    }

    public static TopicChip create(String text, String topicId, Navigation.ReferralSource referralSource) {
        return new TopicChip(text, topicId, null, referralSource);
    }

    public static TopicChip createWithHint(String text, String topicId, String hint, Navigation.ReferralSource referralSource) {
        return new TopicChip(text, topicId, hint, referralSource);
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Action1<View> getClickAction() {
        return (view) -> openCollection(view);
    }

    /* package */void openCollection(View view) {
        Intent intent = CollectionActivity.createIntent(topicId, null, referralSource);
        view.getContext().startActivity(intent);
    }

    @Nullable
    @Override
    public Action1<View> getLongClickAction() {
        // A null result tells the caller there is no long-click behaviour, so chips built by
        // create never react to long presses.
        return (hint == null) ? null : (view) -> showHintToast(view);
    }

    /* package */ void showHintToast(View view) {
        final Toast toast = Toast.makeText(view.getContext(), hint, Toast.LENGTH_LONG);
        final int location[] = new int[2];
        view.getLocationOnScreen(location);

        // The toast is shifted left by 40dp converted to pixels from the chip's horizontal centre,
        // e.g. chip at x=100, width 200, 40dp = 120px gives 100 + 100 - 120 = 80.
        float toastWidth = Utils.dipToPixels(view.getContext(), 40);
        int xOffset = (int)(location[0] + (view.getWidth()/2) - toastWidth);
        // Placing the toast at the chip's top plus its height puts it directly under the chip's
        // bottom edge.
        int yOffset = location[1] + view.getHeight();

        // TOP | START makes both offsets measured from the top and start edges of the screen,
        // matching the on-screen coordinates used above.
        toast.setGravity(Gravity.TOP | Gravity.START, xOffset, yOffset);
        toast.show();
    }


    @Override
    public String getItemType() {
        return TopicChip.class.getName();
    }

    @Override
    public String getFingerprint() {
        return topicId;
    }
}
