package uk.co.quarator.appcore.renderer.component.media.image.preview

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.plus
import kotlin.sequences.sequenceOf
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.previews.A11yPreviews
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * Provides A11y previews for the playable media component.
 *
 * A **Dark Theme** preview, rendered with the dark colour mode forced, comes first,
 * followed by the previews of [A11yPreviews].
 *
 * @see A11yPreviews
 */
class PlayableMediaPreviewProvider : A11yPreviews() {
    /**
     * Rebuilt on each read, so the Dark Theme entry always comes ahead of whatever the base class
     * yields.
     */
    override val values: Sequence<A11yPreviewContent>
        get() = sequenceOf(
            A11yPreviewContent("Dark Theme") {
                SelectAppCoreTheme(colourMode = ColourMode.Dark) {
                    // This resolves to the override below, so the dark entry renders
                    // PlayableMediaPreview with the colour mode forced.
                    content()
                }
            },
        ) + super.values

    override val content: @Composable () -> Unit
        get() = { PlayableMediaPreview() }

    override val longTextContent: @Composable () -> Unit
        get() = { PlayableMediaLongTextPreview() }
}
