/*
 * Provides one ArticlePagerService for the component, built from the content and business use
 * cases, a scheduler and a clock.
 */
package uk.co.quarator.chrysalis.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * The services the article screens share.
 */
@Module
object ServicesModule {
    @Provides
    @Singleton
    fun provideArticlePagerService(
        contentUseCase: FetchRubikContentUseCase,
        businessContentUseCase: FetchBusinessResponseUseCase,
        scheduler: RxJavaScheduler,
        currentTime: CurrentTime,
    ): ArticlePagerService = ArticlePagerService(contentUseCase, businessContentUseCase, scheduler, currentTime)
}
