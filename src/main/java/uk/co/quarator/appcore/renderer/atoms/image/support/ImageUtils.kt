package uk.co.quarator.appcore.renderer.atoms.image.support

// Smallest supported width that still covers the screen, otherwise the largest supported width.
internal fun List<Int>.closestSupportedWidth(screenWidth: Int): Int? = this.filter { it >= screenWidth }.minOrNull() ?: this.maxOrNull()

internal fun String.transformUrlWith(
    screenWidth: Int,
    supportedWidths: List<Int>?,
): String = if (this.contains("{width}")) {
    // Example: widths [320, 640, 1024] with screen 700 give 1024. An empty list gives 0, and a
    // null list keeps screenWidth.
    val supportedWidth = supportedWidths?.let {
        it.closestSupportedWidth(screenWidth) ?: 0
    } ?: screenWidth
    this.replace("{width}", supportedWidth.toString())
} else {
    this
}
