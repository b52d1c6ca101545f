package uk.co.quarator.smpan;

import android.os.Build;

public interface SMP extends SMPCommandable, SMPObservable, SMPUserInterface {

    /**
     * Application must provide at least this sdk level
     **/
    int MIN_SDK_INT = Build.VERSION_CODES.JELLY_BEAN;

    final class PlayerMetadata {
        public static final String PLAYER_NAME = "SMP-AN";
        /**
         * Compile-time constant, so callers inline it and must be recompiled when it changes.
         */
        public static final String VERSION = "47.1.1";
    }
}
