package uk.co.quarator.android.error.data

import androidx.annotation.StringRes

/**
 * The errors a screen shows in place of its content, with their texts: no network, or anything
 * else.
 */
enum class AppError(@StringRes val title: Int, @StringRes val subtitle: Int, @StringRes val buttonText: Int) {
    NO_NETWORK(R.string.network_error_title, R.string.network_error_subtitle, R.string.error_button_text),
    GENERIC(R.string.generic_error_title, R.string.generic_error_subtitle, R.string.error_button_text),
}
