/*
 * Holds eighteen composable lambdas, and each one calls the Content of exactly one preview object.
 * The spacing previews take their cell content from these lambdas instead of calling each other
 * directly. A lambda only calls Content when it is invoked, so reading a property does not compose
 * anything.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object SectionHeaderCellLambdas {
    /**
     * Nothing shown reads this property or headerTitleSubtitleLambda; only the cellPreviews
     * lambdas are passed as cells.
     */
    val clickableHeaderLambda: @Composable () -> Unit = {
        ClickableHeaderPreview.Content()
    }
    val headerTitleSubtitleLambda: @Composable () -> Unit = {
        HeaderTitleSubtitlePreview.Content()
    }
    val cellPreviewsBasicLambda: @Composable () -> Unit = {
        CellPreviewsBasicPreview.Content()
    }
    /**
     * The lambdas named after spacing previews wrap previews that themselves take a cellPreviews
     * lambda from this object as their cell.
     */
    val noSpacingBareCellLambda: @Composable () -> Unit = {
        NoSpacingBareCellPreview.Content()
    }
    val cellPreviewsFifthLambda: @Composable () -> Unit = {
        CellPreviewsFifthPreview.Content()
    }
    val themedBothSpacingHeaderLambda: @Composable () -> Unit = {
        ThemedBothSpacingHeaderPreview.Content()
    }
    val cellPreviewsDefaultLambda: @Composable () -> Unit = {
        CellPreviewsDefaultPreview.Content()
    }
    val themedSpacingCellLambda: @Composable () -> Unit = {
        ThemedSpacingCellPreview.Content()
    }
    val cellPreviewsFourthLambda: @Composable () -> Unit = {
        CellPreviewsFourthPreview.Content()
    }
    val rightThemeNoSpacingLambda: @Composable () -> Unit = {
        RightThemeNoSpacingPreview.Content()
    }
    val cellPreviewsOtherLambda: @Composable () -> Unit = {
        CellPreviewsOtherPreview.Content()
    }
    val noSpacingCellLambda: @Composable () -> Unit = {
        NoSpacingCellPreview.Content()
    }
    val cellPreviewsSecondLambda: @Composable () -> Unit = {
        CellPreviewsSecondPreview.Content()
    }
    val themedBothSpacingLambda: @Composable () -> Unit = {
        ThemedBothSpacingPreview.Content()
    }
    /**
     * Traced example: LeftThemeSpacingCellPreview passes this lambda, which calls
     * CellPreviewsThirdPreview.Content, which calls SectionHeaderCellPreviews.plainHeader.
     */
    val cellPreviewsThirdLambda: @Composable () -> Unit = {
        CellPreviewsThirdPreview.Content()
    }
    val leftThemeSpacingCellLambda: @Composable () -> Unit = {
        LeftThemeSpacingCellPreview.Content()
    }
    /**
     * RightThemeSpacingPreview passes this lambda as its cell, so that chain also ends at
     * plainHeader.
     */
    val cellPreviewsSixthLambda: @Composable () -> Unit = {
        CellPreviewsSixthPreview.Content()
    }
    val rightThemeSpacingLambda: @Composable () -> Unit = {
        RightThemeSpacingPreview.Content()
    }
}
