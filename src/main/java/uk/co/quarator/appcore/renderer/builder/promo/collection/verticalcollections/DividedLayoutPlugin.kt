/*
 * Body-less ResponsiveLayoutPlugin used by the divided simple-collection preview to draw its
 * content.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin

internal class DividedLayoutPlugin : ResponsiveLayoutPlugin
