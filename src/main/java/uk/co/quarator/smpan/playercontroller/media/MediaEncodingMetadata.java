/*
 * Immutable value holding a bitrate and a width-to-height ratio, with a readable string form and
 * equality over both fields.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class MediaEncodingMetadata {
    private final int bitrate;
    private final float widthHeightRatio;

    public MediaEncodingMetadata(int bitrate, float widthHeightRatio) {
        this.bitrate = bitrate;
        this.widthHeightRatio = widthHeightRatio;
    }

    @Override
    public String toString() {
        return "Player Info:: " +
                "WidthHeightRatio:" + widthHeightRatio + " " +
                "Bitrate:" + bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public float getWidthHeightRatio() {
        return widthHeightRatio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a MediaEncodingMetadata,
        // even when both fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MediaEncodingMetadata that = (MediaEncodingMetadata) o;

        if (bitrate != that.bitrate) {
            return false;
        }
        // Compared with ==, so two separate instances whose ratio is NaN are unequal, while 0.0f
        // and -0.0f count as equal.
        return widthHeightRatio == that.widthHeightRatio;
    }
}
