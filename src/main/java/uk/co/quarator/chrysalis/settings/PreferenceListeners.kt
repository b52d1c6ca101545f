package uk.co.quarator.chrysalis.settings

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/**
 * Runs onClick when the preference under the key is tapped; the tap counts as handled.
 */
fun PreferenceFragmentCompat.preferenceClick(@StringRes key: Int, onClick: (Preference) -> Unit) {
    findPreference<Preference>(getString(key))?.setOnPreferenceClickListener {
        onClick(it)
        true
    }
}

/**
 * Runs action once a change of any of the preferences under the keys is stored, so that it reads
 * the new value.
 */
fun PreferenceFragmentCompat.afterPreferenceChange(@StringRes vararg keys: Int, action: () -> Unit) {
    keys.forEach { key ->
        findPreference<Preference>(getString(key))?.setOnPreferenceChangeListener { _, _ ->
            Handler(Looper.getMainLooper()).post(action)
            true
        }
    }
}
