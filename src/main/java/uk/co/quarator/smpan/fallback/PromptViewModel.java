/*
 * Immutable text for the install prompt: the title and message, plus the labels for the neutral
 * defer button and the positive install button, read directly as public fields.
 */
package uk.co.quarator.smpan.fallback;

final class PromptViewModel {
    public final String title;
    public final String message;
    public final String deferActionText;
    public final String positiveActionText;

    public PromptViewModel(String title, String message, String deferActionText, String positiveActionText) {

        this.title = title;
        this.message = message;
        this.deferActionText = deferActionText;
        this.positiveActionText = positiveActionText;
    }
}
