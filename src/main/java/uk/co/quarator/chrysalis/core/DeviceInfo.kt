package uk.co.quarator.chrysalis.core

import javax.inject.Inject

/**
 * Facts about the device the app runs on, for the technical feedback the settings screen sends.
 */
class DeviceInfo @Inject constructor()
