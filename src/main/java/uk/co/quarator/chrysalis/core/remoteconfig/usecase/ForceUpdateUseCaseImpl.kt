/*
 * Holds the app config use case, the app info and Firebase Remote Config as ForceUpdateUseCase's
 * implementation, and declares no members beyond these constructor properties.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

class ForceUpdateUseCaseImpl(
    private val appConfigUseCase: AppConfigUseCase,
    private val appInfo: AppInfo,
    private val remoteConfig: FirebaseRemoteConfig,
) : ForceUpdateUseCase
