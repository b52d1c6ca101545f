package bbc.mobile.news.v3.common.images;

public class ImagesImageChefIdTransformer implements
		ImageIdTransformerInterface {

	@Override
	public boolean canTransform(String data) {
		return data != null && data.length() >= "$recipe".length()
				&& data.contains("$recipe");
	}

	@Override
	public String transform(String url, int requestedWidth) {
		// Round the width down to a multiple of 16 and derive a 16:9 height from it
		int closestWidth = (int) Math.floor(requestedWidth / 16) * 16;
		// 330 gives 320 and 180, so "$recipe" becomes "320x180". Widths below 16 give "0x0".
		int closestHeight = closestWidth * 9 / 16;
		return url.replace("$recipe", String.format("%dx%d", closestWidth, closestHeight));
	}

}
