package uk.co.quarator.smpan.audio.notification;

/**
 * Hears the buttons of the media notification: what the reader asks of the player from there.
 */
public interface NotificationObserver {

    void playPressed();

    void pausePressed();

    void stopPressed();
}
