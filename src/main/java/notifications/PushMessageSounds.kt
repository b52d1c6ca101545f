package notifications

import com.urbanairship.push.PushMessage

/**
 * Whether a push message asks for its alert sound (its "sound" field).
 */
object PushMessageSounds {
    const val KEY_SOUND = "sound"

    fun hasSound(message: PushMessage): Boolean = !message.pushBundle.getString(KEY_SOUND).isNullOrEmpty()
}
