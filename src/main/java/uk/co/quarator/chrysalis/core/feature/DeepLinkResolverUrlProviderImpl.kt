package uk.co.quarator.chrysalis.core.feature

import android.net.Uri
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

/**
 * The flavour's resolver from its remote config; the team resolver is the same service on the
 * team release, as the team feeds are.
 */
class DeepLinkResolverUrlProviderImpl(
    private val appConfigUseCase: AppConfigUseCase,
    private val appFlavour: AppFlavour,
) : DeepLinkResolverUrlProvider {

    override fun provideLiveDeepLinkResolverUrl(): String = appConfigUseCase.appConfig.ablResolverUrl

    override fun provideTeamDeepLinkResolverUrl(): String =
        Uri.parse(provideLiveDeepLinkResolverUrl()).buildUpon()
            .appendQueryParameter("release", "team")
            .build()
            .toString()
}
