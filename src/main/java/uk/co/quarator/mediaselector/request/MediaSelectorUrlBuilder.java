/*
 * Appends each parameter to the base URL as "/key/value" in list order, so base ".../select" with
 * mediaset=pc becomes ".../select/mediaset/pc"; an empty list returns the base unchanged.
 */
package uk.co.quarator.mediaselector.request;

class MediaSelectorUrlBuilder {
    public static String buildUrl(String mediaSelectorBaseUrl, MediaSelectorRequestParameters parameters){
        StringBuilder sb = new StringBuilder();
        sb.append(mediaSelectorBaseUrl);

        for (MediaSelectorRequestParameters.KeyValuePair keyValuePair : parameters.getKeyValuePairs()) {
            sb.append("/");
            sb.append(keyValuePair.getKey());
            sb.append("/");
            sb.append(keyValuePair.getValue());
        }

        return sb.toString();
    }
}
