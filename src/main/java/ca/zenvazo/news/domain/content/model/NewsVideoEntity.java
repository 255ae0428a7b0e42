package ca.zenvazo.news.domain.content.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Represents an entity to save the details of a video for news with information like title, description,
 * section name, modified date, list of images, and share subject and body.
 */
public class NewsVideoEntity implements ContentEntity {

    /**
     * The AXIS Id of the content.
     */
    private final String        mAxisID;

    /**
     * The content Id of the video content.
     */
    private final String        mContentId;

    /**
     * The description of the video content.
     */
    private final String        mDescription;

    /**
     * The list of images related to this video content.
     */
    private final List<ImageEntity> mImages;

    /**
     * Flag indicating if the {@code NewsVideoEntity} is related to a 'more from' scenario.
     */
    private final boolean mIsMoreFrom;

    /**
     * The modified date of the video content.
     */
    private final Calendar mModifiedDate;

    /**
     * The body for the share action.
     */
    private final String mShareBody;

    /**
     * The subject for the share action.
     */
    private final String mShareSubject;

    /**
     * The section name of the content.
     */
    private final String        mSectionName;

    /**
     * The title of the video content.
     */
    private final String        mTitle;

    /**
     * Builder for ({@code NewsVideoEntity})'s
     * 
     * @return The builder used for creating a new ({@code NewsVideoEntity})
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Content Id, title and modified date are required. Description, section name, images and both
     * share texts are normalised with nullToEmpty, while the more-from flag and AXIS Id are copied
     * as given. IllegalArgumentException and NullPointerException are caught and rethrown as
     * DomainEntityException; other exceptions pass through unchanged.
     */
    private NewsVideoEntity(Builder builder) throws DomainEntityException {

        try {
            this.mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty.");
            this.mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty.");
            this.mDescription = ValueHelper.nullToEmpty(builder.mDescription); // builder.mDescription can be empty
            this.mSectionName = ValueHelper.nullToEmpty(builder.mSectionName);
            // Unlike GalleryEntity, the modified date is mandatory here, so a video built without
            // withModifiedDate does not build.
            this.mModifiedDate = ValueHelper.requireNonNull(builder.mModifiedDate, "Modified date cannot be null.");
            this.mImages = new ArrayList<ImageEntity>(ValueHelper.nullToEmpty(builder.mImages));
            this.mShareSubject = ValueHelper.nullToEmpty(builder.mShareSubject);
            this.mShareBody = ValueHelper.nullToEmpty(builder.mShareBody);
            this.mIsMoreFrom = builder.mIsMoreFrom;
            // The AXIS Id is not normalised. It starts empty in the builder, but withAxisID(null)
            // leaves it null in the entity.
            this.mAxisID = builder.mAxisID;
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "NewsVideoEntity{" + "mContentId='" + mContentId + '\'' + ", mTitle='" + mTitle + '\''
               + ", mDescription='" + mDescription + '\'' + ", mSectionName='" + mSectionName + '\''
               + ", mModifiedDate=" + mModifiedDate + ", mImages=" + mImages + ", mShareSubject='" + mShareSubject
               + '\'' + ", mShareBody='" + mShareBody + '\'' + ", mIsMoreFrom=" + mIsMoreFrom + ", mAxisID=" + mAxisID
               + '}';
    }

    /**
     * Gets the AXIS Id of the content.
     * 
     * @return the AXIS Id of the content.
     */
    public String getAxisID() {
        return mAxisID;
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
     * Gets the modified calendar.
     * 
     * @return the calendar containing the modified date of this video content.
     */
    public Calendar getModifiedDate() {
        return this.mModifiedDate;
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
     * Gets the content body for the share action.
     *
     * @return the content body for the share action.
     */
    public String getShareBody() {
        return this.mShareBody;
    }

    /**
     * Gets the content subject for the share action.
     *
     * @return the content subject for the share action.
     */
    public String getShareSubject() {
        return this.mShareSubject;
    }

    /**
     * Gets the title of the video.
     *
     * @return the title of the video.
     */
    public String getTitle() {
        return this.mTitle;
    }

    /**
     * Verifies if the video content is part of a 'More from' scenario.
     *
     * @return true if the video is part of a 'More from'; otherwise, false.
     */
    public boolean isMoreFrom() {
        return this.mIsMoreFrom;
    }

    /**
     * Builder to create the entity ({@code NewsVideoEntity}).
     */
    public static final class Builder {

        /**
         * The AXIS Id of the content.
         */
        private String  mAxisID;

        /**
         * The content Id of the video content.
         */
        private String  mContentId;

        /**
         * The description of the video content.
         */
        private String  mDescription;

        /**
         * The list of images related to this video content.
         */
        private final List mImages;

        /**
         * Flag indicating if the {@code NewsVideoEntity} is related to a 'more from' scenario.
         */
        private boolean mIsMoreFrom;

        /**
         * The modified date of the video content.
         */
        private Calendar mModifiedDate;

        /**
         * The section name of the content.
         */
        private String  mSectionName;

        /**
         * The body for the share action.
         */
        private String  mShareBody;

        /**
         * The subject for the share action.
         */
        private String  mShareSubject;

        /**
         * The title of the video content.
         */
        private String  mTitle;

        /**
         * Every string field starts empty rather than null, while the modified date starts null
         * and the more-from flag false. The content Id and title must therefore be given real
         * values, and the date must be set, before build succeeds.
         */
        private Builder() {
            this.mContentId = "";
            this.mTitle = "";
            this.mDescription = "";
            this.mSectionName = "";
            this.mImages = new ArrayList();
            this.mShareSubject = "";
            this.mShareBody = "";
            this.mAxisID = "";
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
         * Builds the ({@code NewsVideoEntity})
         *
         * @return The video content entity built from the builder and the mandatory and optional
         *         parameters applied.
         */
        public NewsVideoEntity build() throws DomainEntityException {
            // Each call validates again and returns a new entity, so the builder can be reused.
            return new NewsVideoEntity(this);
        }

        /**
         * Adds a AXIS Id to the video content.
         *
         * @param axisId  the AXIS Id to add.
         * @return the builder to set the AXIS Id.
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
         * Adds the video description.
         *
         * @param description  the description of the video.
         * @return the builder to set the description of the video.
         */
        public Builder withDescription(final String description) {
            // A null description is accepted here and normalised by the constructor, so it never
            // blocks build.
            this.mDescription = description;
            return this;
        }

        /**
         * Adds a flag indicating if the video content is part of a 'more from' scenario.
         *
         * @param isMoreFrom  true if the video content is part of a 'more from' scenario.
         * @return the builder to set the flag indicating if it is more from a scenario.
         */
        public Builder withIsMoreFrom(final boolean isMoreFrom) {
            // Left false when this setter is never called.
            this.mIsMoreFrom = isMoreFrom;
            return this;
        }

        /**
         * Adds the modified date to the video.
         *
         * @param modifiedDate  the modified date of the video.
         * @return the builder to set the modified date of the video.
         */
        public Builder withModifiedDate(final Calendar modifiedDate) {
            this.mModifiedDate = modifiedDate;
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
         * Adds the body for the share action.
         *
         * @param shareBody  the body for the share action.
         * @return the builder to set the body for the share action.
         */
        public Builder withShareBody(final String shareBody) {
            // Null is accepted for the share body and subject, since the constructor normalises
            // both.
            this.mShareBody = shareBody;
            return this;
        }

        /**
         * Adds the subject for the share action.
         *
         * @param shareSubject  the subject for the share action.
         * @return the builder to set the subject for the share action.
         */
        public Builder withShareSubject(final String shareSubject) {
            this.mShareSubject = shareSubject;
            return this;
        }

        /**
         * Adds the title to the video.
         *
         * @param title  the title of the video.
         * @return the builder to set the title of the video.
         */
        public Builder withTitle(final String title) {
            this.mTitle = title;
            return this;
        }
    }
}
