/*
 * Receives the final result of one media selection: the chosen media or an error.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.networking.errors.MediaSelectorError;

public interface MediaSelectorResponseCallback {
    void onSuccess(MediaSelectorResponse response);

    void onError(MediaSelectorError error);
}
