/*
 * Composable lambdas that place the light-mode banner preview inside CallToActionBannerCell under
 * four spacing setups: CellSpacing defaults, four Theme values by position, two Theme values by
 * position, and only the inner horizontal and vertical spacings by name. Each setup pairs a lambda
 * that calls Light_Mode_CallToActionBannerPreview with a lambda that passes it to the cell as
 * content.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

// Preview contents for the call-to-action banner cell with each spacing combination
object ComposableSingletonsCallToActionBannerCellKt {
	val lightModePreviewCellLambda: @Composable () -> Unit = {
		Light_Mode_CallToActionBannerPreview()
	}
	/**
	 * CellSpacing() takes every constructor default, so this case shows the cell with none of the
	 * spacings set here.
	 */
	val noSpacingCellLambda: @Composable () -> Unit = {
		CallToActionBannerCell(cellSpacing = CellSpacing(), content = lightModePreviewCellLambda)
	}
	val themeSpacingPreviewCellLambda: @Composable () -> Unit = {
		Light_Mode_CallToActionBannerPreview()
	}
	/**
	 * All four values go in by position, so they fill the first four CellSpacing parameters in
	 * declaration order.
	 */
	val themeSpacingSecondCellLambda: @Composable () -> Unit = {
		CallToActionBannerCell(
			cellSpacing = CellSpacing(
				Spacing.Theme, Spacing.Theme,
				Spacing.Theme, Spacing.Theme,
			),
			content = themeSpacingPreviewCellLambda
		)
	}
	val lightModePreviewThirdCellLambda: @Composable () -> Unit = {
		Light_Mode_CallToActionBannerPreview()
	}
	/**
	 * Only the first two parameters are set by position, and the rest keep their defaults.
	 */
	val themeSpacingCellLambda: @Composable () -> Unit = {
		CallToActionBannerCell(
			cellSpacing = CellSpacing(
				Spacing.Theme, Spacing.Theme,
			),
			content = lightModePreviewThirdCellLambda
		)
	}
	val spacedCellPreviewLambda: @Composable () -> Unit = {
		Light_Mode_CallToActionBannerPreview()
	}
	/**
	 * Named arguments set just the inner spacings, and the others stay at their defaults.
	 */
	val themeSpacingThirdCellLambda: @Composable () -> Unit = {
		CallToActionBannerCell(
			cellSpacing = CellSpacing(
				horizontalInnerSpacing = Spacing.Theme, verticalInnerSpacing = Spacing.Theme,
			),
			content = spacedCellPreviewLambda
		)
	}
}
