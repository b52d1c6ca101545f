/*
 * Holds the auth toolkit's configuration as a Gson-mapped class. Each field is bound to a JSON key
 * through @SerializedName and starts with a default value, so a key missing from the JSON leaves
 * that default in place.
 */
package uk.co.quarator.authtoolkit

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members through code shrinking, so reflection-based field mapping can
 * still find them.
 */
@Keep
class Config {
    /**
     * The default of false leaves this feature off unless the JSON turns it on.
     */
    @SerializedName("is_otsi_enabled")
    var isOtsiEnabled = false

    @SerializedName("monitoring_endpoint")
    var monitoringEndpoint = "https://monitoring.example/prod/"

    @SerializedName("token_replication_time")
    var tokenReplicationTime: Int = 1

    /**
     * The JSON key differs from the Kotlin field name. Renaming the field does not affect parsing,
     * but changing the annotation string does.
     */
    @SerializedName("id_upsell_endpoint")
    var accountViewConfigEndpoint = "https://files.example/id-upsell/idupsell.json"

    /**
     * The default is empty, so callers get a blank endpoint unless the JSON supplies one.
     */
    @SerializedName("experimentation_endpoint")
    var experimentationEndpoint = ""


    /**
     * IDAuthCookieManager receives this list through configRepo.lastKnownConfig.
     */
    @SerializedName("cookie_blocklist")
    var cookieBlocklist = listOf(
        "ckns_id",
        "ckns_atkn",
        "ckns_rtkn",
        "ckns_idtkn",
        "ckns_sylphid",
        "ckpf_sylphid"
    )

    /** Browser allowlist for custom tabs **/
    @SerializedName("custom_tab_allow_list")
    var allowList: List<String> = listOf(
        "com.android.chrome",
        "com.brave.browser",
        "com.sec.android.app.sbrowser"
    )

    /**
     * The fallback package is also the first entry in the default allowList.
     */
    @SerializedName("fallback_custom_tab")
    var fallBackCustomTab: String = "com.android.chrome"

    /**
     * The default allows three package names, and the JSON replaces the whole list rather than
     * adding to it.
     */
    @SerializedName("sonos_allow_packages_list")
    var sonosAllowedPackages: List<String> = listOf(
        "com.sonos.acr",
        "com.sonos.acr2",
        "uk.co.quarator.integrationapp"
    )

    /** Whether the federated sign-in flow is enabled */
    @SerializedName("federated_auth_enabled")
    var federatedAuthEnabled: Boolean = true

    /** Apps that have auto sign-in enabled */
    @SerializedName("is_auto_signin_enabled")
    var autoSignInEnabledApps: List<String> = listOf("")

    /** Packages used for auto sign-in */
    @SerializedName("auto_signin_package_list")
    var autoSignInPackageList: List<String> = listOf("")

    /**
     * Denotes whether sign-in should use the native UI rather than the web UI.
     */
    @SerializedName("is_native_signin_enabled")
    var isNativeSignInEnabled = listOf("")

    /** Scope values **/
    @SerializedName("scope")
    var scope: String = "explicit%20uid%20implicit%20pii%20core%20openid%20cr"
}
