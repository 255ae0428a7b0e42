/*
 * Turns a deeplink URL into a Deeplink publisher. RawDeeplinkFactory first classifies the URL:
 * structural failures (bad format, wrong size, unsupported category, unknown host, missing id)
 * become Deeplink.Invalid with a localized message, emitted at once through just(). Recognized
 * shapes go to makeDeeplink, which branches on the DeeplinkType. Category and local-category types
 * are resolved through DeeplinkCategoryFetcher, so they may emit later. Local categories first
 * have their city matched against the configured local sections. The i18n and configurationUseCase
 * dependencies are read only while a URL is being parsed.
 */
package com.evtara.media.news.sdk.deeplink

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

class DeeplinkParser(
    environmentRepository: EnvironmentRepository,
    private val i18n: I18N,
    private val configurationUseCase: ConfigurationUseCase,
    private val deeplinkCategoryFetcher: DeeplinkCategoryFetcher,
    private val rawDeeplinkFactory: RawDeeplinkFactory = RawDeeplinkFactory(environmentRepository)
) {
    /**
     * Keys substituted into the localized message templates passed to i18n.t.
     */
    companion object {
        private const val INVALID_TYPE_PLACEHOLDER = "INVALID_TYPE"
        private const val CATEGORY_ID_PLACEHOLDER = "CATEGORY_ID"
        private const val CITY_PLACEHOLDER = "CITY"
        private const val EXPECTED_PLACEHOLDER = "EXPECTED"
    }
    /**
     * Read once at construction; used in the unknown-host message and as the prefix of every
     * expected path in the unknown-type message.
     */
    private val deeplinkHost = environmentRepository.brand.getDeeplinkHost()

    /**
     * Every RawDeeplink variant is handled explicitly, and each one keeps rawUrl so the resulting
     * Deeplink carries the original URL.
     */
    fun parse(url: String): Publisher<Deeplink> {
        return when (val deeplink = rawDeeplinkFactory.parse(url)) {
            is RawDeeplink.Invalid,
            is RawDeeplink.WrongSize ->
                Deeplink.Invalid(i18n.get(KWordTranslation.DEEPLINK_ERROR_INVALID), deeplink.rawUrl).just()
            is RawDeeplink.UnsupportedCategory ->
                Deeplink.Invalid(i18n.get(KWordTranslation.DEEPLINK_ERROR_UNSUPPORTED_CATEGORY), deeplink.rawUrl).just()
            is RawDeeplink.NoValidHost ->
                Deeplink.Invalid(
                    i18n.t(
                        KWordTranslation.DEEPLINK_ERROR_UNKNOWN_HOST,
                        EXPECTED_PLACEHOLDER to deeplinkHost
                    ),
                    deeplink.rawUrl
                ).just()
            is RawDeeplink.IdNotFound ->
                Deeplink.Invalid(i18n.get(KWordTranslation.DEEPLINK_ERROR_ID_NOT_FOUND), deeplink.rawUrl).just()
            is RawDeeplink.Content,
            is RawDeeplink.Category,
            is RawDeeplink.LocalCategory,
            is RawDeeplink.RawUrlContent,
            is RawDeeplink.PhotoGallery ->
                makeDeeplink(
                    deeplink.id,
                    deeplink.type,
                    deeplink.rawUrl,
                    deeplink.city
                )
        }
    }

    /**
     * The else branch covers Content, RawUrlContent and any other non-category type; no lookup is
     * done, and the raw id is used as the category title.
     */
    private fun makeDeeplink(id: String, type: DeeplinkType, url: String, city: String?): Publisher<Deeplink> =
        when (type) {
            is DeeplinkType.Invalid -> type.makeInvalidFormatDeeplink(url).just()
            is DeeplinkType.Category -> makeCategoryDeeplink(id, type, url, city)
            is DeeplinkType.LocalCategory -> makeLocalCategoryDeeplink(id, type, url, city)
            else -> makeValidDeeplink(CategoryModel(title = id), type, url, city).just()
        }

    /**
     * The fetcher emits null for an unknown id, which becomes an Invalid whose message names that
     * id.
     */
    private fun makeCategoryDeeplink(
        id: String,
        type: DeeplinkType.Category,
        url: String,
        city: String?
    ): Publisher<Deeplink> = deeplinkCategoryFetcher.fetch(type, id).map { model ->
        model?.let { makeValidDeeplink(it, type, url, city) }
            ?: Deeplink.Invalid(
                i18n.t(KWordTranslation.DEEPLINK_ERROR_UNKNOWN_CATEGORY_ID, CATEGORY_ID_PLACEHOLDER to id),
                url
            )
    }

    private fun makeLocalCategoryDeeplink(
        id: String,
        type: DeeplinkType.LocalCategory,
        url: String,
        city: String?
    ): Publisher<Deeplink> {

        // A null city leaves section null, which leads to the unknown-city error below. Both sides
        // are normalized, so " New-York " and "new_york" each become "newyork" and match.
        val section = city?.let {
            configurationUseCase.configurationValue.localSections.firstOrNull {
                it.city.cleanCity() == city.cleanCity()
            }
        }
        // The configured spelling of the city, not the deeplinked one, is used for the fetch and
        // stored on the Valid result. The error messages still show the city as it arrived.
        val cityFriendlyId = section?.city
        return if (cityFriendlyId != null) {
            deeplinkCategoryFetcher.fetch(type, cityFriendlyId, id).map { model ->
                model?.let { makeValidDeeplink(it, type, url, cityFriendlyId) }
                    ?: Deeplink.Invalid(
                        i18n.t(
                            KWordTranslation.DEEPLINK_ERROR_UNKNOWN_LOCAL_CATEGORY_ID,
                            CATEGORY_ID_PLACEHOLDER to id,
                            CITY_PLACEHOLDER to city.orEmpty()
                        ),
                        url
                    )
            }
        } else {
            // A null city is shown as an empty string in the message.
            Deeplink.Invalid(
                i18n.t(
                    KWordTranslation.DEEPLINK_ERROR_UNKNOWN_CITY,
                    CITY_PLACEHOLDER to (city ?: "")
                ),
                url
            ).just()
        }
    }

    // Normalizes a city name so configured and deeplinked names can be compared
    private fun String?.cleanCity() =
        this?.trim()?.lowercase()
            ?.replace(" ", "")
            ?.replace("-", "")
            ?.replace("_", "")
            ?.replace("%20", "")
            ?: ""

    /**
     * The city is assigned on the created object after construction rather than passed to the
     * Deeplink.Valid constructor.
     */
    private fun makeValidDeeplink(
        categoryModel: CategoryModel,
        type: DeeplinkType,
        url: String,
        city: String?
    ): Deeplink {
        return Deeplink.Valid(type, categoryModel.cleanUrl, categoryModel.title, url).apply {
            this.city = city
        }
    }

    /**
     * The expected list is built from DeeplinkType.values(), so it holds only the enum constants
     * and never an Invalid type. Each entry is deeplinkHost followed by its debugPath, and
     * joinToString's default separator gives a ", "-separated list.
     */
    private fun DeeplinkType.makeInvalidFormatDeeplink(url: String): Deeplink.Invalid =
        Deeplink.Invalid(
            i18n.t(
                KWordTranslation.DEEPLINK_ERROR_UNKNOWN_TYPE,
                INVALID_TYPE_PLACEHOLDER to raw,
                EXPECTED_PLACEHOLDER to DeeplinkType.values()
                    .joinToString { deeplinkHost + it.debugPath }
            ),
            url
        )
}
