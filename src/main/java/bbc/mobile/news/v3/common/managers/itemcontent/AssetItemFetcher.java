/*
 * Serves items bundled as app assets: an id carrying the android_asset URL prefix becomes an asset
 * file name, the file is read through AssetUtilsWrapper, wrapped as a DownloadResponse and passed
 * to the shared ItemExtractor for parsing. A missing file name, a "404" result and null content
 * each become an error Observable carrying a DownloadException rather than a thrown exception.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.AssetUtils;
import bbc.mobile.news.v3.model.content.ItemContent;

import rx.Observable;

class AssetItemFetcher implements ItemFetcher {

    private final AssetUtilsWrapper assetUtils;
    private final ItemExtractor itemExtractor;

    AssetItemFetcher(AssetUtilsWrapper assetUtils, ItemExtractor itemExtractor) {
        this.assetUtils = assetUtils;
        this.itemExtractor = itemExtractor;
    }

    @Override
    public Observable<ItemContent> fetchItem(final ItemMetadata itemMetadata) {
        // loadAsset runs here, so the file is read on the calling thread when fetchItem is
        // invoked, before anything subscribes; switchMap then parses the single response.
        return loadAsset(itemMetadata.id)
                .switchMap(response -> extractItem(itemMetadata, response));
    }

    Observable extractItem(final ItemMetadata itemMetadata, DownloadManager.DownloadResponse response) {
        return itemExtractor.extractFromResponse(itemMetadata, response);
    }

    private Observable<DownloadManager.DownloadResponse> loadAsset(String id) {

        final String file;
        final Observable<DownloadManager.DownloadResponse> response;

        file = getAssetFileName(id);

        if (file == null) {
            response = Observable.error(new DownloadManager.DownloadException("Could not get asset file name"));

        } else {

            String content = assetUtils.loadFile(file);

            // the asset loader reports a missing file as the content "404"
            if ("404".equals(content)) {
                response = Observable.error(new DownloadManager.DownloadException("Failed to load asset file: " + file));
            } else {
                if (content == null) {
                    response = Observable.error(new DownloadManager.DownloadException("Asset file " + file + " has null content"));
                } else {
                    response = Observable.just(new DownloadManager.DownloadResponse(content));
                }
            }
        }
        return response;
    }

    private String getAssetFileName(final String id) {

        String file;

        if (id == null || id.length() <= "file:///android_asset/".length()) {
            file = null;
        } else {
            file = id.substring("file:///android_asset/".length());
        }

        return file;
    }

    /**
     * Wraps the static AssetUtils call in an instance so the fetcher receives it through its
     * constructor.
     */
    static class AssetUtilsWrapper {
        String loadFile(String assetFile) {
            return AssetUtils.loadFileFromAssets(assetFile);
        }
    }
}
