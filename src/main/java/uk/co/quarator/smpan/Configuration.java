package uk.co.quarator.smpan;

/**
 * Player behaviour that differs between live and on-demand media.
 */
public interface Configuration {

    /**
     * Whether a live stream with a long enough window may be rewound.
     */
    boolean isLiveRewindEnabled();

    /**
     * Whether a live stream resumes where it was when tried again, instead of at the live edge.
     */
    boolean resumeSimulcast();

    /**
     * Live streams may be rewound, and rejoin at the live edge when tried again.
     */
    Configuration DEFAULT = new Configuration() {
        @Override
        public boolean isLiveRewindEnabled() {
            return true;
        }

        @Override
        public boolean resumeSimulcast() {
            return false;
        }
    };
}
