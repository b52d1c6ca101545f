/*
 * Takes announcement messages; AccessibilityPresenter sends its playing, paused and ended messages
 * here.
 */
package uk.co.quarator.smpan.ui.accessibility;

import uk.co.quarator.smpan.accessibility.AnnouncementMessage;

public interface AccessibilityHelper {

    void announce(AnnouncementMessage announcementMessage);
}
