/*
 * Maps the model's image sizing variants onto the content layer's sizing methods. The top-level
 * function checks the runtime type and hands off to a per-variant converter, and any subtype it
 * does not list becomes UnsupportedMethod. Each converter passes its fields straight to the
 * matching constructor.
 */
@file:JvmName("ImageSizingMethodExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.ExactWidth
import uk.co.quarator.chrysalis.abl.model.ImageSizingMethod
import uk.co.quarator.chrysalis.abl.model.Legacy
import uk.co.quarator.chrysalis.abl.model.NoWidth
import uk.co.quarator.chrysalis.abl.model.SpecificWidths
import uk.co.quarator.chrysalis.abl.model.WidthMultipleOf
import uk.co.quarator.rubik.content.sizing.ExactWidthMethod
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod as ImageSizingMethodEntity
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.sizing.UnsupportedMethod
import uk.co.quarator.rubik.content.sizing.WidthMultipleOfMethod

/**
 * Converts a [ImageSizingMethod] to an Entity class.
 */
fun ImageSizingMethod.toEntity(): ImageSizingMethodEntity = when (this) {
    is ExactWidth -> this.toEntity()
    is Legacy -> this.toEntity()
    is NoWidth -> this.toEntity()
    is SpecificWidths -> this.toEntity()
    is WidthMultipleOf -> this.toEntity()
    else -> UnsupportedMethod
}

fun ExactWidth.toEntity() = ExactWidthMethod(widthToken)

fun Legacy.toEntity() = LegacyMethod(expectsWidth, supportedWidths)

/**
 * Returns NoWidthMethod itself rather than building anything, since a NoWidth carries no fields
 * into the result.
 */
fun NoWidth.toEntity() = NoWidthMethod

fun SpecificWidths.toEntity() = SpecificWidthsMethod(widthToken, widths)

/**
 * Arguments are positional, so changing the constructor's parameter order would silently swap
 * these values.
 */
fun WidthMultipleOf.toEntity() = WidthMultipleOfMethod(widthToken, multipleOf, min, max)
