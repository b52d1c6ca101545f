/*
 * Describes two image atlases, each a file name with its pixel size, frame count, frame size and
 * padding, and picks one to suit the screen. Callers take all the numbers from the chosen
 * constant, so the file and its dimensions stay matched.
 */
package bbc.mobile.news.v3.ui.graphics;

import android.content.Context;

public enum AtlasMeta {
    ANYDPI("atlas_1024.png", 1024, 59, 124, 2),
    XXHPDPI("atlas_2048.png", 2048, 59, 252, 2);

    private final String fileName;
    private final int size;
    private final int frames;
    private final int frameSize;
    private final int padding;

    AtlasMeta(String fileName, int size, int frames, int frameSize, int padding) {
        this.fileName = fileName;
        this.size = size;
        this.frames = frames;
        this.frameSize = frameSize;
        this.padding = padding;
    }

    public String getFileName() {
        return fileName;
    }

    public int getSize() {
        return size;
    }

    public int getFrames() {
        return frames;
    }

    public int getFrameSize() {
        return frameSize;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * A density of 3.0 or more selects XXHPDPI. A density of 2.0 selects ANYDPI.
     */
    public static AtlasMeta forDensity(Context context) {
        return context.getResources().getDisplayMetrics().density >= 3 ? XXHPDPI : ANYDPI;
    }
}
