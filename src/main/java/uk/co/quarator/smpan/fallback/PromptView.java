package uk.co.quarator.smpan.fallback;

/**
 * Asks the user to install the media player app.
 */
interface PromptView {

    void showPrompt(PromptViewModel promptViewModel, Listener listener);

    void hidePrompt();

    interface Listener {
        void onPositiveAction();

        void onDeferAction();
    }
}
