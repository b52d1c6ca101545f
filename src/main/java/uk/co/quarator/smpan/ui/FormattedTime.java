package uk.co.quarator.smpan.ui;

import java.util.Locale;
import java.util.TimeZone;

/**
 * A time in milliseconds as shown by the player: a media position as "m:ss" or "h:mm:ss", or a
 * point in a live stream as the time of day.
 */
public final class FormattedTime {

    private final long milliseconds;

    private FormattedTime(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static FormattedTime from(long milliseconds) {
        return new FormattedTime(milliseconds);
    }

    public String getText() {
        long seconds = Math.max(0, milliseconds) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /**
     * The time of day, as "HH:mm", that this many milliseconds since the epoch falls on in the
     * time zone.
     */
    public String getText(TimeZone timeZone) {
        long local = milliseconds + timeZone.getOffset(milliseconds);
        long minutesOfDay = Math.floorMod(local / 60000, 24 * 60);
        return String.format(Locale.US, "%02d:%02d", minutesOfDay / 60, minutesOfDay % 60);
    }

    public String getAccessibleText() {
        long seconds = Math.max(0, milliseconds) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append(hours == 1 ? " hour " : " hours ");
        }
        if (hours > 0 || minutes > 0) {
            text.append(minutes).append(minutes == 1 ? " minute " : " minutes ");
        }
        text.append(seconds % 60).append(seconds % 60 == 1 ? " second" : " seconds");
        return text.toString();
    }
}
