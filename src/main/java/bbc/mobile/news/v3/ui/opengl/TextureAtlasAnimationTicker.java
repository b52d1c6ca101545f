package bbc.mobile.news.v3.ui.opengl;

import bbc.mobile.news.v3.ui.graphics.AtlasMeta;

/**
 * Give it a texture atlas, and get access to the region of each frame within it.
 */
public class TextureAtlasAnimationTicker {

    /**
     * Minimum time between frames, in milliseconds.
     */
    private static final long DESIRED_FRAME_INTERVAL = 22;

    private final TextureAtlasRegion[] regions;
    private TextureAtlasRegion currentRegion;
    private int currentIndex;
    private long lastFrameTime;
    private boolean frameAdvanceRequested;

    /**
     * Creates the individual regions from the given meta data.
     * @param meta The meta data for the given texture atlas
     */
    public TextureAtlasAnimationTicker(AtlasMeta meta) {

        // Frames sit in a grid eight per row, each cell padded on every side. At least one frame
        // is required, or regions[0] below throws.
        regions = new TextureAtlasRegion[meta.getFrames()];
        int padding = meta.getPadding();
        int frameSize = meta.getFrameSize();

        int paddedFrameSize = frameSize + 2 * padding;

        for (int i = 0; i < regions.length; i++) {

            // Example: frameSize 64, padding 2 gives a 68 cell. Frame 10 is column 2, row 1, so
            // top 70, left 138, bottom 134, right 202.
            int x = i % 8;
            int y = i / 8;

            regions[i] = new TextureAtlasRegion(y * paddedFrameSize + padding,
                x * paddedFrameSize + padding, frameSize, frameSize);
        }

        currentRegion = regions[0];
        lastFrameTime = System.currentTimeMillis();
    }

    public TextureAtlasRegion nextFrame() {

        if (!isFinished()) {

            long frameCurrentTime = System.currentTimeMillis();
            long frameTimeDiff = frameCurrentTime - lastFrameTime;

            if (frameTimeDiff >= DESIRED_FRAME_INTERVAL || frameAdvanceRequested) {

                lastFrameTime = frameCurrentTime;
                frameAdvanceRequested = false;
                currentIndex++;

                // Past the last frame the index equals regions.length, so currentRegion keeps the
                // last frame instead of reading out of bounds.
                if (!isFinished()) {
                    currentRegion = regions[currentIndex];
                }
            }
        }

        return currentRegion;
    }

    /**
     * @return whether we've got to the end of the animation
     */
    public boolean isFinished() {
        // Stays true until restart or seekToEnd moves the index back.
        return currentIndex >= regions.length;
    }

    /**
     * Sets the last region as current (last frame in animation).
     *
     * Note: only when the time to advance has passed will it finish
     */
    public void seekToEnd() {
        currentIndex = (regions.length - 1);
        resetFrameTimer();
    }

    /**
     * Restarts the animation from the beginning
     */
    public void restart() {
        currentIndex = 0;
        resetFrameTimer();

    }

    private void resetFrameTimer() {
        // Backdating by one interval makes the next nextFrame call advance at once.
        lastFrameTime = System.currentTimeMillis() - DESIRED_FRAME_INTERVAL;
        currentRegion = regions[currentIndex];
    }

    public class TextureAtlasRegion {

        public final float top;

        public final float left;

        public final float bottom;

        public final float right;

        public TextureAtlasRegion(float top, float left, float width, float height) {
            this.top = top;
            this.left = left;
            this.bottom = top + height;
            this.right = left + width;
        }
    }
}
