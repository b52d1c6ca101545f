package uk.co.quarator.nswapps.presmapping.appcore

import android.content.Context
import java.io.IOException
import javax.inject.Inject
import uk.co.quarator.android.error.data.AppError
import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.appcore.renderer.component.error.datatypes.ErrorData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.presmapping.appcore.items.ImageContainerToImageViewerMapper

/**
 * Class responsible for mapping Model Content Items into APP CORE Content.
 *
 * Example:
 *
 * ```
 *  ModelToAppCoreMapper(context, mediaPlayerFactory).map(contentItems)
 * ```
 *
 * @param androidContext AndroidContext for Android string localisation and media player creation.
 * @param mediaPlayerFactory Factory that allows creation of a media player and attachments of listeners.
 *
 * @see MappingContext
 * @see MappingContext.contentItemMapper
 * @see ContentItemMapper.map
 * @see Content
 */
class ModelToAppCoreMapper @Inject constructor(private val androidContext: Context, private val mediaPlayerFactory: MediaPlayerFactory) {

    /**
     * Creates an Error Data with default error messages based on the exception supplied.
     *
     * @param error exception to create Error Data from.
     * @return Error Data.
     */
    fun createErrorData(error: Throwable?): ErrorData {
        // Only an IOException counts as a network failure; anything else, including a null error,
        // gets the generic messages.
        val appError = if (error is IOException) {
            AppError.NO_NETWORK
        } else {
            AppError.GENERIC
        }
        androidContext.resources.run {
            // RefreshLink is attached as the action, so the error's button requests a refresh.
            return ErrorData(getString(appError.title), getString(appError.subtitle), getString(appError.buttonText), RefreshLink)
        }
    }


    /**
     * Creates an IMage Viewer Data for a list of Content Items and the image URL selected previously to open the image viewer.
     *
     * @param items list of story Content Items from the original story.
     * @param imageURL the url of the image activating the image viewer.
     * @return APP CORE Image Viewer Data.
     */
    fun createImageViewerData(items : List<ContentItem>, imageURL: String?) : List<Content> {
        // When the viewer cannot be built, a single generic error takes its place, so the result
        // always holds exactly one item.
        return listOf(ImageContainerToImageViewerMapper().map(items, imageURL) ?: createErrorData(null))
    }


    /**
     * Converts a list of Content Items into a list of APP CORE Content items.
     *
     * @param items and list of Content Items.
     * @param failOnUnrecognisedItems When an item is not recognised or can't be mapped from the intermediate data model an exception will be thrown and it is up to the consumer to catch and partially recover.
     * @param onError Error call back producing a string error.
     * @return List of APP CORE Content items to be consumed by the APP CORE Adapter if supported.
     */
    fun map(
        items: List<ContentItem>,
        failOnUnrecognisedItems: Boolean = false,
        onError: ((String) -> Unit)? = null
    ): List<Content> {
        // One MappingContext is created per call and shared by every item, so all items see the
        // same flags and factory.
        val mappingContext = MappingContext(androidContext, failOnUnrecognisedItems, mediaPlayerFactory = mediaPlayerFactory)

        // The index and the full list are passed so position rules (first item, item after a
        // header, first divider) can look at neighbours.
        return items
            .mapIndexed { index, contentItem ->
                mappingContext.contentItemMapper().map(
                    contentItem,
                    ContentItemMapperUtil.isFirstItem(index),
                    ContentItemMapperUtil.previousItemIsHeader(items, index),
                    ContentItemMapperUtil.hasFirstDivider(items, index),
                    onError
                )
            }.flatten().run {
                // A null entry is an item that could not be mapped. With the flag set, one such
                // item fails the whole list; without it, those items are dropped.
                if (this.contains<Content?>(null) && failOnUnrecognisedItems) {
                    throw ModelToAppCoreMappingException
                } else {
                    this.filterNotNull()
                }
            }
    }
}
