package featureflags

/**
 * The failure given in place of a result when the feature asked for is switched off.
 */
class FeatureDisabledException : Exception("The feature is disabled")
