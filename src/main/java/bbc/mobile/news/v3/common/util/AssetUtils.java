/*
 * Reads an app asset as UTF-8 text through the ContextManager context and returns its whole
 * content as one string, or the "404" marker when reading fails.
 */
package bbc.mobile.news.v3.common.util;

import bbc.mobile.news.v3.common.ContextManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {
    public static final String LOAD_ASSET_FILE_FAILED = "404";
    public static final String ASSET_FILE_PREFIX = "file:///android_asset/";

    public static String loadFileFromAssets(String fileName) {
        StringBuilder buff = new StringBuilder();
        BufferedReader bufferedInputStream = null;
        try {
            // A missing asset makes open throw IOException, which also ends in the "404" marker.
            InputStream stream = ContextManager.getContext().getAssets().open(fileName);
            bufferedInputStream = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String str;
            String separator = "";
            while ((str = bufferedInputStream.readLine()) != null) {
                // readLine drops line terminators, so lines are joined again with '\n'. A one-line
                // file such as "404" still comes back exactly as written.
                buff.append(separator).append(str);
                separator = "\n";
            }
        } catch (IOException e) {
            // The finally block still runs before this return, so the reader is closed, and
            // anything read so far is discarded.
            return LOAD_ASSET_FILE_FAILED;
        } finally {
            if (bufferedInputStream != null) {
                try {
                    // A failure while closing is ignored and does not change the result.
                    bufferedInputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return buff.toString();
    }
}
