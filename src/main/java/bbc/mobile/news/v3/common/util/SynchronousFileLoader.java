package bbc.mobile.news.v3.common.util;

import android.net.Uri;

import java.io.File;

/**
 * Downloads a URL into a file on the calling thread, giving the file's Uri or null.
 */
public interface SynchronousFileLoader {
    Uri fetch(String url, File file);
}
