/*
 * Extracts max-age seconds from a Cache-Control value: "Public, Max-Age=300" is lowercased and
 * split on commas, " max-age=300" is split on "=", and the trimmed part gives 300; a null header,
 * no value, an extra "=" or non-numeric text gives null.
 */
package uk.co.quarator.search.config.data

class CacheControlHeaderParserImp : CacheControlHeaderParser {

    override fun getMaxAgeSeconds(cacheControl: String?): Int? =
        if (cacheControl == null) {
            null
        } else {
            cacheControl
                .lowercase()
                .split(",")
                .firstOrNull { it.contains("max-age") }
                ?.split("=")
                ?.let {
                    if (it.size == 2) {
                        it[1].trim().toIntOrNull()
                    } else {
                        null
                    }
                }
        }
}
