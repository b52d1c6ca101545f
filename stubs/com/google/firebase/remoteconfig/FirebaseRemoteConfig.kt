/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served). There is
 * no Firebase backend here: the values are the in-app defaults, which setDefaultsAsync reads from
 * an XML resource in Firebase's defaults format
 * (<defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>); a key with no
 * default reads as "", false or 0, as in Firebase. Only the members the app calls.
 */
package com.google.firebase.remoteconfig

import android.content.Context
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig internal constructor(private val context: Context) {

    private val defaults = mutableMapOf<String, String>()

    fun setDefaultsAsync(@XmlRes resourceId: Int) {
        val entries = mutableMapOf<String, String>()
        context.resources.getXml(resourceId).use { parser ->
            var key: String? = null
            var value: String? = null
            var tag: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") {
                            key = null
                            value = null
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text.trim()
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) entries[key!!] = value ?: ""
                        tag = null
                    }
                }
            }
        }
        synchronized(defaults) {
            defaults.clear()
            defaults.putAll(entries)
        }
    }

    fun getString(key: String): String = synchronized(defaults) { defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        /**
         * The running application, which Firebase learns of from its start-up provider; this
         * stand-in asks the framework for it.
         */
        private fun currentApplication(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(this) {
            // One default instance per running application, as Firebase keeps one per FirebaseApp.
            val context = currentApplication()
            instance?.takeIf { it.context === context }
                ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}
