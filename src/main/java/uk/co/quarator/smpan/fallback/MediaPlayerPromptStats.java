/*
 * Records when the install prompt is shown and when it is cancelled.
 */
package uk.co.quarator.smpan.fallback;

interface MediaPlayerPromptStats {
    void recordPromptShown();

    void recordPromptCancelled();
}
