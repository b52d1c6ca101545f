/*
 * Sends an image id to one of three transformers. Ids containing "$recipe" go to the images
 * transformer first, asset paths go to the asset transformer next, and everything else goes to the
 * Moira transformer without its own check being consulted. A null id yields null.
 */
package bbc.mobile.news.v3.common.images;

public final class ImageIdTransformer {
	
	@SuppressWarnings({"unused"})
	private static final String logTag = ImageIdTransformer.class.getSimpleName();

	private final ImagesImageChefIdTransformer imagesTransformer;

	private final MoiraImageChefIdTransformer moiraTransformer;
	
	private final AssetImageIdTransformer assetTransformer;
	
	public ImageIdTransformer(
			MoiraImageChefIdTransformer moiraImageChefIdTransformer,
			ImagesImageChefIdTransformer imagesImageChefIdTransformer,
			AssetImageIdTransformer assetImageIdTransformer) {
		moiraTransformer = moiraImageChefIdTransformer;
		imagesTransformer = imagesImageChefIdTransformer;
		assetTransformer = assetImageIdTransformer;
	}
	
	public String transform(String data, int width) {
		// For example, "x$recipe" at width 500 becomes "x496x279", because 500 rounds down to 496
		// and 496*9/16 is 279.
		return data == null ? null : imagesTransformer.canTransform(data) ?
				imagesTransformer.transform(data, width) : assetTransformer.canTransform(data) ?
						assetTransformer.transform(data, width) : moiraTransformer.transform(data, width);
	}
}
