package uk.co.quarator.chrysalis.mynews.di.modules

import dagger.Module
import dagger.Provides
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.uas.UASClient

/**
 * The user activity service's client. Its stand-in (stubs/) keeps the follows in memory and calls
 * no server, so it takes neither the HTTP client nor the config.
 */
@Module
object UASClientModule {

    @Provides
    fun provideUASClient(bbcHttpClient: BBCHttpClient, appConfigUseCase: AppConfigUseCase): UASClient = UASClient()
}
