package uk.co.quarator.chrysalis.mynews.mytopicscarousel

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import io.reactivex.Observer
import uk.co.quarator.android.editmytopics.follows.TopicData
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * Shows the topics carousel of My News: a row of the followed topics' buttons, kept up to date as
 * they load, hidden while there are none.
 */
class MyTopicsCarouselCellPlugin : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View = HorizontalScrollView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(LinearLayout(context))
        // the topics are observed while the carousel is on screen, so a view taken off it is let go
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) { (view.tag as? TopicsObserver)?.let { it.carousel.topics.observeForever(it) } }
            override fun onViewDetachedFromWindow(view: View) { (view.tag as? TopicsObserver)?.let { it.carousel.topics.removeObserver(it) } }
        })
    }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val carousel = content as MyTopicsCarousel
        val row = (view as ViewGroup).getChildAt(0) as LinearLayout
        (view.tag as? TopicsObserver)?.let { it.carousel.topics.removeObserver(it) }
        view.tag = TopicsObserver(carousel) { topics ->
            view.isVisible = topics.isNotEmpty()
            row.removeAllViews()
            topics.forEachIndexed { position, topic ->
                row.addView(Button(row.context).apply {
                    text = topic.title
                    setOnClickListener { carousel.onTopicClick(position) }
                })
            }
        }.also { carousel.topics.observeForever(it) }
    }

    private class TopicsObserver(val carousel: MyTopicsCarousel, show: (List<TopicData>) -> Unit) :
        androidx.lifecycle.Observer<List<TopicData>> by androidx.lifecycle.Observer(show)
}
