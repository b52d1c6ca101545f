package uk.co.quarator.smpan.accessibility;

/**
 * Words spoken to the user by an accessibility service.
 */
public final class AnnouncementMessage {

    private final String message;

    public AnnouncementMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
