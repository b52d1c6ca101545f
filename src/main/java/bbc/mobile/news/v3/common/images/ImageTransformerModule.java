/*
 * Dagger module that builds the image URL chain. The resolver wraps an asset transformer and the
 * combined id transformer, and the combined transformer wraps the images, asset and Moira
 * transformers. No method carries a scope annotation, so each request runs the method again and
 * yields new instances.
 */
package bbc.mobile.news.v3.common.images;

import android.content.Context;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageTransformerModule {

	@Provides
	ImageResolver provideImageResolver(Context context, AssetImageIdTransformer android,
			ImageIdTransformer moira) {
		// Each resolver gets a fresh network checker built from the context.
		return new ImageChefResolver(android, moira, new CommonNetworkUtil(context));
	}
	
	@Provides
	ImageIdTransformer provideImageIdTransformer(MoiraImageChefIdTransformer moiraTransformer,
			ImagesImageChefIdTransformer imagesTransformer, AssetImageIdTransformer assetImageIdTransformer) {
		return new ImageIdTransformer(moiraTransformer, imagesTransformer, assetImageIdTransformer);
	}
	
	@Provides
	MoiraImageChefIdTransformer provideMoiraIdTransformer(EndpointProvider endpointProvider, ImageConfigurationProvider configurationProvider) {
		return new MoiraImageChefIdTransformer(endpointProvider, configurationProvider);
	}

	@Provides
	AssetImageIdTransformer provideAssetImageIdTransformer(Context context){
		return new AssetImageIdTransformer(context);
	}
	
	@Provides
	ImagesImageChefIdTransformer provideImagesIdTransformer(){
		return new ImagesImageChefIdTransformer();
	}
}
