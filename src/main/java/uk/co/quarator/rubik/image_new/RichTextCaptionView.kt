/*
 * A RichTextComponent that applies the platform's small text appearance when it is built, passing
 * any XML attributes on to the superclass.
 */
package uk.co.quarator.rubik.image_new

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import uk.co.quarator.rubik.richtext.RichTextComponent

/**
 * The styled caption under an image.
 */
class RichTextCaptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RichTextComponent(context, attrs) {
    /**
     * Runs after the superclass constructor has applied attrs.
     */
    init {
        TextViewCompat.setTextAppearance(this, android.R.style.TextAppearance_Small)
    }
}
