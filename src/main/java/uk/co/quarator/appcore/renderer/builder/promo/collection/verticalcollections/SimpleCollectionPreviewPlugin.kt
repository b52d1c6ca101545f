/*
 * Another empty ResponsiveLayoutPlugin implementation, which the simple collection preview passes
 * as its plugin.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin

class SimpleCollectionPreviewPlugin() : ResponsiveLayoutPlugin
