/*
 * Downloads a URL into a given file with a blocking OkHttp call and returns the file's Uri, or
 * null when the status is not accepted or an I/O error occurs.
 */
package bbc.mobile.news.v3.common.util;

import android.net.Uri;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpSynchronousFileLoader implements SynchronousFileLoader {

    private final OkHttpClientFactory httpClientFactory;

    public OkHttpSynchronousFileLoader(final OkHttpClientFactory httpClientFactory) {
        this.httpClientFactory = httpClientFactory;
    }

    @Override
    public Uri fetch(final String url, final File file) {
        // A new client is built from the factory's builder on each fetch, so any settings the
        // factory applies are used here.
        final OkHttpClient client = httpClientFactory.newBuilder().build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call call = client.newCall(request);
        InputStream is = null;
        OutputStream output = null;
        try {
            // execute blocks the calling thread until the response headers arrive, so this must
            // run off the main thread.
            final Response response = call.execute();
            // Only 200 and 201 are treated as success; any other status closes the body and falls
            // through to return null.
            if (response.code() == 200 || response.code() == 201) {
                try {
                    is = response.body().byteStream();
                    // Copies in 4096-byte chunks until read returns -1 at end of stream, writing
                    // only count bytes so a short last chunk is not padded.
                    byte[] data = new byte[4096];
                    int count;
                    output = new FileOutputStream(file);
                    while ((count = is.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                    // The stream is flushed and closed before the Uri is returned so the file is
                    // complete for the caller; the finally block closes it again, which has no
                    // further effect.
                    output.close();
                    return Uri.fromFile(file);
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    /* intentional swallow */
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ex) {
                    /* intentional swallow */
                }
            }
        }
        // Reached after a rejected status or a caught IOException, so callers must check for null.
        return null;
    }
}
