package uk.co.quarator.echo.util.cleansing;

import java.util.Locale;

/**
 * Makes keys, values and counter names safe for every service. Keys are lower case letters,
 * digits, '_', '-' and '.', anything else becoming '_'; values are trimmed, with control characters
 * dropped and runs of whitespace made one space; counter names are lower case, their spaces made
 * '-' and other characters outside keys' set made '_'. A result with nothing left is null.
 */
public class LabelCleanser {

    public String cleanLabelKey(String key) {
        if (key == null) {
            return null;
        }
        return emptyToNull(key.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_\\-.]", "_"));
    }

    public String cleanLabelValue(String key, String value) {
        if (value == null) {
            return null;
        }
        return emptyToNull(value.replaceAll("\\p{Cntrl}", " ").replaceAll("\\s+", " ").trim());
    }

    public String cleanCountername(String counterName) {
        if (counterName == null) {
            return null;
        }
        return emptyToNull(counterName.trim().toLowerCase(Locale.ROOT)
                .replaceAll("\\s+", "-")
                .replaceAll("[^a-z0-9_\\-.]", "_"));
    }

    private static String emptyToNull(String value) {
        return value.isEmpty() ? null : value;
    }
}
