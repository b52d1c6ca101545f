/*
 * Exposes build settings by reading static fields through reflection from a class whose name comes
 * from a string resource, all during class initialisation. A missing class or field makes
 * getFieldValue return null. The typed helpers turn that into false for booleans and
 * Integer.MIN_VALUE for the version code, and strings stay null.
 */
package bbc.mobile.news.v3.common.util;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;

import java.lang.reflect.Field;

public class BuildConfigHelper {

    /**
     * Must stay above the fields below, because static initialisers run in order. If it were still
     * null, Class.forName would throw, each lookup would be caught and every value would fall back
     * to its default. ContextManager must already hold a context when this class first loads.
     */
    private static final String buildConfigClassName = ContextManager.getContext().getString(R.string.build_config_helper_package);

    /**
     * This determines whether the application build is in debug or release mode
     */
    public static final boolean DEBUG = getBooleanField("DEBUG");

    /**
     * Set to true if this is a build suitable for distribution to testers
     */
    public static final boolean DISTRIBUTION_IS_INTERNAL = getBooleanField("DISTRIBUTION_IS_INTERNAL");

    public static final String APPLICATION_ID = (String)getFieldValue("APPLICATION_ID");

    public static final int VERSION_CODE = getVersionCode();

    public static final String VERSION_NAME = (String)getFieldValue("VERSION_NAME");

    public static final boolean VERSION_IS_GNL = getBooleanField("VERSION_IS_GNL");

    public static final String FLAVOR_version = (String)getFieldValue("FLAVOR_version");

    public static final String PUSH_CLIENT_KEY = (String)getFieldValue("PUSH_CLIENT_KEY");

    public static final String PUSH_CLIENT_SECRET = (String)getFieldValue("PUSH_CLIENT_SECRET");

    public static final String PUSH_GCM_SENDER_ID = (String)getFieldValue("PUSH_GCM_SENDER_ID");

    public static final String ECHO_CUSTOMER_ID = (String)getFieldValue("ECHO_CUSTOMER_ID");

    public static final String ECHO_PUBLISHER_SECRET = (String)getFieldValue("ECHO_PUBLISHER_SECRET");

    public static final String ECHO_SITE = (String)getFieldValue("ECHO_SITE");

    public static final String ECHO_APP_NAME = (String)getFieldValue("ECHO_APP_NAME");

    public static final String ECHO_DAXCORP_SITE = (String)getFieldValue("ECHO_DAXCORP_SITE"); 


    private static boolean getBooleanField(String fieldName) {
        Object value = getFieldValue(fieldName);
        // Anything that is not a Boolean, null included, reads as false.
        return value != null && value instanceof Boolean ? ((Boolean)value).booleanValue() : false;
    }

    private static int getVersionCode() {
        Object value =  getFieldValue("VERSION_CODE");
        // Integer.MIN_VALUE marks a missing or non-Integer VERSION_CODE.
        return value != null && value instanceof Integer ? ((Integer)value).intValue() : Integer.MIN_VALUE;
    }

    @Nullable private static Object getFieldValue(String fieldName) {
        Object fieldValue = null;

        try {
            Class<?> buildConfigClass = Class.forName(buildConfigClassName);
            Field field = buildConfigClass.getDeclaredField(fieldName);
            // Lets a non-public field be read. get(null) reads a static field; for an instance
            // field it throws, which is caught and gives null.
            field.setAccessible(true);
            fieldValue = field.get(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fieldValue;
    }
}
