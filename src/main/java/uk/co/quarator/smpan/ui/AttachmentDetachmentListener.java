package uk.co.quarator.smpan.ui;

/**
 * Also told when the view it presents comes back, to listen again.
 */
public interface AttachmentDetachmentListener extends DetachmentListener {

    void attached();
}
