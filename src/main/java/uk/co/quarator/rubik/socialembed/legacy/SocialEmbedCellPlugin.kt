package uk.co.quarator.rubik.socialembed.legacy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SocialEmbed
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.socialembed.databinding.ViewSocialembedBinding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.socialembed.util.SocialEmbedHeightCache

/**
 * A post from a social platform, loaded in a web view. The cell keeps the height the post needed
 * the last time it was shown, so the list does not jump as it loads again; until it has loaded a
 * loading view stands in for it, which says so when it can't be loaded.
 */
class SocialEmbedCellPlugin @Inject constructor(
    private val context: Context,
    private val heightCache: SocialEmbedHeightCache,
    private val dimensionResolver: DimensionResolver
) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        ViewSocialembedBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            .apply { setCellPadding(dimensionResolver) }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val embed = content as SocialEmbed
        with(ViewSocialembedBinding.bind(view)) {
            previewImage.isVisible = false
            loadingView.showLoading()
            webview.minimumHeight = heightCache[embed.id] ?: 0
            webview.load(
                embed.url,
                onLoaded = { height ->
                    heightCache[embed.id] = height
                    webview.minimumHeight = height
                    loadingView.isVisible = false
                },
                onError = { loadingView.showError(context.getString(R.string.rubik_socialembed_error)) }
            )
        }
    }
}
