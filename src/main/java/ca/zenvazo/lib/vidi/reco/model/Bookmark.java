/*
 * A plain mutable record of one playback bookmark. It holds content and media ids, the media type,
 * position offset and duration, title, episode and season labels, a content package id, a
 * destination and a playback language. There is no constructor logic or validation, so unset
 * strings stay null and unset ints stay 0. Gson uses each field name as its JSON key, except
 * mediaType, which the annotation writes and reads as contentType. It implements Serializable, so
 * instances can go through standard Java serialization.
 */
package ca.zenvazo.lib.vidi.reco.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bookmark implements Serializable {
    private String contentId;
    private String mediaId;
    /**
     * In JSON this field is named contentType, not mediaType.
     */
    @SerializedName("contentType")
    private String mediaType;
    private int offset;
    private int duration;
    private String title;
    private String episode;
    private String season;
    private String contentPackageId;
    private String destination;
    private String playbackLanguage;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setContentPackageId(String contentPackageId) {
        this.contentPackageId = contentPackageId;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setPlaybackLanguage(String playbackLanguage) {
        this.playbackLanguage = playbackLanguage;
    }

    public String getDestination() {
        return destination;
    }

    public String getContentPackageId() {
        return contentPackageId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getOffset() {
        return offset;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getEpisode() {
        return episode;
    }

    public String getSeason() {
        return season;
    }

    public String getPlaybackLanguage() {
        return playbackLanguage;
    }
}
