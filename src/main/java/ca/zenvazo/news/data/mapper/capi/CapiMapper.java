/*
 * Maps the Gson-parsed CAPI response tree into domain entities. The public from walks the tree and
 * checks each level it needs. It then builds a CapiConfigEntity from the destination texts, FAQ,
 * global error messages, advertisement slots and live video items, each made by a private from
 * overload chosen by argument type. Null fields hit along the way, and the failures each overload
 * catches, come out as DomainEntityException. Absent FAQ sections, ad slots and live video content
 * give empty values instead of failing.
 */
package ca.zenvazo.news.data.mapper.capi;

import ca.zenvazo.news.data.capi.model.CapiDataAdvertisement;
import ca.zenvazo.news.data.capi.model.CapiDataConfiguration;
import ca.zenvazo.news.data.capi.model.CapiDataDestinationConfiguration;
import ca.zenvazo.news.data.capi.model.CapiDataFAQ;
import ca.zenvazo.news.data.capi.model.CapiDataFAQEn;
import ca.zenvazo.news.data.capi.model.CapiDataFAQItem;
import ca.zenvazo.news.data.capi.model.CapiDataFAQQuestionAnswer;
import ca.zenvazo.news.data.capi.model.CapiDataGlobalConfiguration;
import ca.zenvazo.news.data.capi.model.CapiDataGlobalMessages;
import ca.zenvazo.news.data.capi.model.CapiDataGlobalResources;
import ca.zenvazo.news.data.capi.model.CapiDataMessages;
import ca.zenvazo.news.data.capi.model.CapiDataResources;
import ca.zenvazo.news.data.capi.model.CapiDataRoot;
import ca.zenvazo.news.domain.capi.model.CapiAdverstisementDeviceAd;
import ca.zenvazo.news.domain.capi.model.CapiAdverstisementDeviceEntity;
import ca.zenvazo.news.domain.capi.model.CapiAdvertisementEntity;
import ca.zenvazo.news.domain.capi.model.CapiConfigEntity;
import ca.zenvazo.news.domain.capi.model.CapiLiveVideoItemsEntity;
import ca.zenvazo.news.domain.capi.model.CapiMessagesEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static ca.zenvazo.news.domain.util.ValueHelper.nullToEmpty;
import static ca.zenvazo.news.domain.util.ValueHelper.requireNonNull;

/**
 * Has no fields, so one instance can be used for any number of mappings.
 */
public class CapiMapper {

    public CapiConfigEntity from(final CapiDataRoot capiDataRoot) throws DomainEntityException {
        try {
            final CapiDataConfiguration dataConfiguration = capiDataRoot.Configuration;
            requireNonNull(dataConfiguration, "Configuration cannot be null");

            final CapiDataDestinationConfiguration destinationConfiguration = dataConfiguration.DestinationConfiguration;
            requireNonNull(destinationConfiguration, "Destination Configuration cannot be null");

            final CapiDataResources destinationResources = destinationConfiguration.Resources;
            requireNonNull(destinationResources, "Resources cannot be null");

            final CapiDataMessages destinationMessages = destinationResources.Messages;
            requireNonNull(destinationMessages, "Messages cannot be null");

            final CapiDataFAQ destinationFaq = destinationResources.FAQ;
            requireNonNull(destinationFaq, "FAQ cannot be null");

            final CapiDataFAQEn destinationFaqEn = destinationFaq.en;
            requireNonNull(destinationFaqEn, "FAQ en cannot be null");

            final CapiDataGlobalConfiguration globalConfiguration = dataConfiguration.GlobalConfiguration;
            requireNonNull(globalConfiguration, "Global Configuration cannot be null");

            final CapiDataGlobalResources globalResources = globalConfiguration.Resources;
            requireNonNull(globalResources, "Global Resources cannot be null");

            final CapiDataGlobalMessages globalMessages = globalResources.Messages;
            requireNonNull(globalMessages, "Global Messages cannot be null");

            // Settings is dereferenced without a check, so a null gives a NullPointerException
            // that the catch below wraps. A null Advertisement is allowed and mapped to an empty
            // entity.
            final CapiDataAdvertisement dataAdvertisement = dataConfiguration.DestinationConfiguration.Settings.Advertisement;

            // The about, terms and privacy blocks and their en fields are also read without
            // checks. Each from call here picks the overload matching its argument's declared
            // type.
            return CapiConfigEntity.newBuilder()
                    .withAbout(destinationMessages.about.en)
                    .withTermsAndConditions(destinationMessages.termsandconditions.en)
                    .withPrivacyPolicy(destinationMessages.privacypolicy.en)
                    .withFaq(from(destinationFaqEn))
                    .withErrorMessages(from(globalMessages.messages))
                    .withCapiAdvertisement(from(dataAdvertisement))
                    .withCapiLiveVideoItems(from(dataConfiguration.DestinationConfiguration.Settings.LiveVideoItems))
                    .build();

        } catch (final NullPointerException | IllegalStateException e) {
            // Also wraps NullPointerExceptions raised inside the FAQ, messages and advertisement
            // overloads, for example from a phone banner whose size is null.
            throw new DomainEntityException(e);
        }
    }

    /**
     * LinkedHashMap keeps the keys in app, video, login order for callers that iterate. All three
     * keys are always present, with an empty list for a missing section.
     */
    private Map<String, List<Map.Entry<String, String>>> from(final CapiDataFAQEn dataFAQEn) {
        final Map<String, List<Map.Entry<String, String>>> faqs = new LinkedHashMap<>();

        faqs.put("app", from(dataFAQEn.app));
        faqs.put("video", from(dataFAQEn.video));
        faqs.put("login", from(dataFAQEn.login));

        return faqs;
    }

    /**
     * Keeps the server's order and drops any pair whose question or answer is empty once passed
     * through nullToEmpty. For example, three pairs where only the second has an empty answer give
     * two entries. A non-null item whose items list is null throws NullPointerException, which the
     * top-level from wraps.
     */
    private List<Map.Entry<String, String>> from(final CapiDataFAQItem item) {
        final List<Map.Entry<String, String>> items = new ArrayList<>();
        if (item != null) {
            for (final CapiDataFAQQuestionAnswer itemQuestionAnswer : item.items) {
                String questionEn = nullToEmpty(itemQuestionAnswer.q);
                String answerEn = nullToEmpty(itemQuestionAnswer.a);
                if (!questionEn.isEmpty() && !answerEn.isEmpty()) {
                    items.add(new AbstractMap.SimpleEntry<>(questionEn, answerEn));
                }
            }
        }
        return items;
    }

    /**
     * Retrieve error messages.
     */
    private CapiMessagesEntity from(final Map<String, String> messages) throws DomainEntityException {
        // Looks up five fixed keys; a key absent from the map hands null to its builder setter. An
        // IllegalArgumentException from the builder becomes DomainEntityException. A null messages
        // map throws NullPointerException instead, which the top-level from wraps.
        try {
            return CapiMessagesEntity.newBuilder()
                    .withNetworkDisconnectedMessage(messages.get("ERM-17"))
                    .withContentNotAvailableMessage(messages.get("ERM-08"))
                    .withErrorLoadingContentMessage(messages.get("ERM-09.0"))
                    .withAppUpdateRequiredMessage(messages.get("ERM-13"))
                    .withAppUpdateRecommendedMessage(messages.get("IFM-08"))
                    .build();
        } catch (final IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    private CapiAdvertisementEntity from(final CapiDataAdvertisement capiDataAdvertisement) throws DomainEntityException {
        try {
            // A null section yields an entity built with no fields set rather than an error, so
            // configs without ads still map.
            if (capiDataAdvertisement == null) {
                return CapiAdvertisementEntity.newBuilder().build();
            }

            // Builds phone then tablet, each with banner, sectional interstitial and splash
            // interstitial slots in that order. Each slot is passed as adUnit, width, height,
            // slotUUID, and an absent device or slot gives "", 0, 0, "". Sizes are parsed with
            // Integer.parseInt, so width "320" gives 320 while "320px" throws
            // NumberFormatException, an IllegalArgumentException caught below. A present slot with
            // a null size throws NullPointerException instead, left to the top-level from.
            return CapiAdvertisementEntity.newBuilder()
                    .withAppId(capiDataAdvertisement.appId)
                    .withPhone(new CapiAdverstisementDeviceEntity(
                            new CapiAdverstisementDeviceAd(
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.banner != null ? capiDataAdvertisement.phone.banner.adUnit : "",
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.banner != null ? Integer.parseInt(capiDataAdvertisement.phone.banner.size.width) : 0,
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.banner != null ? Integer.parseInt(capiDataAdvertisement.phone.banner.size.height) : 0,
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.banner != null ? capiDataAdvertisement.phone.banner.slotUUID : ""
                            ),
                            new CapiAdverstisementDeviceAd(
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.interstitialSectional != null ? capiDataAdvertisement.phone.interstitialSectional.adUnit : "",
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.interstitialSectional != null ? Integer.parseInt(capiDataAdvertisement.phone.interstitialSectional.size.width) : 0,
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.interstitialSectional != null ? Integer.parseInt(capiDataAdvertisement.phone.interstitialSectional.size.height) : 0,
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.interstitialSectional != null ? capiDataAdvertisement.phone.interstitialSectional.slotUUID : ""
                            ),
                            new CapiAdverstisementDeviceAd(
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.interstitialSplash != null ? capiDataAdvertisement.phone.interstitialSplash.adUnit : "",
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.interstitialSplash != null ? Integer.parseInt(capiDataAdvertisement.phone.interstitialSplash.size.width) : 0,
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.interstitialSplash != null ? Integer.parseInt(capiDataAdvertisement.phone.interstitialSplash.size.height) : 0,
                                    capiDataAdvertisement.phone != null && capiDataAdvertisement.phone.interstitialSplash != null ? capiDataAdvertisement.phone.interstitialSplash.slotUUID : ""
                            )
                    ))
                    .withTablet(new CapiAdverstisementDeviceEntity(
                            new CapiAdverstisementDeviceAd(
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.banner != null ? capiDataAdvertisement.tablet.banner.adUnit : "",
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.banner != null ? Integer.parseInt(capiDataAdvertisement.tablet.banner.size.width) : 0,
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.banner != null ? Integer.parseInt(capiDataAdvertisement.tablet.banner.size.height) : 0,
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.banner != null ? capiDataAdvertisement.tablet.banner.slotUUID : ""
                            ),
                            new CapiAdverstisementDeviceAd(
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.interstitialSectional != null ? capiDataAdvertisement.tablet.interstitialSectional.adUnit : "",
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.interstitialSectional != null ? Integer.parseInt(capiDataAdvertisement.tablet.interstitialSectional.size.width) : 0,
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.interstitialSectional != null ? Integer.parseInt(capiDataAdvertisement.tablet.interstitialSectional.size.height) : 0,
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.interstitialSectional != null ? capiDataAdvertisement.tablet.interstitialSectional.slotUUID : ""
                            ),
                            new CapiAdverstisementDeviceAd(
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.interstitialSplash != null ? capiDataAdvertisement.tablet.interstitialSplash.adUnit : "",
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.interstitialSplash != null ? Integer.parseInt(capiDataAdvertisement.tablet.interstitialSplash.size.width) : 0,
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.interstitialSplash != null ? Integer.parseInt(capiDataAdvertisement.tablet.interstitialSplash.size.height) : 0,
                                    capiDataAdvertisement.tablet != null && capiDataAdvertisement.tablet.interstitialSplash != null ? capiDataAdvertisement.tablet.interstitialSplash.slotUUID : ""
                            )
                    ))
                    .build();
        } catch (final IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * Accepts LiveVideoContent as one object or an array of objects and returns station code and
     * content id pairs in source order.
     */
    private List<CapiLiveVideoItemsEntity> from(final JsonObject dataCapi) throws DomainEntityException {
        final List<CapiLiveVideoItemsEntity> items = new ArrayList<>();

        if (dataCapi == null)
            return items;

        try {
            // A missing LiveVideoContent key makes get return null, so this call throws
            // NullPointerException, which the catch at the end turns into DomainEntityException.
            if (dataCapi.get("LiveVideoContent").isJsonObject()) {
                final JsonObject objectLiveVideo = dataCapi.getAsJsonObject("LiveVideoContent");
                final JsonElement jsonElementStationCode = objectLiveVideo.get("stncode");
                final JsonElement jsonElementId = objectLiveVideo.get("id");

                // In the single-object form a JSON null stncode ends with an empty list. An absent
                // stncode key leaves a Java null here, and the call throws and is wrapped as
                // DomainEntityException. The array form skips both cases instead.
                if (jsonElementStationCode.isJsonNull()) {
                    return items;
                }

                // getAsInt throws for values that cannot be read as an int, and a missing id
                // leaves jsonElementId null. Either way the catch below turns the failure into
                // DomainEntityException.
                items.add(CapiLiveVideoItemsEntity.newBuilder()
                        .withStationCode(jsonElementStationCode.getAsInt())
                        .withContentId(jsonElementId.getAsInt())
                        .build());
            } else if (dataCapi.get("LiveVideoContent").isJsonArray()) {
                final JsonArray array = dataCapi.getAsJsonArray("LiveVideoContent");

                for (int i = 0; i < array.size(); i++) {
                    // getAsJsonObject throws for an element that is not an object, failing the
                    // whole list rather than skipping that element.
                    final JsonObject objectLiveVideo = array.get(i).getAsJsonObject();
                    final JsonElement jsonElementStationCode = objectLiveVideo.get("stncode");
                    final JsonElement jsonElementId = objectLiveVideo.get("id");

                    // An element without an stncode key, or with a JSON null stncode, is skipped
                    // and the scan goes on. For example, [{stncode:1,id:2},{id:3},{stncode:4,id:5}]
                    // gives (1, 2) and (4, 5).
                    if (jsonElementStationCode == null || jsonElementStationCode.isJsonNull()) {
                        continue;
                    }

                    // Unlike stncode, a missing or JSON null id is not skipped. getAsInt then
                    // fails, discarding the items already collected.
                    items.add(CapiLiveVideoItemsEntity.newBuilder()
                            .withStationCode(jsonElementStationCode.getAsInt())
                            .withContentId(jsonElementId.getAsInt())
                            .build());
                }
            }
        } catch (final Exception e) {
            throw new DomainEntityException(e);
        }

        // Reached with an empty list when LiveVideoContent is a primitive or JSON null, since
        // neither branch runs.
        return items;
    }
}
