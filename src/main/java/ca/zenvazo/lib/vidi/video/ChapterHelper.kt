package ca.zenvazo.lib.vidi.video

import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.model.Chapter

/**
 * ChapterHelper generates a list of chapters from a list of timeline objects,
 * or null if the list of timelines is empty
 *
 * @property timelines List<CapiContentPackage.TimeLine>
 */
class ChapterHelper(private val timelines: List<CapiContentPackage.TimeLine>) {

    /**
     * Extracts a list of chapter start and duration data if the timeline list is not empty
     * @return List<Chapter>? a list of chapters or null if not applicable
     */
    fun getChapters(): List<Chapter>? {

        // Running start time, e.g. durations 30, 0, 45 give chapters starting at 0 and 30.
        var chapterIndex = 0

        if (timelines.isNotEmpty()) {
            val chapters = mutableListOf<Chapter>()
            val contentChapters = timelines.filter {
                it.type == "content"
            }

            // Ids follow position in the content-only list, so a skipped zero-length timeline
            // leaves an id gap, e.g. 1, 3.
            contentChapters.forEachIndexed { index, timeLine ->
                if (timeLine.duration > 0) {

                    val chapter = Chapter(
                            chapterNumber = index + 1,
                            position = chapterIndex,
                            duration = timeLine.duration.toInt()
                    )
                    chapters.add(chapter)

                    // Next chapter starts where this one ends
                    chapterIndex += timeLine.duration.toInt()
                }
            }

            // Can be empty when no timeline is content with positive duration; null comes only
            // from an empty input.
            return chapters
        } else {
            return null
        }
    }
}
