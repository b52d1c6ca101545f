/*
 * Turns an item image into a URL fitted to a view. Asset paths go to the asset transformer, and
 * all other ids go to the combined id transformer, sized to the view. When the device is offline
 * and the sized URL is not cached, the id is transformed again with the background-download bucket
 * width stored in shared preferences.
 */
package bbc.mobile.news.v3.common.images;

import android.view.View;

import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemImage;

public class ImageChefResolver implements ImageResolver {

	public static final String BACKGROUND_DOWNLOAD_IMAGE_BUCKET = "background_download_image_bucket";
	private final AssetImageIdTransformer assetImageIdTransformer; 
	private final ImageIdTransformer imageIdTransformer;
	private final CommonNetworkUtil networkUtil;

	ImageChefResolver(
			final AssetImageIdTransformer android,
			final ImageIdTransformer moira,
			final CommonNetworkUtil networkUtil) {
		this.assetImageIdTransformer = android;
		this.imageIdTransformer = moira;
		this.networkUtil = networkUtil;
	}

	@Override
	public String getResolvedImageUrl(final CacheWrapper cacheWrapper, final ItemImage image, final View take) {
		String imageUrl = null;

		if (image != null) {
			if (assetImageIdTransformer.canTransform(image.getId())) {
				imageUrl = assetImageIdTransformer.transform(image.getId(), image.getWidth());

			} else {
				// A zero view width leaves the URL null, because there is no size to fit.
				if (take.getWidth() != 0) {
					// An image width of 0 is treated as unknown and replaced by the view width.
					// For example, a view width of 720 and an image width of 480 give 480.
					int imageWidth = Math.min(take.getWidth(), (image.getWidth() == 0 ? take.getWidth() : image.getWidth()));
					imageUrl = imageIdTransformer.transform(image.getId(), imageWidth);

					if (!networkUtil.isConnected() && !cacheWrapper.isImageCached(imageUrl)) {
						imageUrl = imageIdTransformer.transform(image.getId(), SharedPreferencesManager.getImageBucketSize(BACKGROUND_DOWNLOAD_IMAGE_BUCKET));
					}
				}
			}
		}

		return imageUrl;
	}
}
