package bbc.mobile.news.v3.common.images;

/**
 * Interface for ID transformers.
 *
 */
interface ImageIdTransformerInterface {
	boolean canTransform(String data);
	
	/**
	 * Width is in pixels; the asset transformer ignores it.
	 */
	String transform(String data, int width);
}
