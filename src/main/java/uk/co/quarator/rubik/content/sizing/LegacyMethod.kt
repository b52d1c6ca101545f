/*
 * Image sizing method whose list of supported widths may be null.
 */
package uk.co.quarator.rubik.content.sizing

data class LegacyMethod(val supportedWidths: List<Int>?) : ImageSizingMethod
