/*
 * Creates the HockeyAppInitManager provider under one authority twice, first with the installer
 * recorded as "adb" and then as "com.android.vending", and after each checks whether the
 * process-wide default uncaught-exception handler has become HockeyApp's ExceptionHandler. The
 * handler in place before the test is kept in a field and put back in tearDown.
 */
package bbc.mobile.news.v3.crashreporting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import net.hockeyapp.android.ExceptionHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Crash reporting starts with the process, as the system creates the app's providers, for every
 * install but one made with adb.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void crashesAreReportedUnlessTheAppWasInstalledWithAdb() {
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "adb");
        Robolectric.setupContentProvider(HockeyAppInitManager.class, "bbc.mobile.news.v3.crashreporting");
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);

        // The adb case runs first because the handler is global: once the other case had installed
        // one, it would still be there for the adb check.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        Robolectric.setupContentProvider(HockeyAppInitManager.class, "bbc.mobile.news.v3.crashreporting");
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
    }
}
