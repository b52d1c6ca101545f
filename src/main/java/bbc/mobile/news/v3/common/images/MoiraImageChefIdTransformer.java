/*
 * Builds an image URL by choosing a recipe width from the image configuration and filling the
 * image endpoint's format string with that width and the id. Both providers are queried on every
 * call, so later URLs pick up changes to their data.
 */
package bbc.mobile.news.v3.common.images;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

class MoiraImageChefIdTransformer implements ImageIdTransformerInterface {
	
	@SuppressWarnings({"unused"})
	private static final String logTag = MoiraImageChefIdTransformer.class.getSimpleName();
	
	private final EndpointProvider endpointProvider;
	private final ImageConfigurationProvider imageConfigurationProvider;
	
	MoiraImageChefIdTransformer(EndpointProvider endpointProvider, ImageConfigurationProvider imageConfigurationProvider) {
		this.endpointProvider = endpointProvider;
		this.imageConfigurationProvider = imageConfigurationProvider;
	}

	@Override
	public boolean canTransform(String url) {
		return url != null && url.length() > 0;
	}

	@Override
	public String transform(String id, int width) {
		return buildUrl(id, width);
	}
	
	private String buildUrl(String id, int width) {
		String closestWidth = closestRecipeWidth(width);
		String url = endpointProvider.getUrl(EndPointParams.EndPoint.ICHEF);
		// Without an endpoint the raw id is returned unchanged. Otherwise the pattern takes the
		// width first and the id second.
		return url != null ? String.format(url, closestWidth, id) : id;
	}
	
	private String closestRecipeWidth(int width) {
		// start with width of zero
		int closestWidth = 0;
		Integer[] imageChefRecipes = imageConfigurationProvider.getImageChefRecipes();
		// loop through the parsed configuration
		for (int cWidth : imageChefRecipes) {
			closestWidth = cWidth;
			// bail when we reach a recipe the same or wider than we want
			if (width <= cWidth) {
				break;
			}
		}
		return String.valueOf(closestWidth);
	}
}
