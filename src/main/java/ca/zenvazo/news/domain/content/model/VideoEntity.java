package ca.zenvazo.news.domain.content.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Represents a entity to hold video content. Holds information like the name, description, section name,
 * calendar, list of images, flag indicating if the video can be watch for auth users only, flag indicating
 * if the video belongs to the most watched and view count.
 */
public class VideoEntity implements ContentEntity {

    /**
     * The AXIS Id of the video content.
     */
    private final String        mAxisID;

    /**
     * The content Id of the video content.
     */
    private final String        mContentId;

    /**
     * The calendar of the video content.
     */
    private final Calendar      mDate;

    /**
     * The description of the video content.
     */
    private final String        mDescription;

    /**
     * The list of images related to this content.
     */
    private final List<ImageEntity> mImages;

    /**
     * Flag indicating if the video can only be seen to authenticated users.
     */
    private final boolean       mIsAuthRequired;

    /**
     * Flag indicating if the most watched video content.
     */
    private final boolean       mIsMostWatched;

    /**
     * The name of the video content.
     */
    private final String        mName;

    /**
     * The section name of the video content.
     */
    private final String        mSectionName;

    /**
     * View count of the video content.
     */
    private final int           mViewCount;

    /**
     * The type of the video content.
     */
    private final String        type;

    /**
     * Builder for ({@code VideoEntity})'s
     * 
     * @return The builder used for creating a new ({@code VideoEntity}).
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Content Id, name and date are required. Description, section name and images go through
     * nullToEmpty, flags, AXIS Id and type are copied as given, and a negative view count is
     * raised to 0. NullPointerException and IllegalArgumentException become DomainEntityException.
     */
    private VideoEntity(Builder builder) throws DomainEntityException {

        try {
            this.mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty.");
            this.mName = ValueHelper.requireValue(builder.mName, "Name cannot be null or empty.");
            this.mDescription = ValueHelper.nullToEmpty(builder.mDescription); // builder.mDescription can be empty
            this.mSectionName = ValueHelper.nullToEmpty(builder.mSectionName);
            this.mDate = ValueHelper.requireNonNull(builder.mDate, "Start Date cannot be null.");
            this.mImages = new ArrayList<ImageEntity>(ValueHelper.nullToEmpty(builder.mImages));

            // Flags
            this.mIsAuthRequired = builder.mIsAuthRequired;
            // Both flags are false when their setters are never called.
            this.mIsMostWatched = builder.mIsMostWatched;

            // Numbers
            this.mViewCount = Math.max(builder.mViewCount, 0);

            // Tracking info
            this.mAxisID = builder.mAxisID;

            // Video metadata
            this.type = builder.type;
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "VideoEntity{" + "mContentId='" + mContentId + '\'' + ", mName='" + mName + '\'' + ", mDescription='"
               + mDescription + '\'' + ", mSectionName='" + mSectionName + '\'' + ", mDate=" + mDate + ", mImages="
               + mImages + ", mIsAuthRequired=" + mIsAuthRequired + ", mIsMostWatched=" + mIsMostWatched
               + ", mViewCount=" + mViewCount + ", mAxisID=" + mAxisID + ", type=" + type + '}';
    }

    /**
     * Gets the AXIS Id of the video tracking.
     * 
     * @return the AXIS Id of the video tracking.
     */
    public String getAxisID() {
        return this.mAxisID;
    }

    /**
     * Gets the content Id of the video.
     * 
     * @return the content Id of the video.
     */
    public String getContentId() {
        return this.mContentId;
    }

    /**
     * Gets the date of the video.
     * 
     * @return the date of the video.
     */
    public Calendar getDate() {
        return this.mDate;
    }

    /**
     * Gets the description of the video
     *
     * @return the description of the video.
     */
    public String getDescription() {
        return this.mDescription;
    }

    /**
     * Gets the list of images related to the video.
     *
     * @return the list of images related to the video.
     */
    public List<ImageEntity> getImages() {
        return this.mImages;
    }

    /**
     * Gets the name of the video content.
     * 
     * @return the name of the video content.
     */
    public String getName() {
        return this.mName;
    }

    /**
     * Gets the section name of the video.
     *
     * @return the section name of the video.
     */
    public String getSectionName() {
        return this.mSectionName;
    }

    /**
     * Gets the type of the video.
     *
     * @return the type of the video.
     */
    public String getType() {
        return this.type;
    }

    /**
     * Gets the number of views of the video.
     * 
     * @return the number of views of the video.
     */
    public int getViewCount() {
        // Never negative, because the constructor clamps the builder value with Math.max.
        return this.mViewCount;
    }

    /**
     * Verifies if the video requires authentication to be visualized.
     *
     * @return true if the video requires authentication; otherwise, false.
     */
    public boolean isAuthRequired() {
        return this.mIsAuthRequired;
    }

    /**
     * Verifies if the video belongs to the 'Most watched' section.
     *
     * @return true if the video belongs to the 'Most watched' section; otherwise, false.
     */
    public boolean isMostWatched() {
        return this.mIsMostWatched;
    }

    /**
     * Builder to create the entity ({@code VideoEntity}).
     */
    public static final class Builder {

        /**
         * The AXIS Id of the video content.
         */
        private String    mAxisID;

        /**
         * The content Id of the video content.
         */
        private String    mContentId;

        /**
         * The calendar of the video content.
         */
        private Calendar  mDate;

        /**
         * The description of the video content.
         */
        private String    mDescription;

        /**
         * The list of images related to this video content.
         */
        private final List mImages;

        /**
         * Flag indicating if the video can only be seen to authenticated users.
         */
        private boolean   mIsAuthRequired;

        /**
         * Flag indicating if the most watched video content.
         */
        private boolean   mIsMostWatched;

        /**
         * The name of the video content.
         */
        private String    mName;

        /**
         * The section name of the video content.
         */
        private String    mSectionName;

        /**
         * View count of the video content.
         */
        private int       mViewCount;

        /**
         * The type of the video content.
         */
        private String    type;

        /**
         * Section name, AXIS Id and type start empty. Content Id, name, description and date start
         * null, so the content Id, name and date must be set before build succeeds. A description
         * left unset becomes empty in the entity.
         */
        private Builder() {
            this.mSectionName = "";
            this.mImages = new ArrayList();
            this.mAxisID = "";
            this.type = "";
        }

        /**
         * Adds a list of images to the video.
         *
         * @param images  the list of image content.
         * @return the builder to set the list of images to the video.
         */
        public Builder withImages(final List<ImageEntity> images) {
            // Replaces any images set earlier instead of appending. Null entries are dropped: [a,
            // null, b] keeps 2 images. A null list makes the loop throw NullPointerException,
            // before build is reached.
            this.mImages.clear();
            for (final ImageEntity image : images) {
                if (image != null) {
                    this.mImages.add(image);
                }
            }
            return this;
        }

        /**
         * Builds the ({@code VideoEntity})
         *
         * @return The video content entity built from the builder and the mandatory and optional
         *         parameters applied.
         */
        public VideoEntity build() throws DomainEntityException {
            // Each call validates again and returns a new entity, so the builder can be reused.
            return new VideoEntity(this);
        }

        /**
         * Adds the AXIS Id to the video.
         *
         * @param axisId  the AXIS Id to assign to the video content.
         * @return the builder to set the AXIS of the video.
         */
        public Builder withAxisID(final String axisId) {
            // Stored as given, including null, because the constructor copies the AXIS Id without
            // normalising it.
            this.mAxisID = axisId;
            return this;
        }

        /**
         * Adds the content Id to the video.
         *
         * @param contentId  the content Id to add.
         * @return the builder to set the content Id.
         */
        public Builder withContentId(final String contentId) {
            this.mContentId = contentId;
            return this;
        }

        /**
         * Adds the date to the video.
         *
         * @param date  the date of the video.
         * @return the builder to set the date of the video.
         */
        public Builder withDate(final Calendar date) {
            // Required: build fails when no date has been set.
            this.mDate = date;
            return this;
        }

        /**
         * Adds the video description.
         *
         * @param description  the description of the video.
         * @return the builder to set the description of the video.
         */
        public Builder withDescription(final String description) {
            this.mDescription = description;
            return this;
        }

        /**
         * Adds a flag indicating whether the video is authentication required.
         *
         * @param isAuthRequired  true if the video requires authentication.
         * @return the builder to set the flag indicating whether the video is authentication required.
         */
        public Builder withIsAuthRequired(final boolean isAuthRequired) {
            this.mIsAuthRequired = isAuthRequired;
            return this;
        }

        /**
         * Adds a flag indicating if the video is part of the 'Most watched' section.
         *
         * @param isMostwatched  true if the video belongs to the 'Most watched' section.
         * @return the builder to set the flag indicating if it belongs to the 'Most watched' section.
         */
        public Builder withIsMostWatched(final boolean isMostwatched) {
            this.mIsMostWatched = isMostwatched;
            return this;
        }

        /**
         * Adds the name to the video.
         *
         * @param name  the name of the video.
         * @return the builder to set the name of the video.
         */
        public Builder withName(final String name) {
            this.mName = name;
            return this;
        }

        /**
         * Adds the section name to the video content.
         *
         * @param sectionName  the section name of the video.
         * @return the builder to set the section name of the video content.
         */
        public Builder withSectionName(final String sectionName) {
            this.mSectionName = sectionName;
            return this;
        }

        /**
         * Adds the video type of the video.
         *
         * @param type  the video type to assign to the video.
         * @return the builder to set the video type of the video.
         */
        public Builder withType(final String type) {
            // Stored as given: withType(null) replaces the empty default, and getType then returns
            // null.
            this.type = type;
            return this;
        }

        /**
         * Adds the view count to the video.
         *
         * @param viewCount  the view count of the video.
         * @return the builder to set the view count of the video.
         */
        public Builder withViewCount(final int viewCount) {
            // Any int is accepted here and clamped at build: -5 becomes 0, while 1200 stays 1200.
            this.mViewCount = viewCount;
            return this;
        }
    }
}
