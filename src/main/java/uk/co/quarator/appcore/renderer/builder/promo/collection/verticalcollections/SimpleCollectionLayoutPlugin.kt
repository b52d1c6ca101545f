/*
 * Gives simple collections a ResponsiveLayoutPlugin implementation that adds no members to the
 * interface.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin

class SimpleCollectionLayoutPlugin() : ResponsiveLayoutPlugin
