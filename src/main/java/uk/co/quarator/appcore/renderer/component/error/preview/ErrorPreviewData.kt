/*
 * Holds two CaptionedContent samples of ErrorData, one with short texts and one with long ones,
 * both using RefreshLink, so previews can check how the error layout wraps.
 */
package uk.co.quarator.appcore.renderer.component.error.preview

import uk.co.quarator.appcore.renderer.component.error.datatypes.ErrorData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink

/**
 * Sample errors for the error previews, with short and long texts.
 */
object ErrorPreviewData {
    object Items {
        val shortServerError = CaptionedContent<Content>(
            ErrorData("Something went wrong", "Please try again later", "Try again", RefreshLink),
            "Short server error",
        )

        /**
         * The long title and subtitle span several lines, which tests the centred wrapping in
         * ErrorPlugin.
         */
        val longServerError = CaptionedContent<Content>(
            ErrorData(
                "Something went wrong while loading this page from the server",
                "We could not load the latest content. Check your connection, then try again in a few moments.",
                "Try again",
                RefreshLink,
            ),
            "Long server error",
        )
    }
}
