/*
 * Looks up a content item's thumbnail URL by chaining the current language into a repository
 * fetch. Each language value switches to a new content request limited by an include built for the
 * images field. The item's thumbnailImageUrl is then wrapped in an optional.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.repositories.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.ContentImageUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class ContentImageUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val language: Publisher<JasperLanguage>
) : ContentImageUseCase {

    private val optimizedImageSize = 1920

    override fun getThumbnailImageUrl(
        contentId: String,
        destination: String,
        encryptedLocation: String?
    ): Promise<JasperOptional<String>> {
        val include = buildInclude(JasperContentItem.Fields.IMAGES)
        // Any error from the language stream or the repository resolves to an empty optional
        // instead of rejecting the promise.
        return Promise.from(
            language.switchMap<JasperLanguage, JasperContentItem> { lang ->
                capiRepository.getContentById(contentId, lang, destination, include = include)
            }.switchMap<JasperContentItem, JasperOptional<String>> { contentItem ->
                Promise.resolve(JasperOptional(contentItem.thumbnailImageUrl))
            }
        )
            .onErrorReturn { Promise.resolve(JasperOptional()) }
    }
}
