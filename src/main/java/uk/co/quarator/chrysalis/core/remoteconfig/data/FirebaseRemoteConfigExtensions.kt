/*
 * Adapts a FirebaseRemoteConfig to the domain ConfigMap by delegating each typed lookup to the
 * matching getter, so domain code needs no Firebase types.
 */
@file:JvmName("FirebaseRemoteConfigExtensionsKt")

package uk.co.quarator.chrysalis.core.remoteconfig.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import uk.co.quarator.chrysalis.core.remoteconfig.domain.ConfigMap

/**
 * The object holds no snapshot. Each call reads the config's current value for that key.
 */
fun FirebaseRemoteConfig.toEntity(): ConfigMap = object : ConfigMap {
    override fun booleanFor(key: String) = getBoolean(key)
    override fun stringFor(key: String): String = getString(key)
    override fun longFor(key: String) = getLong(key)
}
