/*
 * Downloads an image on a background AsyncTask into a file in the cache directory, decodes it, and
 * delivers the bitmap on the main thread through the callback. The file name comes from the
 * address's hash, so a later request for the same address decodes the stored file instead of
 * downloading again. Nothing is delivered when the address is empty, the download fails or the
 * file does not decode.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads artwork in the background into a cache directory and decodes it from there; an
 * address already in the cache is not downloaded again.
 */
public final class ASyncTaskArtworkFetcher implements ArtworkFetcher {

    private final File cacheDirectory;

    public ASyncTaskArtworkFetcher(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    @Override
    public void fetchArtwork(final String url, final Callback callback) {
        // A null or empty address returns at once, and the callback is never called.
        if (url == null || url.length() == 0) {
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // For example, an address whose hashCode is 255 maps to the file smp-artwork-ff in
                // the cache directory.
                File cached = new File(cacheDirectory, "smp-artwork-" + Integer.toHexString(url.hashCode()));
                try {
                    if (!cached.exists()) {
                        InputStream in = new URL(url).openStream();
                        OutputStream out = new FileOutputStream(cached);
                        byte[] buffer = new byte[8192];
                        for (int read; (read = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, read);
                        }
                        out.close();
                        in.close();
                    }
                    return BitmapFactory.decodeFile(cached.getPath());
                } catch (IOException e) {
                    // A partly written file is removed so that the next request downloads again
                    // instead of decoding it.
                    cached.delete();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    callback.artworkFetched(bitmap);
                }
            }
        }.execute();
    }

    @Override
    public Bitmap placeholder() {
        return null;
    }
}
