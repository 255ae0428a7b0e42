/*
 * Builds a fixed list of four WatchNextMetadata entries once, at class load, and wraps it in the
 * WatchNextContentItem that getContentItem returns. Each entry's WatchNextContent comes from
 * createWatchNextContentWithDefaults, where an int mask picks which arguments are swapped for
 * built-in defaults. createWatchNextContent then passes the result field by field to the
 * WatchNextContent constructor. The instance keeps no state, and the shared item lives in a static
 * field, so every caller gets the same object.
 */
package unnamed;

import ca.zenvazo.jasper.api.model.WatchNextContent;
import ca.zenvazo.jasper.player.models.EndContentItem;
import ca.zenvazo.jasper.player.models.WatchNextMetadata;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DummyWatchNextContentProvider {
    /**
     * Must stay above the static block: static initializers run in text order, and the block
     * passes INSTANCE as the provider, so moving this line below it would pass null and fail with
     * NullPointerException.
     */
    public static final DummyWatchNextContentProvider INSTANCE = new DummyWatchNextContentProvider();

    /**
     * Set once by the static block and never reassigned; getContentItem returns this same object.
     */
    public static final EndContentItem.WatchNextContentItem contentItem;

    static {
        // Mask 125162 sets bits 2, 8, 32, 64, 128, 2048, 8192, 16384, 32768 and 65536, so mediaId,
        // isLocked, duration, broadcast date, content name, genres, advisories, both rating fields
        // and isAvailable take defaults. Id, name, type, description, season, episode, cast and
        // image keep the passed values. The second entry's 125154 drops bit 8, so its true
        // isLocked survives; the fourth entry's 125034 drops bit 128, so its episode name
        // survives. Each cast list holds one comma-joined string, not separate names.
        List watchNextMetadataList = CollectionsKt.listOf(
                new WatchNextMetadata(createWatchNextContentWithDefaults(
                        INSTANCE,
                        "1",
                        null,
                        "John Wick: Chapter 4",
                        null,
                        "movie",
                        null,
                        null,
                        null,
                        "Legendary hit man John Wick takes his fight against the High Table global as he seeks out the most powerful players in the underworld.",
                        "",
                        "",
                        null,
                        CollectionsKt.listOf("Keanu Reevs, Donnie Yen, Bill Skarsgard"),
                        null,
                        null,
                        null,
                        false,
                        "https://wallpapers.com/images/high/john-wick-4-u7sd20tewmwd895d.webp",
                        125162,
                        null
                )),
                new WatchNextMetadata(createWatchNextContentWithDefaults(
                        INSTANCE,
                        "2",
                        null,
                        "Barbie",
                        true,
                        "movie",
                        null,
                        null,
                        null,
                        "Barbie, living in a perfect and vibrant world, embarks on a journey of self-discovery after being expelled from Barbie Land for being less than perfect. She ventures into the real world, learning to embrace her flaws and discovering the value of inner beauty and individuality. Along the way, she overcomes challenges and inspires others to accept themselves as they are.",
                        "",
                        "",
                        null,
                        CollectionsKt.listOf("Margot Robbie"),
                        null,
                        null,
                        null,
                        false,
                        "https://4kwallpapers.com/images/walls/thumbs_3t/12528.jpg",
                        125154,
                        null
                )),
                new WatchNextMetadata(createWatchNextContentWithDefaults(
                        INSTANCE,
                        "3",
                        null,
                        "The Assassination of Jesse James by the Coward Robert Ford",
                        null,
                        "movie",
                        null,
                        null,
                        null,
                        "A gripping tale of vengeance, honor, and redemption, following a betrayed Roman general who rises as a gladiator to challenge the corrupt emperor.",
                        "",
                        "",
                        null,
                        CollectionsKt.listOf("Brad Pitt, Casey Affleck, Sam Shepard"),
                        null,
                        null,
                        null,
                        false,
                        "https://images3.alphacoders.com/817/817841.jpg",
                        125162,
                        null
                )),
                new WatchNextMetadata(createWatchNextContentWithDefaults(
                        INSTANCE,
                        "4",
                        null,
                        "The Big Bang Theory",
                        null,
                        "episode",
                        null,
                        null,
                        "The Panty Pinata Polarization",
                        "Sheldon bans Penny from the guys' apartment after she breaks one of his rules, leading to a hilarious feud. Meanwhile, Howard and Raj try to track down a model they spot in a magazine.",
                        "7",
                        "2",
                        null,
                        CollectionsKt.listOf("Jim Parsons, Kaley Cuoco, Johnny Galecki"),
                        null,
                        null,
                        null,
                        false,
                        "https://wallpapers.com/images/high/the-big-bang-theory-group-photograph-xg1trf5uiz6zqogt.webp",
                        125034,
                        null
                ))
        );
        // Wraps the four-entry list, in id order 1 to 4; this runs once, when the class is first
        // initialized.
        contentItem = new EndContentItem.WatchNextContentItem(watchNextMetadataList);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public static WatchNextContent createWatchNextContentWithDefaults(DummyWatchNextContentProvider provider, String contentId, String mediaId, String mediaName, Boolean isLocked,
                                      String contentType, Float contentDuration, String broadcastDate, String contentName,
                                      String description, String seasonNumber, String episodeNumber, List genres, List cast,
                                      List advisories, String agvotCode, String ratingSystem, boolean isAvailable, String backgroundImageUrl,
                                      int mask, Object marker) {
        // Each bit is tested on its own, in parameter order from 1 for contentId up to 131072 for
        // backgroundImageUrl; higher bits are ignored, and mask 0 passes every argument through
        // unchanged. Default lists are built fresh on each call, and the advisories default is a
        // single string holding all three codes.
        return provider.createWatchNextContent(
                (mask & 1) != 0 ? "DummyContentId" : contentId,
                (mask & 2) != 0 ? "DummyMediaId" : mediaId,
                (mask & 4) != 0 ? "DummyMediaName" : mediaName,
                (mask & 8) != 0 ? Boolean.FALSE : isLocked,
                (mask & 16) != 0 ? "episode" : contentType,
                (mask & 32) != 0 ? Float.valueOf(10000.0F) : contentDuration,
                (mask & 64) != 0 ? "2021-01-01T00:00:00Z" : broadcastDate,
                (mask & 128) != 0 ? "Dummy Content Name" : contentName,
                (mask & 256) != 0 ? "This is a dummy description." : description,
                (mask & 512) != 0 ? "1" : seasonNumber,
                (mask & 1024) != 0 ? "1" : episodeNumber,
                (mask & 2048) != 0 ? CollectionsKt.listOf(new String[]{"Drama", "Comedy"}) : genres,
                (mask & 4096) != 0 ? CollectionsKt.listOf(new String[]{"Actor One", "Actor Two"}) : cast,
                (mask & 8192) != 0 ? CollectionsKt.listOf("V,L,M") : advisories,
                (mask & 16384) != 0 ? "14+" : agvotCode,
                (mask & 32768) != 0 ? "QC 13+" : ratingSystem,
                (mask & 65536) != 0 ? true : isAvailable,
                (mask & 131072) != 0 ? "http://example.com/thumbnail.jpg" : backgroundImageUrl
        );
    }

    /**
     * Passes its arguments positionally to the WatchNextContent constructor with no checks, so
     * nulls and empty strings reach the model as given.
     */
    public final WatchNextContent createWatchNextContent(String contentId, String mediaId, String mediaName, Boolean isLocked, String contentType,
                                                    Float contentDuration, String broadcastDate, String contentName, String description,
                                                    String seasonNumber, String episodeNumber, List genres, List cast,
                                                    List advisories, String agvotCode, String ratingSystem, boolean isAvailable,
                                                    String backgroundImageUrl) {
        return new WatchNextContent(
                contentId,
                mediaId,
                mediaName,
                isLocked,
                contentType,
                contentDuration,
                broadcastDate,
                contentName,
                description,
                seasonNumber,
                episodeNumber,
                genres,
                cast,
                advisories,
                agvotCode,
                ratingSystem,
                isAvailable,
                backgroundImageUrl
        );
    }

    /**
     * Returns the shared static item, the same object on every call and from every instance.
     */
    public final EndContentItem.WatchNextContentItem getContentItem() {
        return contentItem;
    }
}
