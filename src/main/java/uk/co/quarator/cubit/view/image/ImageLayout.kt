/*
 * A ConstraintLayout that inflates an image with a caption and a badge into itself and styles
 * those children once, in init, from theme attributes. The caption, alt text, badge text and badge
 * visibility properties are delegated to binding helpers, each of which is given a lambda that
 * finds its child view by id. After construction, the public setters and updateImageDimensionRatio
 * change the children directly.
 */
package uk.co.quarator.cubit.view.image

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.bindContentDescription
import uk.co.quarator.cubit.view.common.bindText
import uk.co.quarator.cubit.view.common.bindTextAndToggleVisibility
import uk.co.quarator.cubit.view.common.bindVisibility
import uk.co.quarator.cubit.view.common.setTextAppearance

class ImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.imageLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * These lookups are wrapped in lambdas because field initialisers run before init inflates the
     * layout, when the child views do not exist yet.
     */
    private val captionDelegate = bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.image_item_caption) }
    private val altTextDelegate = bindContentDescription { findViewById<ImageView>(R.id.image_item) }
    private val badgeVisibilityDelegate = bindVisibility { findViewById<MaterialTextView>(R.id.image_item_badge) }
    private val badgeTextDelegate = bindText { findViewById<MaterialTextView>(R.id.image_item_badge) }

    /**
     * This has no initialiser and is assigned right after inflation in init, so it must not be
     * read before that point.
     */
    var imageView: ImageView

    var captionText by captionDelegate
    var altText by altTextDelegate

    init {
        inflate(context, R.layout.cubit_image_layout, this)

        imageView = findViewById(R.id.image_item)

        // Only bottom padding is applied, and the dimension is truncated to whole pixels by toInt.
        setPadding(0, 0, 0, resources.getDimension(R.dimen.cubit_view_padding_bottom).toInt())
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Values come from the XML attrs first, then the defStyleAttr theme style, then the
        // R.style.ImageLayout default. The array is recycled at the end of init.
        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ImageLayout,
            defStyleAttr,
            R.style.ImageLayout
        )

        with(findViewById<MaterialTextView>(R.id.image_item_caption)) {
            setTextAppearance(a, R.styleable.ImageLayout_imageCaptionTextAppearance, R.style.ImageTextAppearance_DefaultCaptionText)
        }

        with(findViewById<MaterialTextView>(R.id.image_item_badge)) {
            setTextAppearance(a, R.styleable.ImageLayout_imageBadgeTextAppearance, R.style.ImageTextAppearance_DefaultBadgeText)
            // When the attribute is absent the badge starts GONE, and the stored integer is used
            // directly as the visibility constant.
            visibility = a.getInt(R.styleable.ImageLayout_imageBadgeVisibility, View.GONE)
        }

        val captionBackgroundStyleIndex = R.styleable.ImageLayout_imageCaptionBackgroundColour
        // The caption background is replaced only when the attribute is set, so the inflated
        // layout's own background stays otherwise.
        if (a.hasValue(captionBackgroundStyleIndex)) {
            findViewById<MaterialTextView>(R.id.image_item_caption).setBackgroundResource(
                a.getResourceId(captionBackgroundStyleIndex, 0)
            )
        }

        a.recycle()
    }

    /**
     * The current constraints are copied, only the image's ratio is changed (for example "16:9"),
     * and the result is re-applied to this layout.
     */
    fun updateImageDimensionRatio(dimensionRatio: String) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setDimensionRatio(R.id.image_item, dimensionRatio)
        constraintSet.applyTo(this)
    }

    /**
     * This overrides any background resource set during styling.
     */
    fun setCaptionBackground(@ColorInt colour: Int) {
        findViewById<MaterialTextView>(R.id.image_item_caption).setBackgroundColor(colour)
    }

    fun setCaptionTextColour(@ColorInt colour: Int) {
        findViewById<MaterialTextView>(R.id.image_item_caption).setTextColor(colour)
    }

    var badgeText by badgeTextDelegate
    var badgeVisibility by badgeVisibilityDelegate
}
