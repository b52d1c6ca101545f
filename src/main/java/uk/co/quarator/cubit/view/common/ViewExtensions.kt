/*
 * View helpers that find the nearest ViewPager up the parent chain, read a colour attribute from
 * the context's theme, and apply a text appearance from styled attributes with a fallback style.
 */
package uk.co.quarator.cubit.view.common

import android.content.Context
import android.content.res.TypedArray
import android.view.ViewParent
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager

/**
 * Iterate through the parent views to find a ViewPager
 */
fun findParentViewPager(parent: ViewParent?) : ViewPager? {
    var item = parent
    // The given parent is checked first. A null parent, or a chain with no ViewPager, ends with
    // null.
    do {
        if (item is ViewPager) {
            return item
        }
        item = item?.parent
    } while (item != null)
    return null
}

@ColorInt
fun Context.themeColor(@AttrRes themeAttrId: Int): Int {
    val array = obtainStyledAttributes(intArrayOf(themeAttrId))
    // The second argument is returned when the attribute does not resolve to a colour.
    val color = array.getColor(0, 0xFFFF00FF.toInt())
    // The TypedArray must be recycled after reading and not used again.
    array.recycle()
    return color
}

/**
 * When the styleable index holds no resource, defaultResId is applied instead.
 */
fun TextView.setTextAppearance(
    attrs: TypedArray,
    @StyleableRes style: Int,
    @StyleRes defaultResId: Int
) = TextViewCompat.setTextAppearance(
    this,
    attrs.getResourceId(style, defaultResId)
)
