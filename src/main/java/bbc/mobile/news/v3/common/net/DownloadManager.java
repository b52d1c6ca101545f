/*
 * Contract for blocking downloads. openSync fetches a URL with extra headers into a
 * DownloadResponse that holds the status, body text, ETag and max-age. processUri turns a URI into
 * a full endpoint URL. It also declares the failures download code can raise: the unchecked
 * DownloadException, its KillswitchFlippedException subclass, and the checked MaxAgeException
 * carrying a max-age value.
 */
package bbc.mobile.news.v3.common.net;

import bbc.mobile.news.v3.common.provider.EndpointProvider;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public interface DownloadManager {

    public static class DownloadResponse {
        public final int code;
        public final String content;
        public final String etag;
        public final long maxAge;
        public final boolean isSuccessful;

        public DownloadResponse(int code, String content, String etag, long maxAge, boolean isSuccessful) {
            this.code = code;
            this.content = content;
            this.etag = etag;
            this.maxAge = maxAge;
            this.isSuccessful = isSuccessful;
        }

        /**
         * Content-only response. Code -1 marks that there is no HTTP status, the etag is empty,
         * maxAge is 0 and isSuccessful is true.
         */
        public DownloadResponse(String content) {
            this.code = -1;
            this.content = content;
            this.etag = "";
            this.maxAge = 0;
            this.isSuccessful = true;
        }
    }

    public class DownloadException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        private int errorCode;

        public DownloadException(int errorcode, String msg) {
            super(msg);
            errorCode = errorcode;
        }

        /**
         * errorCode keeps its default of 0 here, so toString prints "Response code : 0 / "
         * followed by the message.
         */
        public DownloadException(String message) {
            super(message);
        }

        public String toString() {
            return "Response code : " + errorCode + " / " + super.toString();
        }
    }

    /**
     * Unchecked like its parent, so methods may throw it without declaring it.
     */
    public class KillswitchFlippedException extends DownloadException {
        public KillswitchFlippedException(String message) {
            super(message);
        }
    }

    public class MaxAgeException extends Exception {
        private long maxAge;

        public MaxAgeException(long maxAge) {
            this.maxAge = maxAge;
        }

        public long getMaxAge() {
            return maxAge;
        }
    }

    DownloadResponse openSync(URL url, Map<String, String> headers) throws IOException;

    String processUri(EndpointProvider endpointProvider, String uri, boolean isForResolver);
}
