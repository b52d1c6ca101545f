/*
 * Draws a profile's upper-cased initial centred on a circle filling a square bitmap of the given
 * pixel size.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * A profile's avatar: its initial in white on a dark circle.
 */
internal object AvatarGenerator {
    fun generateAvatarImage(context: Context, size: Int, character: Char): Drawable {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
        // Radius is half the side, so the circle touches all four edges.
        val centre = size / 2f
        canvas.drawCircle(centre, centre, centre, paint)
        paint.color = Color.WHITE
        paint.textSize = centre
        paint.textAlign = Paint.Align.CENTER
        // ascent is negative: with ascent -40 and descent 10, the baseline sits 15 px below
        // centre, centring the glyphs.
        canvas.drawText(character.uppercase(), centre, centre - (paint.descent() + paint.ascent()) / 2, paint)
        return BitmapDrawable(context.resources, bitmap)
    }
}
