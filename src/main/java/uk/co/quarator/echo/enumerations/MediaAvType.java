/*
 * Whether a media item is audio or video; comScore events carry it as "av_type".
 */
package uk.co.quarator.echo.enumerations;

public enum MediaAvType {
    AUDIO,
    VIDEO
}
