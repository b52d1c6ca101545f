package uk.co.quarator.chrysalis.core

/**
 * Works out the [AppFlavour] from the build's [AppInfo]: the UK app by its flag, the language
 * services by their telemetry edition.
 */
class AppFlavourResolver(private val appInfo: AppInfo) {
    fun resolve(): AppFlavour {
        if (appInfo.isUKApp) return AppFlavour.Uk
        return when (appInfo.telemetryAppEdition.lowercase()) {
            "cymru" -> AppFlavour.Cymru
            "russian" -> AppFlavour.Russian
            "mundo" -> AppFlavour.Mundo
            "hindi" -> AppFlavour.Hindi
            "arabic" -> AppFlavour.Arabic
            else -> AppFlavour.Unknown
        }
    }
}
