package uk.co.quarator.chrysalis.core

/**
 * The edition of the app this build is: the UK news app or one of the language services.
 */
enum class AppFlavour {
    Uk,
    Cymru,
    Russian,
    Mundo,
    Hindi,
    Arabic,
    Unknown
}
