package uk.co.quarator.rubik.baseui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * A list of Rubik content, each item shown by the cell plugin of its class.
 */
class ContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    val contentAdapter = ContentAdapter()

    @PublishedApi
    internal val subscriptions = CompositeDisposable()

    val layoutManagerState: Parcelable?
        get() = layoutManager?.onSaveInstanceState()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = contentAdapter
    }

    fun setPlugins(plugins: Map<Class<out Content>, CellPlugin>) {
        contentAdapter.plugins = plugins
    }

    /**
     * Told of a cell that can't be shown, and of a failing event handler.
     */
    fun setErrorListener(listener: (Throwable) -> Unit) {
        contentAdapter.errorListener = listener
    }

    fun render(content: List<Content>) = contentAdapter.submit(content)

    fun restoreLayoutManagerState(state: Parcelable?) {
        state?.let { layoutManager?.onRestoreInstanceState(it) }
    }

    inline fun <reified T : PluginItemEvent> onPluginEvent(crossinline handler: (T) -> Unit) {
        subscriptions.add(
            contentAdapter.events.ofType(T::class.java).subscribe({ handler(it) }, { contentAdapter.errorListener(it) })
        )
    }

    /**
     * Ends the event handlers and lets the cells go, with what they hold (a player, a web view).
     */
    fun tearDown() {
        subscriptions.clear()
        adapter = null
    }
}
