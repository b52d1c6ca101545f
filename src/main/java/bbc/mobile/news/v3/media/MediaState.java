/*
 * Captures one moment of a media player's state as a Parcelable value that can cross component or
 * process boundaries in a Parcel. The constructor copies the player's figures and packs its eleven
 * boolean states into one int of bit flags, which the getters unpack with hasFlag. The fullscreen
 * checks derive their answers from the snapshot, except isVideoActivityActive and isFullscreen,
 * which read global AppState at call time. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package bbc.mobile.news.v3.media;

import android.os.Parcel;
import android.os.Parcelable;

import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.model.content.ItemMedia;

public class MediaState implements Parcelable {

    protected ItemMedia itemMedia;
    protected String source;
    protected int duration;
    protected int position;
    protected float playbackRate;
    protected int videoWidth;
    protected int videoHeight;
    protected String contentUrl;
    protected String contentId;
    protected int stateFlags;
    protected float bufferedFraction;
    protected String errorMessage;


    /**
     * Reads every value from the player once; later changes in the player are not reflected, so
     * callers need a new MediaState to see them.
     */
    public MediaState(ItemMedia itemMedia, InternalMediaPlayer player ) {
        this.itemMedia = itemMedia;
        this.source = player.getSource();
        this.duration = player.getDuration();
        this.position = player.getPosition();
        this.playbackRate = player.getPlaybackRate();
        this.videoWidth = player.getVideoWidth();
        this.videoHeight = player.getVideoHeight();
        this.contentId = player.getContentId();
        this.contentUrl = player.getContentUrl();
        this.bufferedFraction = player.getBufferedFraction();
        this.errorMessage = player.getErrorMessage();
        stateFlags = generateStateFlags( player );
    }

    /**
     * Bit layout: finished 0, playing 1, paused 2, completed 3, error 4, error with a message 5,
     * reset 6, preparing 7, buffering 8, seekable 9, transitioning 10. Several bits can be set at
     * once, and the getters below must use these same masks.
     */
    private int generateStateFlags( InternalMediaPlayer player ) {
        // Example: a player that is playing and seekable gives 2 | 512 = 514; the order of the OR
        // lines does not matter since each sets its own bit.
        int flags = 0;
        flags |= player.isFinished() ? 1 : 0;
        flags |= player.isPlaying() ? 1 << 1 : 0;
        flags |= player.isPaused() ? 1 << 2 : 0;
        flags |= player.isCompleted() ? 1 << 3 : 0;
        flags |= player.hasError() ? 1 << 5 : 0;
        flags |= player.isBuffering() ? 1 << 8 : 0;
        flags |= player.isSeekable() ? 1 << 9 : 0;
        flags |= player.isPreparing() ? 1 << 7 : 0;
        flags |= player.isReset() ? 1 << 6 : 0;
        flags |= player.isError() ? 1 << 4 : 0;
        flags |= player.isTransitioning() ? 1 << 10 : 0;
        return flags;
    }


    /**
     * Required by Parcelable; Android uses it to rebuild instances through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MediaState> CREATOR = new Parcelable.Creator<MediaState>() {
        public MediaState createFromParcel(Parcel in) {
            return new MediaState(in);
        }

        public MediaState[] newArray(int size) {
            return new MediaState[size];
        }
    };
    
    private MediaState( Parcel in ) {
        // Fields must be read in exactly the order writeToParcel writes them, or every later value
        // shifts; ItemMedia travels as a Serializable.
        itemMedia = (ItemMedia) in.readSerializable();
        source = in.readString();
        duration = in.readInt();
        position = in.readInt();
        playbackRate = in.readFloat();
        videoWidth = in.readInt();
        videoHeight = in.readInt();
        contentUrl = in.readString();
        contentId = in.readString();
        stateFlags = in.readInt();
        bufferedFraction = in.readFloat();
        errorMessage = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; the flags parameter is not used.
        dest.writeSerializable(itemMedia);
        dest.writeString(source);
        dest.writeInt(duration);
        dest.writeInt(position);
        dest.writeFloat(playbackRate);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeString(contentUrl);
        dest.writeString(contentId);
        dest.writeInt(stateFlags);
        dest.writeFloat(bufferedFraction);
        dest.writeString(errorMessage);
    }

    public ItemMedia getItemMedia() {
        return itemMedia;
    }

    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public float getPlaybackRate() {
        return playbackRate;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public boolean isPlaying() {
        return hasFlag(stateFlags, 1 << 1);
    }

    public boolean isPaused() {
        return hasFlag(stateFlags, 1 << 2);
    }

    public boolean isFinished() {
        return hasFlag(stateFlags, 1);
    }

    public boolean isBuffering() {
        return hasFlag(stateFlags, 1 << 8);
    }


    public boolean isSeekable() {
        return hasFlag(stateFlags, 1 << 9);
    }

    public boolean isVideoActivityActive() {
        // Not part of the snapshot or the parcel; it reads global app state every time it is
        // called.
        return AppState.get().isVideoActivityStarted();
    }


    public boolean isPreparing() {
        return hasFlag(stateFlags, 1 << 7);
    }

    public boolean isError() {
        return hasFlag(stateFlags, 1 << 4);
    }

    public boolean isTransitioning() {
        return hasFlag(stateFlags, 1 << 10);
    }

    public boolean isReset() {
        return hasFlag(stateFlags, 1 << 6);
    }

    /**
     * Played to the end; a resume starts it again.
     */
    public boolean isCompleted() {
        return hasFlag(stateFlags, 1 << 3);
    }

    public boolean hasError() {
        return hasFlag(stateFlags, 1 << 5);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Share of the media buffered so far, from 0 to 1.
     */
    public float getBufferedFraction() {
        return bufferedFraction;
    }

    /**
     * Like isVideoActivityActive, read at call time.
     */
    public boolean isFullscreen() {
        return isVideoActivityActive();
    }

    /**
     * Nothing to show full screen until the stream reports a picture size.
     */
    public boolean isFullscreenDisabled() {
        // Example: before the stream reports a size both are 0, so this returns true; at 1280 by
        // 720 it returns false.
        return videoWidth <= 0 || videoHeight <= 0;
    }

    /**
     * While the player prepares or moves on, the surface may not change hands.
     */
    public boolean isFullscreenLocked() {
        return isPreparing() || isTransitioning();
    }


    public  static boolean hasFlag( int base, int flag ) {
        // Every bit of flag must be set in base, so a multi-bit mask needs all its bits; for
        // example hasFlag(514, 2) is true and hasFlag(514, 4) is false.
        return (base & flag) == flag;
    }

    @Override
    public String toString() {

        // Names the set flags in a fixed order after a leading space, each followed by a space;
        // only the bits tested below are printed, and the caption is appended directly after the
        // word ItemMedia.
        final StringBuilder builder = new StringBuilder(" ");
        if ((stateFlags & (1 << 0)) != 0)
            builder.append("isFinished ");
        if ((stateFlags & (1 << 1)) != 0)
            builder.append("isPlaying ");
        if ((stateFlags & (1 << 2)) != 0)
            builder.append("isPaused ");
        if ((stateFlags & (1 << 8)) != 0)
            builder.append("isBuffering ");
        if ((stateFlags & (1 << 9)) != 0)
            builder.append("isSeekable ");
        if ((stateFlags & (1 << 7)) != 0)
            builder.append("isPreparing ");
        if ((stateFlags & (1 << 6)) != 0)
            builder.append("isReset ");
        if ((stateFlags & (1 << 4)) != 0)
            builder.append("isError ");
        // itemMedia may be null, so it is checked before its caption is read.
        if (getItemMedia() != null)
            builder.append("ItemMedia" + getItemMedia().getCaption());

        return builder.toString();

    }

}
