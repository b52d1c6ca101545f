package uk.co.quarator.chrysalis.core.feed

/**
 * The screens whose content comes from a feed (see [GetEndpointUseCase]).
 */
enum class Screen {
    Home,
    Topics,
    Listen,
    Videos,
    Popular
}
