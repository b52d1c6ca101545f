/*
 * Lets a player's views register and unregister listeners for rotation, pause and resume of their
 * activity, each event with its own one-method listener type.
 */
package uk.co.quarator.smpan;

/**
 * Lifecycle events of the activity a player's views are in.
 */
public interface ActivityCallbacks {

    void addRotateListener(Rotate listener);

    void removeRotateListener(Rotate listener);

    void addPauseListener(Pause listener);

    void removePauseListener(Pause listener);

    void addResumeListener(Resume listener);

    void removeResumeListener(Resume listener);

    interface Rotate {
        void onRotate();
    }

    interface Pause {
        void onPause();
    }

    interface Resume {
        void onResume();
    }
}
