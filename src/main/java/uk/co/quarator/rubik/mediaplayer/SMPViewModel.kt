package uk.co.quarator.rubik.mediaplayer

import androidx.lifecycle.ViewModel

/**
 * Keeps media playing across the screens that show it, over the app's one SMP player. Its
 * constructor (the player, the media notification, the player options) comes with the media
 * notification types of the player part.
 */
class SMPViewModel : ViewModel()
