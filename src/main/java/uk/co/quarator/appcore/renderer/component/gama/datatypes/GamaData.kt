package uk.co.quarator.appcore.renderer.component.gama.datatypes

import android.view.View
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.StateFlow
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A slot for a view that its provider loads later, such as an advert: the space its type
 * reserves, the view once getView has loaded it, and the cell's outer spacing.
 */
interface GamaData : Content {
    val viewState: StateFlow<View?>
    val gamaType: GamaType
    val horizontalOuterSpacing: Spacing
    val verticalOuterSpacing: Spacing

    suspend fun getView()
}

/**
 * The kind of slot, by the height it reserves.
 */
data class GamaType(val viewHeight: Dp)
