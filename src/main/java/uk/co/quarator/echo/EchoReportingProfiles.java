package uk.co.quarator.echo;

import java.util.HashMap;

import uk.co.quarator.echo.enumerations.EchoProfileName;

/**
 * Config defaults of each reporting profile; the standard profile adds none.
 */
public class EchoReportingProfiles {

    public static HashMap<String, String> getConfigForProfile(EchoProfileName profileName) {
        return new HashMap<>();
    }
}
