package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * The billboard's column of text, then the topic, then the call to action when it has a text or
 * an icon. The topic gets a border below it when a call to action follows, and is read out as its
 * description, or its title when it has none.
 */
@Composable
internal fun ContentContainer(
    topic: Topic?,
    ctaText: String?,
    @DrawableRes imageRes: Int?,
    renderContent: @Composable () -> Unit,
    renderTopic: @Composable (String, Boolean, String) -> Unit,
    renderCta: @Composable () -> Unit,
) {
    val hasCta = ctaText != null || imageRes != null
    Column {
        renderContent()
        topic?.let { renderTopic(it.title, hasCta, it.contentDescription ?: it.title) }
        if (hasCta) renderCta()
    }
}
