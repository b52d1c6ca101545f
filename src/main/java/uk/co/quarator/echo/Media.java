/*
 * Holds the state of one media item for the playback delegates: its fixed kind and consumption
 * mode, five ids each wrapped in a MediaId, selector and producer strings, and flags for playing
 * and buffering. Id setters wrap the given string in a new MediaId rather than change the old one,
 * and getClone copies every field, so a delegate can keep a snapshot while the player goes on
 * updating this object.
 */
package uk.co.quarator.echo;

import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;

/**
 * The media item being played: its kind, its ids and what the client knows of its playback.
 */
public class Media {
    private final MediaAvType avType;
    private final MediaConsumptionMode consumptionMode;
    /**
     * Each id starts as a MediaId holding null, so the *IdObject getters never return null;
     * getVersionId returns null until setVersionId is called.
     */
    private MediaId versionId = new MediaId(null);
    private MediaId serviceId = new MediaId(null);
    private MediaId vpId = new MediaId(null);
    private MediaId clipId = new MediaId(null);
    private MediaId episodeId = new MediaId(null);
    private String mediaset;
    private String supplier;
    private String transferFormat;
    private long length;
    private int bitrate;
    private boolean enrichedWithEssData;
    private boolean playing;
    private boolean buffering;
    private String producer;
    private String name;

    public Media(MediaAvType avType, MediaConsumptionMode consumptionMode) {
        this.avType = avType;
        this.consumptionMode = consumptionMode;
    }

    /**
     * A copy with the same ids and values, so later changes to this one don't reach the client.
     */
    public Media getClone() {
        // The clone shares the MediaId objects: they have no setter and this class only replaces
        // them, so later id changes here leave the clone's ids as they were.
        Media clone = new Media(avType, consumptionMode);
        clone.versionId = versionId;
        clone.serviceId = serviceId;
        clone.vpId = vpId;
        clone.clipId = clipId;
        clone.episodeId = episodeId;
        clone.mediaset = mediaset;
        clone.supplier = supplier;
        clone.transferFormat = transferFormat;
        clone.length = length;
        clone.bitrate = bitrate;
        clone.enrichedWithEssData = enrichedWithEssData;
        clone.playing = playing;
        clone.buffering = buffering;
        clone.producer = producer;
        clone.name = name;
        return clone;
    }

    public MediaAvType getAvType() {
        return avType;
    }

    public MediaConsumptionMode getConsumptionMode() {
        return consumptionMode;
    }

    /**
     * Only LIVE counts; ON_DEMAND and DOWNLOAD both give false.
     */
    public boolean isLive() {
        return consumptionMode == MediaConsumptionMode.LIVE;
    }

    public void setVpId(String vpId) {
        // A null or blank id is still wrapped and stored; callers check it with
        // MediaId.isValueValid or, in the comScore delegate, by a null and empty test of the
        // value.
        this.vpId = new MediaId(vpId);
    }

    public void setClipId(String clipId) {
        this.clipId = new MediaId(clipId);
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = new MediaId(episodeId);
    }

    public String getVersionId() {
        return versionId.getValue();
    }

    public void setVersionId(String versionId) {
        this.versionId = new MediaId(versionId);
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MediaId getVersionIdObject() {
        return versionId;
    }

    public MediaId getServiceIdObject() {
        return serviceId;
    }

    public MediaId getVpIdObject() {
        return vpId;
    }

    public MediaId getClipIdObject() {
        return clipId;
    }

    public MediaId getEpisodeIdObject() {
        return episodeId;
    }

    public String getMediaset() {
        return mediaset;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getTransferFormat() {
        return transferFormat;
    }

    public long getLength() {
        return length;
    }

    /**
     * No check on the value; the comScore delegate sends it as the "length" label of every
     * playback event.
     */
    public void setLength(long length) {
        this.length = length;
    }

    public int getBitrate() {
        return bitrate;
    }

    public boolean isEnrichedWithEssData() {
        return enrichedWithEssData;
    }

    public boolean getIsPlaying() {
        return playing;
    }

    public void setIsPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setIsBuffering(boolean buffering) {
        this.buffering = buffering;
    }
}
