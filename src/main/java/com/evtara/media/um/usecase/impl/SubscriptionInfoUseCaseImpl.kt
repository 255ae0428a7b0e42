/*
 * Builds the current user's subscription state as a stream that restarts for every token the token
 * repository emits. For each token, account subscriptions are loaded, store product details are
 * fetched for those billed through the configured store, and the result travels as a triple of
 * subscriptions, products and a flag saying whether store products were looked up. That triple is
 * then turned into a DTC, BDU or empty subscription. The DTC pass comes from the store product's
 * billing period, or else from a brand item's purchase and expiration dates. Brand product SKUs
 * from the configuration decide which items count.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.subscriptions
import com.evtara.media.um.model.BduSubscription
import com.evtara.media.um.model.DTCPass
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.InAppPurchasePeriodUnit
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.ManageSubscriptionAction
import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.SubscriptionItem
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.model.UmSubscription
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.model.getSubscriptions
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.utils.extensions.multiLet
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class SubscriptionInfoUseCaseImpl(
    var configurationRepository: ConfigurationRepository,
    private val tokenRepository: TokenRepository,
    private val accountRepository: AccountRepository,
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val subscriptionDialogInfoUseCase: SubscriptionDialogInfoUseCase
) : SubscriptionInfoUseCase {

    /**
     * switchMap drops the previous token's pipeline whenever a new token arrives, so results are
     * always built against the latest token.
     */
    override val subscription: Publisher<DataState<UmSubscription, Throwable>>
        get() =
            tokenRepository.token
                .switchMap { token ->
                    subscriptionsForToken(token)
                }

    /**
     * The account lookup is chained into product loading, and each resulting state is then mapped
     * using the token captured here.
     */
    private fun subscriptionsForToken(token: Token): Publisher<DataState<UmSubscription, Throwable>> =
        accountRepository.subscriptionInfo()
            .switchMapDataState { subscriptions ->
                loadSubscriptionsWithProducts(subscriptions)
            }
            .map(createStateMapper(token))

    private fun loadSubscriptionsWithProducts(
        subscriptions: List<UserSubscription>
    ): Publisher<DataState<Triple<List<UserSubscription>, List<InAppPurchaseProduct>, Boolean>, Throwable>> {
        // Store subscriptions are those whose isIAP check matches the configured platform store;
        // the configuration is read fresh on each call.
        val iapSubscriptions = subscriptions.filter { it.isIAP(getConfiguration().platform.store) }

        return if (iapSubscriptions.isEmpty()) {
            // With no store subscriptions nothing is fetched and the flag is false, which later
            // selects a dialog rather than a native manage action when a pass exists.
            just(DataState.data(Triple(subscriptions, emptyList(), false)))
        } else {
            // Subscriptions without a subscriptionId add no product id; product details are served
            // from cache when available.
            val productIds = iapSubscriptions.mapNotNull { it.subscriptionId }
            inAppPurchaseRepository.fetchProductsDetails(productIds, DataSourceRequest.Type.USE_CACHE)
                .mapData { products ->
                    combineSubscriptionData(iapSubscriptions, products)
                }
        }
    }

    /**
     * The triple holds only the store subscriptions passed in, plus the fetched products, with the
     * flag set to true.
     */
    private fun combineSubscriptionData(
        subscriptions: List<UserSubscription>,
        products: List<InAppPurchaseProduct>
    ) = Triple(subscriptions, products, true)

    private fun createStateMapper(
        token: Token
    ): (DataState<Triple<List<UserSubscription>, List<InAppPurchaseProduct>, Boolean>, Throwable>) -> DataState<UmSubscription, Throwable> =
        { state ->
            toSubscriptionState(token, state)
        }

    /**
     * Pending and error states are rebuilt with the new value type; only data is turned into a
     * subscription.
     */
    private fun toSubscriptionState(
        token: Token,
        state: DataState<Triple<List<UserSubscription>, List<InAppPurchaseProduct>, Boolean>, Throwable>
    ): DataState<UmSubscription, Throwable> =
        when (state) {
            is DataState.Data -> DataState.data(buildSubscription(token, state.value))

            is DataState.Error -> DataState.error(state.error)

            is DataState.Pending -> DataState.pending()
        }

    /**
     * A NotSet token yields NoSubscription whatever the account data holds.
     */
    private fun buildSubscription(
        token: Token,
        itemsData: Triple<List<UserSubscription>, List<InAppPurchaseProduct>, Boolean>
    ) = when (token) {
        is Token.Value -> buildValidSubscription(token, itemsData)

        is Token.NotSet -> NoSubscription
    }

    private fun buildValidSubscription(
        token: Token.Value,
        itemsData: Triple<List<UserSubscription>, List<InAppPurchaseProduct>, Boolean>
    ): UmSubscription {
        val accessToken = token.accessTokenInfo
        val pass = getPassForSubscriptions(Pair(itemsData.first, itemsData.second))

        // Order matters: a NONE pass gives NoAction even for store subscriptions; otherwise
        // store-backed data gives NativeAction and anything else gets a dialog built from the
        // subscription list.
        val manageSubs =
            when {
                pass == DTCPass.NONE -> {
                    ManageSubscriptionAction.NoAction
                }

                itemsData.third -> {
                    ManageSubscriptionAction.NativeAction
                }

                else -> {
                    ManageSubscriptionAction.DialogAction(subscriptionDialogInfoUseCase.getDialogMessage(itemsData.first))
                }
            }

        // DTC is checked before BDU, so a token passing both checks yields a DtcSubscription; the
        // computed pass and action are used only in that branch.
        return when {
            accessToken.isDtcUser() -> {
                // Each id falls back from subscriptionId to storeProductId to an empty string, so
                // subscriptionIds has one entry per subscription.
                DtcSubscription(
                    dtcPass = pass,
                    manageSubscriptionAction = manageSubs,
                    allEntitlements = accessToken.subscriptions,
                    items = itemsData.first.flatMap { it.subscriptionItems },
                    subscriptionIds = itemsData.first.map { it.subscriptionId ?: it.storeProductId ?: "" }
                )
            }

            accessToken.isBduUser() -> {
                BduSubscription(accessToken.subscriptions)
            }

            else -> {
                NoSubscription
            }
        }
    }

    private fun getConfiguration(): UmConfiguration = configurationRepository.configuration

    private fun getPassForSubscriptions(itemsData: Pair<List<UserSubscription>, List<InAppPurchaseProduct>>): DTCPass {
        // Items of all subscriptions are gathered into one list to test whether any of them
        // matches a brand SKU.
        val allSubscriptionItems =
            itemsData.first.fold(mutableListOf<SubscriptionItem>()) { acc, userSubscription ->
                acc.addAll(userSubscription.subscriptionItems)
                acc
            }

        // Returns NONE when the brand has no SKUs configured or no item matches one.
        if (hasNoMatchingBrandSku(allSubscriptionItems)) return DTCPass.NONE

        val brandSubscription = findActiveBrandSubscription(itemsData.first)
        // The product is found by comparing its sku with the brand subscription's subscriptionId.
        val matchingProduct = itemsData.second.find { it.sku == brandSubscription?.subscriptionId }

        // Both branches give the same outcome: a matching store product wins, otherwise the first
        // brand item decides, and a null item ends in NONE through getPassForItem.
        return when (val item = brandSubscription?.subscriptionItems?.firstOrNull(::isSkuInBrand)) {
            null -> {
                when {
                    matchingProduct != null -> getPassForProduct(matchingProduct)
                    else -> getPassForItem(item)
                }
            }

            else -> {
                when {
                    matchingProduct != null -> getPassForProduct(matchingProduct)
                    else -> getPassForItem(item)
                }
            }
        }
    }

    private fun hasNoMatchingBrandSku(subscriptionItems: List<SubscriptionItem>): Boolean {
        val brandSkus = getConfiguration().brand.productSkus
        // SKU comparison ignores case, so "ABC" matches "abc".
        return brandSkus.isEmpty() || subscriptionItems.none { item -> brandSkus.any { item.productSku.equals(it, true) } }
    }

    private fun findActiveBrandSubscription(subscriptions: List<UserSubscription>) =
        subscriptions.firstOrNull { subscription ->
            subscription.subscriptionItems.any(::isSkuInBrand)
        }

    private fun isSkuInBrand(item: SubscriptionItem): Boolean =
        getConfiguration().brand.productSkus.any { item.productSku.equals(it, true) }

    // For IAP subscriptions
    private fun getPassForProduct(product: InAppPurchaseProduct): DTCPass =
        product.subscriptionPeriod?.let { period ->
            when (period.unit) {
                InAppPurchasePeriodUnit.DAY -> {
                    DTCPass.DAY
                }

                InAppPurchasePeriodUnit.MONTH -> {
                    // Only one-month and six-month periods are recognised; a MONTH period of 3
                    // units gives UNKNOWN, as does any unit other than DAY or MONTH, or a missing
                    // period.
                    when (period.numberOfUnits) {
                        1 -> DTCPass.MONTH_RECURRING
                        6 -> DTCPass.SIX_MONTH_RECURRING
                        else -> DTCPass.UNKNOWN
                    }
                }

                else -> DTCPass.UNKNOWN
            }
        } ?: DTCPass.UNKNOWN

    // Pass derived from the item's purchase and expiration dates; no dates means an infinite pass
    private fun getPassForItem(subscriptionItem: SubscriptionItem?): DTCPass =
        subscriptionItem?.let { item ->
            multiLet(
                item.purchaseDate,
                item.expirationDate
            ) { purchaseDate, expirationDate ->
                computePassFromDates(purchaseDate, expirationDate)
            } ?: DTCPass.INFINITE
        } ?: DTCPass.NONE

    private fun computePassFromDates(
        purchaseDate: Instant,
        expirationDate: Instant
    ): DTCPass {
        val duration = expirationDate - purchaseDate
        // Example: a gap of 30 days gives MONTH_RECURRING, 182 days gives SIX_MONTH_RECURRING, and
        // 2 or 90 days give UNKNOWN; DAY needs exactly one day.
        return when {
            duration == 1.days -> DTCPass.DAY
            duration <= 31.days && duration >= 28.days -> DTCPass.MONTH_RECURRING
            duration <= 184.days && duration >= 180.days -> DTCPass.SIX_MONTH_RECURRING
            else -> DTCPass.UNKNOWN
        }
    }
}
