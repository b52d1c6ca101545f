/*
 * Supplies remote config by converting the injected FirebaseRemoteConfig through toEntity into a
 * ConfigMap each time getRemoteConfig is called.
 */
package uk.co.quarator.nswapps.remoteconfig.news.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import uk.co.quarator.chrysalis.core.remoteconfig.data.toEntity
import uk.co.quarator.chrysalis.core.remoteconfig.domain.ConfigMap

class FirebaseRemoteConfigRepository(private val firebaseRemoteConfig: FirebaseRemoteConfig) :
    RemoteConfigRepository {
    override fun getRemoteConfig(): ConfigMap = firebaseRemoteConfig.toEntity()
}
