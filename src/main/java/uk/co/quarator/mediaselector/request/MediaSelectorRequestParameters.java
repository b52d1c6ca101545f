package uk.co.quarator.mediaselector.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Name and value pairs of a request, in the order they were added; each becomes two path
 * segments of the request URL.
 */
public class MediaSelectorRequestParameters {
    private final List<KeyValuePair> keyValuePairs = new ArrayList<>();

    public MediaSelectorRequestParameters addParameter(String key, String value) {
        keyValuePairs.add(new KeyValuePair(key, value));
        return this;
    }

    public List<KeyValuePair> getKeyValuePairs() {
        return keyValuePairs;
    }

    public static class KeyValuePair {
        private final String key;
        private final String value;

        KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
