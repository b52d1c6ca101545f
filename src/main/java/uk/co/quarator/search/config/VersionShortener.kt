package uk.co.quarator.search.config

/**
 * The major and minor parts of a version, which the config service is keyed by: "2.0.0" gives
 * "2.0".
 */
class VersionShortener {
    operator fun invoke(version: String): String = version.split('.').take(2).joinToString(".")
}
