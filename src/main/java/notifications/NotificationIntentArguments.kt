/*
 * create builds one from a push payload: title and asset id default to empty, the URLs may be
 * null, pushId comes from the caller and dateTime is the creation time. writeToParcel writes the
 * six fields in a fixed order, and CREATOR reads them back in that same order.
 */
package notifications

import android.os.Parcel
import android.os.Parcelable
import com.urbanairship.push.PushMessage
import uk.co.quarator.analytics.push_notifications.PushProvider

/**
 * The story a push message names (from its payload), as the notification's intent carries it.
 */
class NotificationIntentArguments(
    override val assetTitle: String,
    override val assetUrl: String?,
    override val assetId: String,
    private val imageUrl: String?,
    override val pushId: Int,
    override val dateTime: Long
) : PushProvider.ProviderNotification {

    /**
     * An empty image URL counts as no image.
     */
    override fun containsImage(): Boolean = !imageUrl.isNullOrEmpty()

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel; nullable strings are written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(assetTitle)
        dest.writeString(assetUrl)
        dest.writeString(assetId)
        dest.writeString(imageUrl)
        dest.writeInt(pushId)
        dest.writeLong(dateTime)
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"
        const val KEY_ASSET_ID = "asset_id"
        const val KEY_IMAGE_URL = "image_url"

        /**
         * dateTime records when this object was made, not when the push was sent.
         */
        fun create(message: PushMessage, notificationId: Int): NotificationIntentArguments {
            val payload = message.pushBundle
            return NotificationIntentArguments(
                payload.getString(KEY_TITLE).orEmpty(),
                payload.getString(KEY_URL),
                payload.getString(KEY_ASSET_ID).orEmpty(),
                payload.getString(KEY_IMAGE_URL),
                notificationId,
                System.currentTimeMillis()
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationIntentArguments> {
            // Null title or asset id read back as empty strings.
            override fun createFromParcel(source: Parcel) = NotificationIntentArguments(
                source.readString().orEmpty(),
                source.readString(),
                source.readString().orEmpty(),
                source.readString(),
                source.readInt(),
                source.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<NotificationIntentArguments>(size)
        }
    }
}
