package uk.co.quarator.android.optimizely

/**
 * The app version as Optimizely audiences compare it: major.minor.patch, without the build
 * number that follows (8.21.0.25794 becomes 8.21.0).
 */
fun getAppVersion(versionName: String): String = versionName.split('.').take(3).joinToString(".")
