/*
 * Holds fixed build settings for the russian flavor: the push and Echo analytics identifiers, the
 * distribution, GNL and debug flags, and the version name, version code and application id.
 */
package bbc.mobile.news.v3.util;

public class BuildConfigHelper {
    public static final String PUSH_GCM_SENDER_ID = "";
    public static final String PUSH_CLIENT_KEY = "";
    public static final String PUSH_CLIENT_SECRET = "";
    public static final String ECHO_CUSTOMER_ID = "YOUR_ECHO_CUSTOMER_ID";
    public static final String ECHO_PUBLISHER_SECRET = "";
    public static final String ECHO_APP_NAME = "news";
    public static final String ECHO_SITE = "bbc";
    public static final String ECHO_DAXCORP_SITE = "bbc-global";
    /**
     * These are compile-time constants, inlined into the classes that read them, so changing one
     * needs those classes recompiled.
     */
    public static final boolean DISTRIBUTION_IS_INTERNAL = false;
    public static final boolean VERSION_IS_GNL = false;
    public static final String VERSION_NAME = "4.2.0.45 RUSSIAN";
    public static final int VERSION_CODE = 107410;
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "uk.co.quarator.russian";
    public static final String FLAVOR_version = "russian";
}
