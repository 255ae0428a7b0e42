/*
 * Builds an error view model over a refreshable data stream that stays hidden unless the latest
 * state is an error. When it is shown, it displays a title, a long message, a cancel button and a
 * retry button. Fixed title and message publishers win when supplied; otherwise each error is
 * mapped to text by the error use case. Retry refreshes the same publisher, so new states flow
 * back into hidden and the labels.
 */
package com.evtara.media.um.viewmodel.common

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsError
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class UmMutableRetryableErrorViewModel<T>(
    i18N: Publisher<I18N>,
    errorUseCase: UmErrorUseCase,
    refreshablePublisher: RefreshablePublisher<DataState<T, Throwable>>,
    cancelAction: Publisher<ViewModelAction>,
    private val analyticsTracker: UmAnalyticsTracker,
    private val pageSection: String,
    title: Publisher<String>? = null,
    message: Publisher<String>? = null
) : MutableViewModel(), UmRetryableErrorViewModel {
    override val titleLabel = label {
        bindTitleLabel(title, refreshablePublisher, errorUseCase, it)
    }

    override val messageLabel = label {
        bindMessageLabel(message, refreshablePublisher, errorUseCase, it)
    }

    override val cancelButton = button {
        bindCancelButton(i18N, cancelAction, it)
    }

    override val retryButton = button {
        bindRetryButton(i18N, refreshablePublisher, errorUseCase, it)
    }

    // Tracks an error page view each time the view model becomes visible
    override var hidden: Publisher<Boolean> = refreshablePublisher.map {
        // hidden is true for any non-error state; distinctUntilChanged means a run such as Error,
        // Error tracks once, while Data then Error tracks again.
        it.isNotError()
    }.distinctUntilChanged().map {
        // Tracking fires when the value switches to false, including when the very first state is
        // an error; the value itself is forwarded unchanged.
        if (!it) trackErrorPageView()
        it
    }.shared()

    /**
     * The page is reported with name "Error", the single title part "error" and this view model's
     * section.
     */
    fun trackErrorPageView() {
        analyticsTracker.trackPageView(
            "Error",
            listOf("error"),
            pageSection
        )
    }

    companion object {
        private fun DataState<*, *>.isNotError() = !isError()

        private fun <T> bindTitleLabel(
            titleLabel: Publisher<String>?,
            refreshablePublisher: RefreshablePublisher<DataState<T, Throwable>>,
            errorUseCase: UmErrorUseCase,
            labelViewModel: MutableLabelViewModel
        ) {
            // Only error states pass, and switchMap drops an older error's title publisher once a
            // newer error arrives; non-error states emit nothing, so the last text stays.
            labelViewModel.text = titleLabel
                ?: refreshablePublisher.filterIsError()
                    .switchMap { it.errorTitle(errorUseCase) }
        }

        private fun <T> bindMessageLabel(
            messageLabel: Publisher<String>?,
            refreshablePublisher: RefreshablePublisher<DataState<T, Throwable>>,
            errorUseCase: UmErrorUseCase,
            labelViewModel: MutableLabelViewModel
        ) {
            // Same choice as the title, using the long-message mapping instead.
            labelViewModel.text = messageLabel
                ?: refreshablePublisher.filterIsError()
                    .switchMap { it.errorMessage(errorUseCase) }
        }

        private fun <T> bindRetryButton(
            i18n: Publisher<I18N>,
            refreshablePublisher: RefreshablePublisher<DataState<T, Throwable>>,
            errorUseCase: UmErrorUseCase,
            buttonViewModel: MutableButtonViewModel
        ) {
            buttonViewModel.text = i18n.map { it.retryButtonText() }
            // reverse flips isRetryableError, so a retryable error emits false and shows the
            // button.
            buttonViewModel.hidden = refreshablePublisher
                .filterIsError()
                .switchMap { it.isNotRetryable(errorUseCase) }
            // The action is one constant value; pressing it refreshes the shared publisher rather
            // than rebuilding this view model.
            buttonViewModel.action = ViewModelAction { refreshablePublisher.refresh() }.just()
        }

        private fun bindCancelButton(
            i18n: Publisher<I18N>,
            cancelAction: Publisher<ViewModelAction>,
            buttonViewModel: MutableButtonViewModel
        ) {
            buttonViewModel.text = i18n.map { it.cancelButtonText() }
            // The cancel action is passed through as given, so the caller decides what cancel
            // does.
            buttonViewModel.action = cancelAction
        }

        private fun I18N.cancelButtonText() = get(UmKWordTranslation.CANCEL_BUTTON)

        private fun I18N.retryButtonText() = get(UmKWordTranslation.RETRY_BUTTON)

        private fun DataState.Error<*, Throwable>.isNotRetryable(errorUseCase: UmErrorUseCase) = errorUseCase.isRetryableError(error).reverse()

        private fun DataState.Error<*, Throwable>.errorTitle(errorUseCase: UmErrorUseCase) =
            errorUseCase.mapErrorToTitle(error)

        private fun DataState.Error<*, Throwable>.errorMessage(errorUseCase: UmErrorUseCase) =
            errorUseCase.mapErrorToLongMessage(error)
    }
}
