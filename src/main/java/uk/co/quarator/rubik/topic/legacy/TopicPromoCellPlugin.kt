/*
 * Shows a billboard topic promo as a large promo cell. createView inflates the large promo layout
 * with the shared cell padding, and bind takes the promo out of either content type and hands it,
 * with the event observer, to bindPromo.
 */
package uk.co.quarator.rubik.topic.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.topic.BillboardTopicPromo
import uk.co.quarator.rubik.content.topic.BillboardTopicPromoNews
import uk.co.quarator.rubik.hierarchicalcollection.bindPromo
import uk.co.quarator.rubik.hierarchicalcollection.databinding.RubikHcLargePromoLayoutBinding
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding

/**
 * The billboard promo at the top of a topic page, large with its image.
 */
class TopicPromoCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        RubikHcLargePromoLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            .apply { setCellPadding(dimensionResolver) }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // BillboardTopicPromoNews is checked first. Any other content is cast to
        // BillboardTopicPromo, so a third type throws ClassCastException rather than being
        // skipped.
        val promo = when (content) {
            is BillboardTopicPromoNews -> content.promo
            else -> (content as BillboardTopicPromo).promo
        }
        RubikHcLargePromoLayoutBinding.bind(view).bindPromo(promo, events)
    }
}
