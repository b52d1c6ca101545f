/*
 * Dagger module that binds Clock to a new SystemClock on each provision.
 */
package bbc.mobile.news.v3.common.util;

import dagger.Module;
import dagger.Provides;

@Module
public class UtilsModule {

    @Provides
    Clock provideClock() {
        return new SystemClock();
    }
}
