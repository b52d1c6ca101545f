/*
 * Supplies a Dagger DirectionsMapper, qualified by the name "Topics", built by registering one
 * handler per renderer kind (single, multiple, swipe and web) on a DirectionsBuilder. Each handler
 * turns the builder's arguments into a NavDirections leaving the topics fragment. Single URLs go
 * to the article activity or the index activity depending on endsInterstitial. Multiple and swipe
 * both open the article activity at a position, and web passes the URL and flag through.
 */
package uk.co.quarator.chrysalis.topicsscreen.di

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.topicsscreen.TopicsFragmentDirections

@Module
object TopicsNavigationModule {

    private fun buildDirections(builder: DirectionsBuilder) {
        builder.singleRenderer { source, endsInterstitial -> singleRendererDirections(source, endsInterstitial) }
        builder.multipleRenderer { sources, position, category, action ->
            multipleRendererDirections(sources, position, category, action)
        }
        builder.swipeRenderer { sources, position, category, action ->
            swipeRendererDirections(sources, position, category, action)
        }
        builder.web { endsInterstitial, url -> webDirections(endsInterstitial, url) }
    }

    private fun singleRendererDirections(
        url: String,
        endsInterstitial: Boolean
    ): NavDirections = when (endsInterstitial) {
        // The article action takes an array of URLs, so a single URL is wrapped as a one-element
        // array with no position given.
        true -> TopicsFragmentDirections.actionTopicsFragmentToArticleActivity(arrayOf(url))
        false -> TopicsFragmentDirections.actionTopicsFragmentToIndexActivity(url)
    }

    private fun multipleRendererDirections(
        urls: Array<String>,
        position: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections =
        TopicsFragmentDirections.actionTopicsFragmentToArticleActivity(
            urls,
            position
        )

    /**
     * For the same urls and position, this yields the same directions as
     * multipleRendererDirections.
     */
    private fun swipeRendererDirections(
        urls: Array<String>,
        position: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections =
        TopicsFragmentDirections.actionTopicsFragmentToArticleActivity(
            urls,
            position
        )

    /**
     * The builder hands over endsInterstitial before url, while the generated action takes url
     * first, so the order is swapped here.
     */
    private fun webDirections(endsInterstitial: Boolean, url: String) =
        TopicsFragmentDirections.actionTopicsFragmentToWeb(url, endsInterstitial)

    @Provides
    @Named("Topics")
    fun providesTopicsDestinationMapper(): DirectionsMapper = directions(::buildDirections)
}
