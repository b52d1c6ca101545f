package uk.co.quarator.smpan.playback.exo

import android.os.Looper

/** Gives the looper that player work runs on. */
interface LooperProvider {
    fun getLooper(): Looper
}
