package uk.co.quarator.smpan.ui.accessibility;

public interface Accessibility {

    /**
     * Whether a spoken-feedback service is on.
     */
    boolean isEnabled();
}
