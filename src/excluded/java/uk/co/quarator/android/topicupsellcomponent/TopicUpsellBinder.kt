/*
 * Builds the list binder for TopicUpsell items. The factory takes an EventDispatcher, each view
 * holder creates a TopicUpsellComponent, and each bind maps the item to a view model, renders it,
 * and wires the button so a click dispatches a navigate event for the button's link.
 */
package uk.co.quarator.android.topicupsellcomponent

import android.content.Context
import uk.co.quarator.rubik.content.TopicUpsell
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.uiaction.Action

fun topicUpsellBinder(): BinderFactory = {
    dispatcher -> topicUpsellAdapterDelegate(dispatcher)
}

private fun topicUpsellAdapterDelegate(dispatcher: EventDispatcher) = componentBinder<TopicUpsell>(
    { createTopicUpsellView(it) }
) { bindTopicUpsellHolder(dispatcher) }

private fun createTopicUpsellView(context: Context) = TopicUpsellComponent(context)

private fun DslComponentViewHolder.bindTopicUpsellHolder(dispatcher: EventDispatcher) = bind {

    // Both casts assume the bound item is a TopicUpsell and the view came from
    // createTopicUpsellView; anything else throws ClassCastException.
    val viewModel = toTopicUpsellViewModel(item as TopicUpsell)
    val component = itemView as TopicUpsellComponent
    component.render(viewModel)
    // The click lambda captures this bind's view model, so the link it sends is the one rendered
    // here.
    component.setButtonOnClickListener {
        dispatcher.dispatch(PluginItemEvent.ItemClickEvent(Action.CARD, viewModel.button.link).toNavigateEvent())
    }
}
