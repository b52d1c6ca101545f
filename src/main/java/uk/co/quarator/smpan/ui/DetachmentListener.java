package uk.co.quarator.smpan.ui;

/**
 * Told when the view it presents leaves the window, to stop listening to the player.
 */
public interface DetachmentListener {

    void detached();
}
