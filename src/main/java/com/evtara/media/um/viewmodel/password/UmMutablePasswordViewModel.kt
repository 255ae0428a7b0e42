/*
 * Drives a create-password form in which every change to the password input is mapped through four
 * rule checks. Each check's stream feeds both a checkbox icon and a spoken status for its rule
 * row. The create button is enabled only when the caller's enable flag and the combined check over
 * the shared input are both true. A show/hide control keeps its state in a behavior subject that
 * drives the button's selected image and accessibility label. The supplied data-state stream
 * drives the loading button and an error label that stays hidden until an error state arrives.
 */
package com.evtara.media.um.viewmodel.password

import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.extensions.toggle
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.inputText
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.list
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class UmMutablePasswordViewModel<T>(
    i18N: I18N,
    dataStatePublisher: Publisher<DataState<T, Throwable>>,
    buttonEnabled: Publisher<Boolean>,
    tapAction: Publisher<ViewModelAction>,
    errorUseCase: UmErrorUseCase,
    buttonTitle: Publisher<String>
) : MutableViewModel(), UmPasswordViewModel {

    /**
     * Each icon is built from a factory method that ignores the requested width and height and
     * returns the checkbox image for its rule's current state.
     */
    private val rangeIcon = MutableImageViewModel(this::createRangeIcon)
    private val uppercaseIcon = MutableImageViewModel(this::createUppercaseIcon)
    private val numberIcon = MutableImageViewModel(this::createNumberIcon)
    private val specialIcon = MutableImageViewModel(this::createSpecialIcon)
    override val passwordLabel = label {
        text = just(i18N[UmKWordTranslation.CREATE_PASSWORD_PASSWORD_LABEL])
    }
    override val passwordInput = inputText {
        inputType = just(InputTextType.PASSWORD)
        placeholderText = just(i18N[UmKWordTranslation.CREATE_PASSWORD_PASSWORD_LABEL])
    }
    /**
     * The four rule streams each map the raw userInput on their own; only sharedUserInput, which
     * the create button uses, goes through shared().
     */
    private val rangeRuleSatisfied = passwordInput.userInput.map(this::isLengthInRange)
    private val uppercaseRuleSatisfied = passwordInput.userInput.map(this::hasAtLeastOneUppercase)
    private val numberRuleSatisfied = passwordInput.userInput.map(this::hasAtLeastOneNumber)
    private val specialRuleSatisfied = passwordInput.userInput.map(this::hasAtLeastOneSpecial)
    private val sharedUserInput = passwordInput.userInput.shared()

    /**
     * Rows appear as length, number, special, uppercase, which differs from the field order above;
     * each row's icon and accessibility label derive from the same rule stream.
     */
    override val rules = list<UmPasswordRuleViewModel> {
        elements = just(listOf(
                UmMutablePasswordRuleViewModel(
                    icon = rangeIcon,
                    accessibilityLabel = formatRuleStatus(
                        rangeRuleSatisfied,
                        rule = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_RANGE_LABEL_FULL],
                        i18N = i18N
                    ),
                    titleText = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_RANGE_LABEL_FULL],
                    emphasisText = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_RANGE_LABEL_EMPHASIS]
                ),
                UmMutablePasswordRuleViewModel(
                    icon = numberIcon,
                    accessibilityLabel = formatRuleStatus(
                        numberRuleSatisfied,
                        rule = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_NUMBER_LABEL_FULL],
                        i18N = i18N
                    ),
                    titleText = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_NUMBER_LABEL_FULL],
                    emphasisText = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_NUMBER_LABEL_EMPHASIS]
                ),
                UmMutablePasswordRuleViewModel(
                    icon = specialIcon,
                    accessibilityLabel = formatRuleStatus(
                        specialRuleSatisfied,
                        rule = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_SPECIAL_LABEL_FULL],
                        i18N = i18N
                    ),
                    titleText = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_SPECIAL_LABEL_FULL],
                    emphasisText = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_SPECIAL_LABEL_EMPHASIS]

                ),
                UmMutablePasswordRuleViewModel(
                    icon = uppercaseIcon,
                    accessibilityLabel = formatRuleStatus(
                        uppercaseRuleSatisfied,
                        rule = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_UPPERCASE_LABEL_FULL],
                        i18N = i18N
                    ),
                    titleText = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_UPPERCASE_LABEL_FULL],
                    emphasisText = i18N[UmKWordTranslation.CREATE_PASSWORD_RULE_UPPERCASE_LABEL_EMPHASIS]
                )
            ))
    }
    /**
     * Starts false, so the button first shows the show-password image and the disabled state in
     * its label.
     */
    override val shouldShowPassword = BehaviorSubjectImpl(false)
    override val showPasswordButton: ButtonViewModel = button {
        // StateSelector uses the show icon normally and the hide icon while the button is
        // selected, that is while shouldShowPassword is true.
        imageResource = just(
            StateSelector(
                UmZenvaZoImageResources.SHOW_PASSWORD_ICON,
                selected = UmZenvaZoImageResources.HIDE_PASSWORD_ICON
            )
        )
        selected = shouldShowPassword
        // The enabled or disabled word is substituted into the buttonState parameter of the
        // show-password template.
        accessibilityLabel = shouldShowPassword.map { enabled ->
            val accessibility = if (enabled) {
                i18N[UmKWordTranslation.ACCESSIBILITY_BUTTON_ENABLED]
            } else {
                i18N[UmKWordTranslation.ACCESSIBILITY_BUTTON_DISABLED]
            }
            i18N.t(UmKWordTranslation.ACCESSIBILITY_DTC_LOGIN_SHOW_PASSWORD_BUTTON, "buttonState" to accessibility)
        }
        action = just(
            ViewModelAction {
                // Reads the current value and writes back its toggled form, so each tap emits a
                // new value to selected and accessibilityLabel.
                shouldShowPassword.value = shouldShowPassword.value.toggle()
            }
        )
    }
    override val errorLabel = label {
        // startWith(true) keeps the label hidden before the data-state stream emits anything;
        // after that it is visible only for DataState.Error.
        hidden = dataStatePublisher.map { it !is DataState.Error }.startWith(true)
        // switchMap drops the message publisher of an earlier state when a new state arrives, so
        // an older error text cannot overwrite a later one; non-error states set the text to an
        // empty string.
        text = dataStatePublisher.switchMap { state ->
            when (state) {
                is DataState.Error -> {
                    val mappedError = errorUseCase.mapError(state.error)
                    when (mappedError) {
                        // A mapped HTTP_403 gets a fixed previous-password message instead of the
                        // short message from errorUseCase.
                        ZenvaZoError.HTTP_403 -> just(i18N[UmKWordTranslation.PREVIOUS_PASSWORD_ERROR])
                        else -> errorUseCase.mapShortErrorMessage(mappedError)
                    }
                }
                else -> just("")
            }
        }
    }

    override val createButton = MutableLoadingButtonViewModel(
        dataStatePublisher = dataStatePublisher,
        text = buttonTitle,
        tapAction = tapAction
    ).apply {
        // Both inputs must be true: for example, buttonEnabled true with the password "Abcdefg1",
        // which has no special character, gives false.
        enabled = safeCombine(
            buttonEnabled,
            sharedUserInput.map(this@UmMutablePasswordViewModel::isPasswordValid)
        ).map { (isWaitingStationId, isIdValid) ->
            isWaitingStationId && isIdValid
        }
    }

    /**
     * Joins all four checks with &&, so evaluation stops at the first failing rule; the same
     * checks also drive the per-rule icons.
     */
    private fun isPasswordValid(password: String): Boolean {
        return isLengthInRange(password) &&
            hasAtLeastOneUppercase(password) &&
            hasAtLeastOneNumber(password) &&
            hasAtLeastOneSpecial(password)
    }

    private fun isLengthInRange(value: String?): Boolean {
        // Null and empty input fail here and in each other check, so an empty field shows all four
        // boxes unchecked.
        if(value.isNullOrEmpty()) return false

        // matches() must cover the whole string, so 8 to 128 characters pass: "abcdefg" (7) fails,
        // "abcdefgh" passes, and 129 characters fail; by default . does not match line
        // terminators, so a newline also fails.
        val pattern = ".{8,128}".toRegex()
        return pattern.matches(value)
    }

    private fun hasAtLeastOneUppercase(value: String?): Boolean {
        if(value.isNullOrEmpty()) return false

        // [A-Z] covers ASCII capitals only, so an accented capital such as É alone does not
        // satisfy the rule.
        val pattern = ".*[A-Z].*".toRegex()
        return pattern.matches(value)
    }

    private fun hasAtLeastOneNumber(value: String?): Boolean {
        if(value.isNullOrEmpty()) return false

        // [0-9] counts ASCII digits only.
        val pattern = ".*[0-9].*".toRegex()
        return pattern.matches(value)
    }

    private fun hasAtLeastOneSpecial(value: String?): Boolean {
        if(value.isNullOrEmpty()) return false

        // Passes when at least one character from the bracketed set appears anywhere in the
        // string; letters, digits and spaces are not in the set.
        val pattern = ".*[!@#$%^&*/(/),.?\":;{}|<>+-/_].*".toRegex()
        return pattern.matches(value)
    }

    /**
     * width and height are unused; the icon simply follows the range rule stream.
     */
    private fun createRangeIcon(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow> {
        return rangeRuleSatisfied.map { ruleSatisfied ->
            createImageFlow(ruleSatisfied)
        }
    }

    private fun createUppercaseIcon(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow> {
        return uppercaseRuleSatisfied.map { ruleSatisfied ->
            createImageFlow(ruleSatisfied)
        }
    }

    private fun createNumberIcon(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow> {
        return numberRuleSatisfied.map { ruleSatisfied ->
            createImageFlow(ruleSatisfied)
        }
    }

    private fun createSpecialIcon(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow> {
        return specialRuleSatisfied.map { ruleSatisfied ->
            createImageFlow(ruleSatisfied)
        }
    }

    /**
     * Picks the checked image when the rule holds and the unchecked image otherwise.
     */
    private fun createImageFlow(ruleSatisfied: Boolean): SimpleImageFlow {
        val resId = if (ruleSatisfied) {
            UmZenvaZoImageResources.PASSWORD_RULE_CHECKBOX_CHECK
        } else {
            UmZenvaZoImageResources.PASSWORD_RULE_CHECKBOX_UNCHECK
        }

        return SimpleImageFlow(resId)
    }

    /**
     * Builds the spoken label as the rule text, a comma, then the fulfilled or unfulfilled word,
     * for example "<rule>, <status>", and rebuilds it on every emission of the rule stream.
     */
    private fun formatRuleStatus(
        isRuleSatisfied: Publisher<Boolean>,
        rule: String,
        i18N: I18N
    ) =
        isRuleSatisfied.map {
            val ruleStatus =
                if (it) i18N[UmKWordTranslation.PASSWORD_RULE_FULFILLED] else i18N[UmKWordTranslation.PASSWORD_RULE_UNFULFILLED]
            "$rule, $ruleStatus"
        }
}
