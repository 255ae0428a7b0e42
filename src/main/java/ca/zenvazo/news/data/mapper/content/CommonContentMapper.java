/*
 * Converts parsed feed payloads into domain content entities. The public from(ContentDataRoot,
 * ...) entry point takes the item list out of whichever feed root it receives. It then dispatches
 * each item by its runtime type to a private overload, which builds the matching article, video,
 * live video, show, episode or gallery entity through that entity's builder. All images go through
 * the shared ImageMapper, and article AMP links go through AmpUrlMapper. Null and argument
 * failures inside a per-item mapper become DomainEntityException, so a bad item is logged and
 * skipped, while a failure reaching the root has the whole call throw; breaking-news elements
 * follow a separate path filtered by an active flag and a type string.
 */
package ca.zenvazo.news.data.mapper.content;

import ca.zenvazo.news.data.breakingnews.model.BreakingNewsContentDataRoot;
import ca.zenvazo.news.data.breakingnews.model.BreakingNewsDataBreakingNewsElement;
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper;
import ca.zenvazo.news.data.mapper.image.ImageMapper;
import ca.zenvazo.news.data.mostpopular.model.MostPopularArticleDataItem;
import ca.zenvazo.news.data.mostpopular.model.MostPopularDataRoot;
import ca.zenvazo.news.data.mostpopular.model.MostPopularVideoDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.clip.ClipDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.contentpackage.ContentPackagesDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.news.NewsArticleDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.news.NewsDataItemGallery;
import ca.zenvazo.news.data.newsmaster.content.model.news.NewsDataItemThumbImages;
import ca.zenvazo.news.data.newsmaster.content.model.news.NewsVideoDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.news.local.LocalNewsDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.news.myfeed.MyFeedDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.news.news.NewsDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.showepisodes.ShowEpisodesDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.showepisodes.ShowEpisodesDataItemImage;
import ca.zenvazo.news.data.newsmaster.content.model.showepisodes.ShowEpisodesDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.shows.ShowsDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.shows.ShowsDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.video.VideoDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.video.VideoDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.video.live.LiveVideoDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.video.local.LocalVideoDataRoot;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsArticleEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsLiveEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsPlaylistEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsVideoEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.model.GalleryEntity;
import ca.zenvazo.news.domain.content.model.ImageEntity;
import ca.zenvazo.news.domain.content.model.LiveVideoEntity;
import ca.zenvazo.news.domain.content.model.NewsArticleEntity;
import ca.zenvazo.news.domain.content.model.NewsVideoEntity;
import ca.zenvazo.news.domain.content.model.ShowEntity;
import ca.zenvazo.news.domain.content.model.ShowEpisodeEntity;
import ca.zenvazo.news.domain.content.model.VideoEntity;
import ca.zenvazo.news.domain.content.model.type.ContentEndpointTypeEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.NumberHelper;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state beyond its three injected collaborators; its protected members let subclasses
 * reuse them and override getVideoEpisodeId.
 */
public class CommonContentMapper {

    /**
     * Built from the CommonContentMapper class literal rather than getClass(), so warnings and
     * errors keep this tag even when logged from a subclass.
     */
    protected final String TAG = CommonContentMapper.class.getSimpleName();
    protected final LogUtils log;
    /**
     * Turns a URL plus width and height (given as strings or as ints, depending on the overload)
     * into an ImageEntity; every image built in this class goes through it.
     */
    protected final ImageMapper imageMapper;
    /**
     * Converts the raw AMP url field before it is stored on news article entities; the plain web
     * url is not passed through it.
     */
    protected final AmpUrlMapper ampUrlMapper;

    /**
     * Takes every collaborator from the caller; none is created or null-checked here.
     */
    public CommonContentMapper(final ImageMapper imageMapper,
                               final AmpUrlMapper ampUrlMapper,
                               final LogUtils log) {
        this.log = log;
        this.imageMapper = imageMapper;
        this.ampUrlMapper = ampUrlMapper;
    }

    /**
     * Maps a category to the endpoint type used for its content: NEWS gives NEWS, VIDEO gives
     * VIDEOS and GALLERY gives GALLERY. Any other constant falls through to UNKNOWN, and a null
     * argument makes the enum switch throw NullPointerException.
     */
    public ContentEndpointTypeEntity from(CategoryTypeEntity categoryTypeEntity) {
        switch (categoryTypeEntity) {
            case NEWS:
                return ContentEndpointTypeEntity.NEWS;
            case VIDEO:
                return ContentEndpointTypeEntity.VIDEOS;
            case GALLERY:
                return ContentEndpointTypeEntity.GALLERY;
        }
        return ContentEndpointTypeEntity.UNKNOWN;
    }

    /**
     * Entry point for content lists. The optional args carry only a section name, which is read
     * when exactly one argument is given and applied to VideoDataItem entries. Returns null for an
     * unrecognised root type; otherwise it returns entities in feed order, leaving out items that
     * fail or have an unknown type, so the result can be empty.
     */
    public List<ContentEntity> from(
            final ContentDataRoot contentDataRoot,
            final Serializable... args) throws DomainEntityException {
        List<ContentEntity> results = new ArrayList<>();
        try {
            final List<ContentDataItem> contentDataItemList;
            // Roots keep their items in different places: MyFeed and MostPopular roots expose
            // Items directly, breaking-news content uses clips, and the others nest the list under
            // ResponseData.
            if (contentDataRoot instanceof MyFeedDataRoot) {
                contentDataItemList = ((MyFeedDataRoot) contentDataRoot).Items;
            } else if (contentDataRoot instanceof NewsDataRoot) {
                contentDataItemList = ((NewsDataRoot) contentDataRoot).ResponseData.Items;
            } else if (contentDataRoot instanceof LocalNewsDataRoot) {
                contentDataItemList = ((LocalNewsDataRoot) contentDataRoot).ResponseData.Items;
            } else if (contentDataRoot instanceof ShowsDataRoot) {
                contentDataItemList = ((ShowsDataRoot) contentDataRoot).ResponseData.Items;
            } else if (contentDataRoot instanceof VideoDataRoot) {
                contentDataItemList = ((VideoDataRoot) contentDataRoot).ResponseData.Items;
            } else if (contentDataRoot instanceof LocalVideoDataRoot) {
                contentDataItemList = ((LocalVideoDataRoot) contentDataRoot).ResponseData.Items;
            } else if (contentDataRoot instanceof LiveVideoDataRoot) {
                contentDataItemList = ((LiveVideoDataRoot) contentDataRoot).ResponseData.Items;
            } else if (contentDataRoot instanceof ShowEpisodesDataRoot) {
                contentDataItemList = ((ShowEpisodesDataRoot) contentDataRoot).ResponseData.Items;
            } else if (contentDataRoot instanceof MostPopularDataRoot) {
                contentDataItemList = ((MostPopularDataRoot) contentDataRoot).Items;
            } else if (contentDataRoot instanceof BreakingNewsContentDataRoot) {
                contentDataItemList = ((BreakingNewsContentDataRoot) contentDataRoot).clips;
            } else {
                // An unrecognised root yields null rather than an empty list, so callers must
                // handle "unsupported source" separately from "no items".
                return null;
            }

            ContentEntity contentEntity;
            // A null list here, or a null ResponseData above, throws NullPointerException that the
            // outer catch wraps, failing the whole call. A null element fails every instanceof
            // test and is skipped like an unknown type.
            for (ContentDataItem dataItem : contentDataItemList) {
                try {
                    if (dataItem instanceof NewsArticleDataItem) {
                        contentEntity = from((NewsArticleDataItem) dataItem);
                    } else if (dataItem instanceof NewsVideoDataItem) {
                        contentEntity = from((NewsVideoDataItem) dataItem);
                    } else if (dataItem instanceof VideoDataItem) {
                        // The section name is used only when exactly one extra argument is passed;
                        // zero or several arguments give an empty string. For example, from(root,
                        // "Sports") yields "Sports", while from(root) yields "".
                        String sectionName = ValueHelper.nullToEmpty(args != null && args.length == 1 ? (String) args[0] : null);
                        // Liveness comes from the root type, not from the item, so only items
                        // under a LiveVideoDataRoot become LiveVideoEntity.
                        final boolean isLive = contentDataRoot instanceof LiveVideoDataRoot;
                        contentEntity = from((VideoDataItem) dataItem, sectionName, isLive);
                    } else if (dataItem instanceof ShowsDataItem) {
                        contentEntity = from((ShowsDataItem) dataItem);
                    } else if (dataItem instanceof ShowEpisodesDataItem) {
                        contentEntity = from((ShowEpisodesDataItem) dataItem);
                    } else if (dataItem instanceof MostPopularArticleDataItem) {
                        contentEntity = from((MostPopularArticleDataItem) dataItem);
                    } else if (dataItem instanceof MostPopularVideoDataItem) {
                        contentEntity = from((MostPopularVideoDataItem) dataItem);
                    } else if (dataItem instanceof ClipDataItem) {
                        contentEntity = from((ClipDataItem) dataItem);
                    } else {
                        // Unknown item type
                        continue;
                    }
                    // The add runs only after a mapping returns, so a failed item never leaves the
                    // previous iteration's entity in the list.
                    results.add(contentEntity);
                } catch (DomainEntityException dee) {
                    // A per-item failure is only logged at warning level, and the loop carries on
                    // with the next item.
                    log.w(TAG, "Failed to map item: " + dee.getMessage());
                }
            }
        } catch (final NullPointerException e) {
            // Null failures outside the per-item try, such as a missing item list, are rethrown as
            // DomainEntityException; other runtime exceptions are not caught here.
            throw new DomainEntityException(e);
        }
        return results;
    }

    /**
     * Maps one video item through its first content package. A live feed gives a LiveVideoEntity,
     * exactly one package gives a plain VideoEntity, and two or more give a GalleryEntity whose
     * items are the packages mapped as videos. For example, an item with three packages outside a
     * live feed becomes a gallery of three VideoEntity items, each tagged with sectionName.
     */
    private ContentEntity from(
            VideoDataItem videoDataItem,
            final String sectionName,
            final boolean isLive) throws DomainEntityException {
        try {
            // Guards the package list and its first entry, which supplies ids, names and fallback
            // images in every branch below.
            ValueHelper.requireValue(videoDataItem.ContentPackages, "ContentPackage cannot be null or empty");
            ValueHelper.requireNonNull(videoDataItem.ContentPackages.get(0));
            ContentPackagesDataItem contentPackagesDataItem = videoDataItem.ContentPackages.get(0);

            ImageEntity thumbImageEntity = null;
            ImageEntity detailImageEntity = null;
            ImageEntity shareImageEntity = null;

            // The item's own thumbnail takes precedence over the first package's, and with neither
            // URL set the image stays null. The detail and share images below repeat the same
            // choice, so all three come from one source.
            if (videoDataItem.ThumbnailUrl != null) {
                thumbImageEntity = imageMapper.from(videoDataItem.ThumbnailUrl, videoDataItem.ThumbnailWidth, videoDataItem.ThumbnailHeight);
            } else if (contentPackagesDataItem.ThumbnailUrl != null) {
                thumbImageEntity = imageMapper.from(contentPackagesDataItem.ThumbnailUrl, contentPackagesDataItem.ThumbnailWidth, contentPackagesDataItem.ThumbnailHeight);
            }

            if (videoDataItem.ThumbnailUrl != null) {
                detailImageEntity = imageMapper.from(videoDataItem.ThumbnailUrl, videoDataItem.ThumbnailWidth, videoDataItem.ThumbnailHeight);
            } else if (contentPackagesDataItem.ThumbnailUrl != null) {
                detailImageEntity = imageMapper.from(contentPackagesDataItem.ThumbnailUrl, contentPackagesDataItem.ThumbnailWidth, contentPackagesDataItem.ThumbnailHeight);
            }

            if (videoDataItem.ThumbnailUrl != null) {
                shareImageEntity = imageMapper.from(videoDataItem.ThumbnailUrl, videoDataItem.ThumbnailWidth, videoDataItem.ThumbnailHeight);
            } else if (contentPackagesDataItem.ThumbnailUrl != null) {
                shareImageEntity = imageMapper.from(contentPackagesDataItem.ThumbnailUrl, contentPackagesDataItem.ThumbnailWidth, contentPackagesDataItem.ThumbnailHeight);
            }

            // Fills a missing package name from the item by writing into the input object itself.
            // Every later branch sees the copied name, including the gallery's mapping of that
            // first package.
            if (contentPackagesDataItem.Name == null && videoDataItem.Name != null) {
                contentPackagesDataItem.Name = videoDataItem.Name;
            }

            // The live branch uses no sectionName or date. Its images are ordered share, detail,
            // thumb and may contain nulls.
            if (isLive) {
                LiveVideoEntity.Builder liveVideoEntityBuilder = LiveVideoEntity.newBuilder();
                liveVideoEntityBuilder.withContentId(String.valueOf(contentPackagesDataItem.Id));
                liveVideoEntityBuilder.withTitle(contentPackagesDataItem.Name);
                liveVideoEntityBuilder.withDescription(contentPackagesDataItem.Desc);
                liveVideoEntityBuilder.withImages(Arrays.asList(shareImageEntity, detailImageEntity, thumbImageEntity));
                liveVideoEntityBuilder.withIsAuthRequired(contentPackagesDataItem.Authenticated);
                liveVideoEntityBuilder.withIsLive(contentPackagesDataItem.isLive);
                return liveVideoEntityBuilder.build();
            } else if (videoDataItem.ContentPackages.size() == 1) {
                VideoEntity videoEntity = (VideoEntity) from(contentPackagesDataItem, sectionName);
                VideoEntity.Builder videoEntityBuilder = VideoEntity.newBuilder();
                videoEntityBuilder.withContentId(videoEntity.getContentId());
                videoEntityBuilder.withName(videoEntity.getName());
                videoEntityBuilder.withDescription(videoEntity.getDescription());
                videoEntityBuilder.withSectionName(videoEntity.getSectionName());
                videoEntityBuilder.withDate(videoEntity.getDate());
                videoEntityBuilder.withImages(videoEntity.getImages());
                videoEntityBuilder.withType(contentPackagesDataItem.Type);
                videoEntityBuilder.withIsAuthRequired(videoEntity.isAuthRequired());
                videoEntityBuilder.withAxisID(videoDataItem.AxisMediaID);
                return videoEntityBuilder.build();
            } else {
                // The gallery id is the item's AxisMediaID, and the name falls back to ShortDesc
                // when Name is null. Its item list maps every package, the first one included.
                GalleryEntity.Builder galleryEntityBuilder = GalleryEntity.newBuilder();
                galleryEntityBuilder.withGalleryId(videoDataItem.AxisMediaID);
                galleryEntityBuilder.withName(ValueHelper.nullToDefault(videoDataItem.Name, videoDataItem.ShortDesc));
                galleryEntityBuilder.withSectionName(sectionName);
                galleryEntityBuilder.withShortDescription(videoDataItem.ShortDesc);
                galleryEntityBuilder.withLongDescription(videoDataItem.Desc);
                galleryEntityBuilder.withModifiedDate(videoDataItem.LastModifiedDateTime);
                galleryEntityBuilder.withImages(Arrays.asList(shareImageEntity, detailImageEntity, thumbImageEntity));
                galleryEntityBuilder.withItems(from(videoDataItem.ContentPackages, sectionName));
                return galleryEntityBuilder.build();
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            // Wrapping lets the caller's per-item catch log this item and skip it instead of
            // aborting the whole list.
            throw new DomainEntityException(e);
        }
    }

    /**
     * Maps every package in order with the same section name. A DomainEntityException from one
     * package is not caught here, so a single bad package fails the whole gallery; a null list is
     * wrapped below.
     */
    private List<ContentEntity> from(
            final List<ContentPackagesDataItem> contentPackagesDataItemList,
            final String sectionName) throws DomainEntityException {
        try {
            List<ContentEntity> contentEntityList = new ArrayList<>();
            for (ContentPackagesDataItem contentPackagesDataItem : contentPackagesDataItemList) {
                contentEntityList.add(from(contentPackagesDataItem, sectionName));
            }
            return contentEntityList;
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * Builds a VideoEntity from one package: the id is the numeric Id as a string and the date is
     * ScheduleStartDateTime. All three images come from the same thumbnail URL and size, so all
     * are null when ThumbnailUrl is null.
     */
    private ContentEntity from(
            final ContentPackagesDataItem contentPackagesDataItem,
            final String sectionName) throws DomainEntityException {
        try {
            ImageEntity thumbImageEntity = null;
            if (contentPackagesDataItem.ThumbnailUrl != null) {
                thumbImageEntity = imageMapper.from(contentPackagesDataItem.ThumbnailUrl, contentPackagesDataItem.ThumbnailWidth, contentPackagesDataItem.ThumbnailHeight);
            }

            ImageEntity detailImageEntity = null;
            if (contentPackagesDataItem.ThumbnailUrl != null) {
                detailImageEntity = imageMapper.from(contentPackagesDataItem.ThumbnailUrl, contentPackagesDataItem.ThumbnailWidth, contentPackagesDataItem.ThumbnailHeight);
            }

            ImageEntity shareImageEntity = null;
            if (contentPackagesDataItem.ThumbnailUrl != null) {
                shareImageEntity = imageMapper.from(contentPackagesDataItem.ThumbnailUrl, contentPackagesDataItem.ThumbnailWidth, contentPackagesDataItem.ThumbnailHeight);
            }
            VideoEntity.Builder videoEntityBuilder = VideoEntity.newBuilder();
            videoEntityBuilder.withContentId(String.valueOf(contentPackagesDataItem.Id));
            videoEntityBuilder.withName(contentPackagesDataItem.Name);
            videoEntityBuilder.withDescription(contentPackagesDataItem.Desc);
            videoEntityBuilder.withSectionName(sectionName);
            videoEntityBuilder.withDate(contentPackagesDataItem.ScheduleStartDateTime);
            videoEntityBuilder.withImages(Arrays.asList(shareImageEntity, detailImageEntity, thumbImageEntity));
            videoEntityBuilder.withIsAuthRequired(contentPackagesDataItem.Authenticated);
            return videoEntityBuilder.build();
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * Maps a news article, with each image slot falling back on its own. The thumb comes from
     * ImageUrl, else the first small video thumbnail; medium comes from ThumbImages.detail, else
     * the first medium one; large comes from the first gallery entry, else the first large one.
     * For example, with no ImageUrl and AxisVideoThumbnailSmall = [u1, u2], the thumb is built
     * from u1 with size "0","0".
     */
    private ContentEntity from(final NewsArticleDataItem newsArticleDataItem) throws DomainEntityException {
        try {
            NewsDataItemThumbImages thumbImages = newsArticleDataItem.ThumbImages;
            List<NewsDataItemGallery> galleries = newsArticleDataItem.gallery;

            ImageEntity thumbImageEntity = newsArticleDataItem.ImageUrl != null ? imageMapper.from(newsArticleDataItem.ImageUrl, "0", "0") :
                    (
                            (newsArticleDataItem.AxisVideoThumbnailSmall != null && !newsArticleDataItem.AxisVideoThumbnailSmall.isEmpty()) ?
                                    imageMapper.from(newsArticleDataItem.AxisVideoThumbnailSmall.get(0), "0", "0") :
                                    null
                    );

            ImageEntity medImageEntity = thumbImages != null && thumbImages.detail != null ? imageMapper.from(thumbImages.detail, "0", "0") :
                    (
                            (newsArticleDataItem.AxisVideoThumbnailMedium != null && !newsArticleDataItem.AxisVideoThumbnailMedium.isEmpty()) ?
                                    imageMapper.from(newsArticleDataItem.AxisVideoThumbnailMedium.get(0), "0", "0") :
                                    null
                    );

            ImageEntity largeImageEntity = null;
            if (galleries != null && !galleries.isEmpty()) {
                // Only the first gallery entry is used, and its own dimensions are converted to
                // strings for the string-size mapper overload.
                largeImageEntity = imageMapper.from(galleries.get(0).Url,
                        String.valueOf(galleries.get(0).Width),
                        String.valueOf(galleries.get(0).Height));

            } else if (newsArticleDataItem.AxisVideoThumbnailLarge != null && !newsArticleDataItem.AxisVideoThumbnailLarge.isEmpty()) {
                largeImageEntity = imageMapper.from(newsArticleDataItem.AxisVideoThumbnailLarge.get(0), "0", "0");
            }
            // AxisId is a JSON element. An explicit JSON null becomes an empty id, while a missing
            // field (a Java null) throws NullPointerException and fails this item through the
            // catch below.
            final String axisId = newsArticleDataItem.AxisId.isJsonNull() ? "" : newsArticleDataItem.AxisId.getAsString();
            NewsArticleEntity.Builder newsArticleEntityBuilder = NewsArticleEntity.newBuilder();
            newsArticleEntityBuilder.withContentId(newsArticleDataItem.ContentID);
            newsArticleEntityBuilder.withTitle(newsArticleDataItem.Headline);
            newsArticleEntityBuilder.withDescription(newsArticleDataItem.Teaser);
            newsArticleEntityBuilder.withSectionName(newsArticleDataItem.section);
            newsArticleEntityBuilder.withModifiedDate(newsArticleDataItem.ModifiedDate);
            newsArticleEntityBuilder.withArticleWebUrl(newsArticleDataItem.Url);
            newsArticleEntityBuilder.withArticleAmpUrl(ampUrlMapper.from(newsArticleDataItem.ampUrl));
            // Images are ordered large, medium, thumb; Arrays.asList keeps null slots, so each
            // size stays at a fixed index.
            newsArticleEntityBuilder.withImages(Arrays.asList(largeImageEntity, medImageEntity, thumbImageEntity));
            newsArticleEntityBuilder.withTopStory(newsArticleDataItem.topStory);
            newsArticleEntityBuilder.withIsMoreFrom(newsArticleDataItem.moreFrom);
            // The share subject and body reuse the headline and teaser rather than separate
            // fields.
            newsArticleEntityBuilder.withShareSubject(newsArticleDataItem.Headline);
            newsArticleEntityBuilder.withShareBody(newsArticleDataItem.Teaser);
            newsArticleEntityBuilder.withAxisID(axisId);
            return newsArticleEntityBuilder.build();

        } catch (NullPointerException e) {
            // Only NullPointerException is wrapped here; other runtime exceptions pass the
            // caller's per-item catch and escape from(ContentDataRoot, ...).
            throw new DomainEntityException(e);
        }
    }

    /**
     * Uses the same image fallbacks and AxisId rule as the article mapper, but builds a
     * NewsVideoEntity with no web or AMP url and no top-story flag.
     */
    private ContentEntity from(final NewsVideoDataItem newsVideoDataItem) throws DomainEntityException {
        try {
            NewsDataItemThumbImages thumbImages = newsVideoDataItem.ThumbImages;
            List<NewsDataItemGallery> galleries = newsVideoDataItem.gallery;

            ImageEntity thumbImageEntity = newsVideoDataItem.ImageUrl != null ? imageMapper.from(newsVideoDataItem.ImageUrl, "0", "0") :
                    (
                            (newsVideoDataItem.AxisVideoThumbnailSmall != null && !newsVideoDataItem.AxisVideoThumbnailSmall.isEmpty()) ?
                                    imageMapper.from(newsVideoDataItem.AxisVideoThumbnailSmall.get(0), "0", "0") :
                                    null
                    );

            ImageEntity medImageEntity = thumbImages != null && thumbImages.detail != null ? imageMapper.from(thumbImages.detail, "0", "0") :
                    (
                            (newsVideoDataItem.AxisVideoThumbnailMedium != null && !newsVideoDataItem.AxisVideoThumbnailMedium.isEmpty()) ?
                                    imageMapper.from(newsVideoDataItem.AxisVideoThumbnailMedium.get(0), "0", "0") :
                                    null
                    );

            ImageEntity largeImageEntity = null;
            if (galleries != null && !galleries.isEmpty()) {
                largeImageEntity = imageMapper.from(galleries.get(0).Url,
                        String.valueOf(galleries.get(0).Width),
                        String.valueOf(galleries.get(0).Height));

            } else if (newsVideoDataItem.AxisVideoThumbnailLarge != null && !newsVideoDataItem.AxisVideoThumbnailLarge.isEmpty()) {
                largeImageEntity = imageMapper.from(newsVideoDataItem.AxisVideoThumbnailLarge.get(0), "0", "0");
            }
            final String axisId = newsVideoDataItem.AxisId.isJsonNull() ? "" : newsVideoDataItem.AxisId.getAsString();

            NewsVideoEntity.Builder newsArticleEntityBuilder = NewsVideoEntity.newBuilder();
            newsArticleEntityBuilder.withContentId(newsVideoDataItem.ContentID);
            newsArticleEntityBuilder.withTitle(newsVideoDataItem.Headline);
            newsArticleEntityBuilder.withDescription(newsVideoDataItem.Teaser);
            newsArticleEntityBuilder.withSectionName(newsVideoDataItem.section);
            newsArticleEntityBuilder.withModifiedDate(newsVideoDataItem.ModifiedDate);
            newsArticleEntityBuilder.withImages(Arrays.asList(largeImageEntity, medImageEntity, thumbImageEntity));
            newsArticleEntityBuilder.withShareSubject(newsVideoDataItem.Headline);
            newsArticleEntityBuilder.withShareBody(newsVideoDataItem.Teaser);
            newsArticleEntityBuilder.withIsMoreFrom(newsVideoDataItem.moreFrom);
            newsArticleEntityBuilder.withAxisID(axisId);
            return newsArticleEntityBuilder.build();

        } catch (NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * Takes the show image from Image.URL and looks at ShowPoster only when Image itself is
     * absent. A present Image with a null or empty URL therefore leaves no image even if a poster
     * exists. The list always has exactly one element, which may be null.
     */
    private ContentEntity from(final ShowsDataItem showsDataItem) throws DomainEntityException {
        try {
            ImageEntity imageEntity = null;

            if (showsDataItem.Image != null) {
                String imageUrl = ValueHelper.nullToEmpty(showsDataItem.Image.URL);
                if (!imageUrl.isEmpty()) {
                    imageEntity = imageMapper.from(imageUrl, "0", "0");
                }
            } else if (showsDataItem.ShowPoster != null) {
                String imageUrl = ValueHelper.nullToEmpty(showsDataItem.ShowPoster.URL);
                if (!imageUrl.isEmpty()) {
                    imageEntity = imageMapper.from(imageUrl, "0", "0");
                }
            }

            // A missing NewsCategory gets a fixed default title, while a present category with a
            // null Title passes that null through.
            final String showCategoryTitle = showsDataItem.NewsCategory == null ? "CTV News" : showsDataItem.NewsCategory.Title;

            ShowEntity.Builder showEntityBuilder = ShowEntity.newBuilder();
            showEntityBuilder.withName(showsDataItem.Title);
            showEntityBuilder.withDescription(showsDataItem.Description);
            showEntityBuilder.withImages(Collections.singletonList(imageEntity));
            showEntityBuilder.withContentId(showsDataItem.ContentID);
            showEntityBuilder.withNewsCategoryTitle(showCategoryTitle);
            return showEntityBuilder.build();
        } catch (NullPointerException npe) {
            throw new DomainEntityException(npe);
        }
    }

    /**
     * Builds episode images from the item's image list, dropping entries the mapper returns null
     * for. If none remain, it adds three images from the first package's thumbnail (share, detail,
     * thumb), which may be nulls. One package gives a ShowEpisodeEntity; more give a GalleryEntity
     * whose items are all packages mapped with an empty section name.
     */
    private ContentEntity from(ShowEpisodesDataItem item) throws DomainEntityException {
        try {
            ValueHelper.requireValue(item.ContentPackages, "ContentPackage cannot be null or empty");
            ValueHelper.requireNonNull(item.ContentPackages.get(0));
            ContentPackagesDataItem contentPackagesDataItem = item.ContentPackages.get(0);

            List<ImageEntity> imageEntityList = new ArrayList<>();
            // A null Images list throws here, and the item fails through the catch below.
            for (ShowEpisodesDataItemImage itemImage : item.Images) {
                ImageEntity imageEntity = imageMapper.from(itemImage.Url, itemImage.Width, itemImage.Height);
                if (imageEntity != null) {
                    imageEntityList.add(imageEntity);
                }
            }

            // The fallback runs only when no item image survived mapping, so item images and
            // package images are never mixed.
            if (imageEntityList.isEmpty()) {

                ImageEntity thumbImageEntity = null;
                if (contentPackagesDataItem.ThumbnailUrl != null) {
                    thumbImageEntity = imageMapper.from(contentPackagesDataItem.ThumbnailUrl, contentPackagesDataItem.ThumbnailWidth, contentPackagesDataItem.ThumbnailHeight);
                }

                ImageEntity detailImageEntity = null;
                if (contentPackagesDataItem == null) {
                    final Throwable throwable = new Throwable("No content packages found.");
                    throw new DomainEntityException(throwable);
                }

                if (contentPackagesDataItem.ThumbnailUrl != null) {
                    detailImageEntity = imageMapper.from(contentPackagesDataItem.ThumbnailUrl, contentPackagesDataItem.ThumbnailWidth, contentPackagesDataItem.ThumbnailHeight);
                }

                ImageEntity shareImageEntity = null;
                if (contentPackagesDataItem.ThumbnailUrl != null) {
                    shareImageEntity = imageMapper.from(contentPackagesDataItem.ThumbnailUrl, contentPackagesDataItem.ThumbnailWidth, contentPackagesDataItem.ThumbnailHeight);
                }

                imageEntityList.addAll(Arrays.asList(shareImageEntity, detailImageEntity, thumbImageEntity));
            }

            // As in the video mapper, the fallbacks are written into the first package, so the
            // episode, or the first gallery item, uses the item's name and description.
            if (contentPackagesDataItem.Name == null && item.Name != null) {
                contentPackagesDataItem.Name = item.Name;
            }

            if (contentPackagesDataItem.Desc == null && item.Desc != null) {
                contentPackagesDataItem.Desc = item.Desc;
            }

            if (item.ContentPackages.size() == 1) {
                ShowEpisodeEntity.Builder showEpisodeEntityBuilder = ShowEpisodeEntity.newBuilder();
                // The id comes from the overridable getVideoEpisodeId, so subclasses can change
                // episode identity without touching this method.
                showEpisodeEntityBuilder.withContentId(getVideoEpisodeId(item, contentPackagesDataItem));
                showEpisodeEntityBuilder.withTitle(contentPackagesDataItem.Name);
                showEpisodeEntityBuilder.withDescription(contentPackagesDataItem.Desc);
                showEpisodeEntityBuilder.withImages(imageEntityList);
                showEpisodeEntityBuilder.withType(item.Type);
                // The publication date is the package's scheduled start, not the item's broadcast
                // time.
                showEpisodeEntityBuilder.withPubDate(contentPackagesDataItem.ScheduleStartDateTime);
                showEpisodeEntityBuilder.withIsAuthRequired(contentPackagesDataItem.Authenticated);
                showEpisodeEntityBuilder.withIsLive(contentPackagesDataItem.isLive);
                return showEpisodeEntityBuilder.build();
            } else {
                GalleryEntity.Builder galleryEntityBuilder = GalleryEntity.newBuilder();
                // The gallery takes its id and modification date from the item (Id,
                // BroadcastDateTime), not from any package.
                galleryEntityBuilder.withGalleryId(item.Id);
                galleryEntityBuilder.withName(ValueHelper.nullToDefault(item.Name, item.ShortDesc));
                galleryEntityBuilder.withShortDescription(item.ShortDesc);
                galleryEntityBuilder.withLongDescription(item.Desc);
                galleryEntityBuilder.withModifiedDate(item.BroadcastDateTime);
                galleryEntityBuilder.withImages(imageEntityList);
                // Gallery items get an empty section name because this path has none to pass on.
                galleryEntityBuilder.withItems(from(item.ContentPackages, ""));
                return galleryEntityBuilder.build();
            }
        } catch (NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * Protected so subclasses can derive the id differently. This version reads only the package
     * and ignores the episode item: for example, package Id 4521 gives "4521".
     */
    protected String getVideoEpisodeId(final ShowEpisodesDataItem showEpisodesDataItem, final ContentPackagesDataItem contentPackagesDataItem) {
        // The episode is identified by its content package id
        return Long.toString(contentPackagesDataItem.Id);
    }

    /**
     * Maps a most-popular article, flagged as most-read. A missing modification date is replaced
     * by the current time at mapping, a null view count becomes 0, and the image list always holds
     * exactly one entry from the thumbnail via the int-size overload.
     */
    public ContentEntity from(final MostPopularArticleDataItem livelyArticleDataItem) throws DomainEntityException {
        try {
            NewsArticleEntity.Builder builder = NewsArticleEntity.newBuilder();
            builder.withContentId(livelyArticleDataItem.itemId);
            builder.withTitle(livelyArticleDataItem.title);
            builder.withSectionName(livelyArticleDataItem.sectionName);
            builder.withModifiedDate(ValueHelper.nullToDefault(livelyArticleDataItem.lastModifiedDateTime, Calendar.getInstance()));
            builder.withArticleWebUrl(livelyArticleDataItem.canonicalUrl);
            builder.withArticleAmpUrl(ampUrlMapper.from(livelyArticleDataItem.ampUrl));
            builder.withImages(Collections.singletonList(imageMapper.from(livelyArticleDataItem.thumbnail, 0, 0)));
            builder.withIsMostRead(true);
            builder.withViewCount(NumberHelper.nullToZero(livelyArticleDataItem.nbViews));
            builder.withShareSubject(livelyArticleDataItem.title);
            return builder.build();
        } catch (NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * Maps a most-popular video, flagged as most-watched. The id goes through String.valueOf, a
     * missing date becomes the current time, and nbViews is passed as is.
     */
    public ContentEntity from(final MostPopularVideoDataItem livelyVideoDataItem) throws DomainEntityException {
        try {
            VideoEntity.Builder builder = VideoEntity.newBuilder();
            builder.withContentId(String.valueOf(livelyVideoDataItem.itemId));
            builder.withName(livelyVideoDataItem.title);
            builder.withDate(ValueHelper.nullToDefault(livelyVideoDataItem.lastModifiedDateTime, Calendar.getInstance()));
            builder.withImages(Collections.singletonList(imageMapper.from(livelyVideoDataItem.thumbnail, 0, 0)));
            builder.withIsMostWatched(true);
            builder.withViewCount(livelyVideoDataItem.nbViews);
            return builder.build();
        } catch (NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * A clip always gets the current time as its date, because no date is read from it. It gets
     * one image from img.
     */
    public ContentEntity from(final ClipDataItem clipDataItem) throws DomainEntityException {
        try {
            VideoEntity.Builder builder = VideoEntity.newBuilder();
            builder.withContentId(String.valueOf(clipDataItem.clipId));
            builder.withName(clipDataItem.name);
            builder.withDescription(clipDataItem.desc);
            builder.withDate(Calendar.getInstance());
            builder.withImages(Collections.singletonList(imageMapper.from(clipDataItem.img, 0, 0)));
            return builder.build();
        } catch (NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * Maps active breaking-news elements by their type string to article, video, live or playlist
     * entities, each carrying title, content id and link. Inactive elements and unknown types are
     * dropped. A DomainEntityException while building one element is logged and that element
     * skipped, but a null element or a null type throws NullPointerException, which fails the
     * whole call.
     */
    public List<BreakingNewsEntity> mapFromBreakingNews(final List<BreakingNewsDataBreakingNewsElement> breakingNewsDataBreakingNewsElements) throws DomainEntityException {
        try {
            ValueHelper.requireNonNull(breakingNewsDataBreakingNewsElements);

            List<BreakingNewsEntity> breakingNewsEntities = new ArrayList<>();
            for (BreakingNewsDataBreakingNewsElement breakingElement : breakingNewsDataBreakingNewsElements) {
                try {
                    if (breakingElement.isActive) {
                        // The string switch uses equals, so matching is exact and case-sensitive;
                        // "Article", for example, matches no case and the element is silently
                        // dropped.
                        switch (breakingElement.type) {
                            case "article":
                                // The wildcard builder type lets the four cases make identical
                                // with... calls on different concrete builders.
                                BreakingNewsEntity.Builder<? extends BreakingNewsEntity> articleEntityBuilder = BreakingNewsArticleEntity.newBuilder();
                                articleEntityBuilder.withTitle(breakingElement.title);
                                articleEntityBuilder.withContentId(breakingElement.contentId);
                                articleEntityBuilder.withLink(breakingElement.link);
                                breakingNewsEntities.add(articleEntityBuilder.build());
                                break;
                            case "video":
                                BreakingNewsEntity.Builder<? extends BreakingNewsEntity> videoEntityBuilder = BreakingNewsVideoEntity.newBuilder();
                                videoEntityBuilder.withTitle(breakingElement.title);
                                videoEntityBuilder.withContentId(breakingElement.contentId);
                                videoEntityBuilder.withLink(breakingElement.link);
                                breakingNewsEntities.add(videoEntityBuilder.build());
                                break;
                            case "live":
                                BreakingNewsEntity.Builder<? extends BreakingNewsEntity> liveEntityBuilder = BreakingNewsLiveEntity.newBuilder();
                                liveEntityBuilder.withTitle(breakingElement.title);
                                liveEntityBuilder.withContentId(breakingElement.contentId);
                                liveEntityBuilder.withLink(breakingElement.link);
                                breakingNewsEntities.add(liveEntityBuilder.build());
                                break;
                            case "playlist":
                                BreakingNewsEntity.Builder<? extends BreakingNewsEntity> playlistEntityBuilder = BreakingNewsPlaylistEntity.newBuilder();
                                playlistEntityBuilder.withTitle(breakingElement.title);
                                playlistEntityBuilder.withContentId(breakingElement.contentId);
                                playlistEntityBuilder.withLink(breakingElement.link);
                                breakingNewsEntities.add(playlistEntityBuilder.build());
                                break;
                        }
                    }
                } catch (DomainEntityException e) {
                    // Logged at error level with its stack trace, then the loop moves on to the
                    // next element.
                    log.e(TAG, "from: " + e.getMessage(), e);
                }
            }

            return breakingNewsEntities;
        } catch (final NullPointerException | IllegalStateException e) {
            // NullPointerException and IllegalStateException are logged with their stack trace
            // before being rethrown as DomainEntityException, so the caller gets no partial list.
            log.e(TAG, "from: " + e.getMessage(), e);
            throw new DomainEntityException(e);
        }
    }
}
