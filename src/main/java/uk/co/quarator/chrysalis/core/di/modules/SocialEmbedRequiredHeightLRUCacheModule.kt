package uk.co.quarator.chrysalis.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import uk.co.quarator.rubik.socialembed.util.SocialEmbedHeightCache

/**
 * The heights the social embeds took, kept for the app so that an embed shown again takes its
 * height at once.
 */
@Module
object SocialEmbedRequiredHeightLRUCacheModule {
    @Provides
    @Singleton
    fun providerSocialEmbedHeightLRUCache(): SocialEmbedHeightCache = SocialEmbedHeightCache()
}
