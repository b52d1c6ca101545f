package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder

/**
 * The HTTP client of the signed-in services, "AUTH"; sign-in is a stand-in, so its requests go as
 * they are, over the app's OkHttp client.
 */
@Module
object AuthBBCHttpClientModule {

    @Provides
    @Named("AUTH")
    fun provideBBCHttpClient(context: Context, okHttpClient: OkHttpClient): BBCHttpClient =
        OkHttpClientBuilder(context, okHttpClient).build()
}
