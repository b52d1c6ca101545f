/*
 * Declares screen-side hooks with no implementation here, so an implementer supplies every member.
 * Most return nothing and act on the implementer's side; results that come later arrive through a
 * callback lambda, as for link titles and rendered clipboard text.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import android.content.ClipData
import kotlinx.coroutines.flow.Flow
import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreArtwork
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.interaction.InteractiveEventChannel
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * What a screen does for the content it shows: refreshes, links, media, interactive items and the
 * clipboard.
 */
interface AppCoreModelMappingCallbacks {
    fun refresh()
    fun requestComposeMessage(address: String, subject: String)
    fun requestEmail(address: String)
    fun requestOpenGlobalPlayer(logicalAssetId: String)
    fun onImageLoadedProgressive(artwork: AppCoreArtwork?)
    fun onLinkNavigated(link: Link)
    fun onItemSelected(id: String, payload: Any?)
    fun observeArticleLiveData(articleId: String, isFullyExpanded: Boolean)
    fun onPlayVideo(id: String, articleId: String)
    fun onUpdateHeight(width: Float, height: Float, channel: InteractiveEventChannel)
    fun onEvent(event: InteractionEvent)
    fun onExitInteraction(channel: InteractiveEventChannel)
    fun onGalleryRequested(assetId: String)
    /**
     * The callback's parameter is nullable, so an implementer may answer without a title.
     */
    fun fetchLinkTitle(link: String, callback: (String?) -> Unit)
    /**
     * Emits clip data over time for observers, while getClipboard reads the current value once.
     */
    fun observeClipboard(): Flow<ClipData>
    fun getClipboard(): ClipData
    fun requestRenderedClipboard(data: ClipData, locale: String, callback: (CharSequence) -> Unit)
    fun clearClipboard()
    fun showSnackBarWithMessage(string: String)
    fun requestDebugLevel(): Int
}
