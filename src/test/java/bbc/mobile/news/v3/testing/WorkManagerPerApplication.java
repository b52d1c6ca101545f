package bbc.mobile.news.v3.testing;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test's application gets a WorkManager of its own, as on a device, where the process and its
 * WorkManager belong to one application. WorkManager keeps its instance in static fields, which
 * Robolectric does not reset between tests as it does the framework's: App's start in a later test
 * enqueued its work on the WorkManager of the test before, whose workers came from that test's
 * worker factory and cached into that application's HTTP cache. Every test runs with it
 * (META-INF/services).
 */
public class WorkManagerPerApplication implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }
}
