/*
 * Builds a five-step widget tutorial: an intro followed by four numbered steps. Each step has a
 * title, a rich-text description, accessibility info and, in some steps, an image or a search
 * hint. Subclasses supply only the widget type name and the intro description. The shared
 * translator and brand supply the rest, and the platform read at construction picks the iOS or
 * Android text for steps 2 and 4. build creates one dismiss button and gives it to every step, so
 * closing from any step, or through a step's accessibility action, runs the same action.
 */
package com.evtara.media.news.viewmodel.widget.tutorial

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.displayName
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.bootstrap.iconSettings
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.platform.Platform
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.NewsTextStyleResource
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N

abstract class BaseWidgetTutorialFactory(
    val i18N: I18N,
    val brand: NewsBrand
) {
    /**
     * Read once per factory; the when expressions in steps 2 and 4 list IOS and ANDROID with no
     * else branch, so a new Platform value stops them compiling.
     */
    val platform: Platform = platformConfig.platform
    /**
     * Substituted as the "type" argument into the intro title and the step 3 and step 4
     * descriptions.
     */
    abstract val widgetType: String
    /**
     * Used as the plain part of the intro description and as the intro's accessible description.
     */
    abstract val widgetDescription: String

    /**
     * The list order is the display order, and each call builds new step objects and a new dismiss
     * button.
     */
    fun build(dismissAction: () -> Unit): WidgetTutorialContent {
        val dismissButton = PilotButton<PilotImageResource>(
            source = NewsImageResource.CLOSE_ICON.stateFlowOf(),
            action = dismissAction
        )
        return WidgetTutorialContent(
            steps = listOf(
                createIntroStep(dismissButton),
                createStep1(dismissButton),
                createStep2(dismissButton),
                createStep3(dismissButton),
                createStep4(dismissButton)
            )
        )
    }

    /**
     * Joins the title and description into one accessible text and labels the action with the
     * translated dismiss word. Callers pass only the plain description, so a bolded phrase shown
     * on screen is not part of this text.
     */
    protected fun createAccessibilityInfo(
        accessibleTitle: String,
        accessibleDescription: String,
        dismissButton: PilotButton<PilotImageResource>
    ) = PilotAccessibilityInfo(
        text = formatAccessibilityData(i18n = i18N) {
            addText(accessibleTitle)
            addText(accessibleDescription)
        },
        action = i18N[KWordTranslation.BUTTON_DISMISS],
        actionClosure = {
            // Runs the dismiss button's action and reports the event as handled
            dismissButton.action.invoke()
            true
        }
    )

    private fun createIntroStep(
        dismissButton: PilotButton<PilotImageResource>
    ): WidgetTutorialStepContent {
        // i18N.t fills the template's "type" argument with widgetType; the intro and steps 3 and 4
        // read it this way.
        val title = i18N.t(
            KWordTranslation.WIDGET_TUTORIAL_INTRO_TITLE,
            "type" to widgetType
        )
        val desc = widgetDescription

        return WidgetTutorialStepContent(
            dismissButton = dismissButton,
            title = title,
            description = PilotRichText.Builder().apply {
                // The plain description comes first, followed by the translated bold phrase in the
                // breaking-news title style.
                appendText {
                    append(desc)
                    addStyle(
                        style = NewsTextStyleResource.BREAKING_NEWS_TITLE,
                        text = i18N[KWordTranslation.WIDGET_TUTORIAL_INTRO_DESCRIPTION_BOLD]
                    )
                }
            }.toRichText(),
            accessibility = createAccessibilityInfo(
                accessibleTitle = title,
                accessibleDescription = desc,
                dismissButton = dismissButton
            ),
            style = WidgetTutorialStepStyle.INTRO
        )
    }

    /**
     * Step 1 pairs its text with the brand's settings icon as a start image.
     */
    private fun createStep1(
        dismissButton: PilotButton<PilotImageResource>
    ): WidgetTutorialStepContent {
        // Step numbers are hard-coded per step, so changing the step order means renumbering these
        // calls.
        val title = stepTitle(number = 1)
        val desc = i18N[KWordTranslation.WIDGET_TUTORIAL_STEP_1_DESCRIPTION]
        return WidgetTutorialStepContent(
            dismissButton = dismissButton,
            title = title,
            description = PilotRichText.Builder().apply {
                appendText {
                    append(desc)
                    addStyle(
                        style = NewsTextStyleResource.BREAKING_NEWS_TITLE,
                        text = i18N[KWordTranslation.WIDGET_TUTORIAL_STEP_1_DESCRIPTION_BOLD]
                    )
                }
            }.toRichText(),
            accessibility = createAccessibilityInfo(
                accessibleTitle = title,
                accessibleDescription = desc,
                dismissButton = dismissButton
            ),
            startImage = PilotLocalImageContent(
                resource = brand.iconSettings
            )
        )
    }

    private fun createStep2(
        dismissButton: PilotButton<PilotImageResource>
    ): WidgetTutorialStepContent {
        val title = stepTitle(number = 2)
        // Picks the platform-specific description, and the bold phrase below switches on the same
        // value, so the two always match.
        val desc = when (platform) {
            Platform.IOS -> i18N[KWordTranslation.WIDGET_TUTORIAL_STEP_2_DESCRIPTION_IOS]
            Platform.ANDROID -> i18N[KWordTranslation.WIDGET_TUTORIAL_STEP_2_DESCRIPTION_ANDROID]
        }
        return WidgetTutorialStepContent(
            dismissButton = dismissButton,
            title = title,
            description = PilotRichText.Builder().apply {
                appendText {
                    append(desc)
                    addStyle(
                        style = NewsTextStyleResource.BREAKING_NEWS_TITLE,
                        text = when (platform) {
                            Platform.IOS -> i18N[KWordTranslation.WIDGET_TUTORIAL_STEP_2_DESCRIPTION_IOS_BOLD]
                            Platform.ANDROID -> i18N[KWordTranslation.WIDGET_TUTORIAL_STEP_2_DESCRIPTION_ANDROID_BOLD]
                        }
                    )
                }
            }.toRichText(),
            accessibility = createAccessibilityInfo(
                accessibleTitle = title,
                accessibleDescription = desc,
                dismissButton = dismissButton
            ),
            bottomImage = PilotLocalImageContent(
                resource = NewsImageResource.WIDGET_TUTORIAL_STEP_2
            )
        )
    }

    private fun createStep3(
        dismissButton: PilotButton<PilotImageResource>
    ): WidgetTutorialStepContent {
        val title = stepTitle(number = 3)
        // Fills both "type" and "brand", the brand as its translated display name; this step has
        // no bold phrase.
        val desc = i18N.t(
            KWordTranslation.WIDGET_TUTORIAL_STEP_3_DESCRIPTION,
            "type" to widgetType,
            "brand" to brand.displayName(i18n = i18N)
        )
        // The brand's display name is computed again as the search field hint.
        return WidgetTutorialStepContent(
            dismissButton = dismissButton,
            title = title,
            description = PilotRichText.Builder().apply {
                appendText {
                    append(desc)
                }
            }.toRichText(),
            accessibility = createAccessibilityInfo(
                accessibleTitle = title,
                accessibleDescription = desc,
                dismissButton = dismissButton
            ),
            searchFieldHint = brand.displayName(
                i18n = i18N
            )
        )
    }

    private fun createStep4(
        dismissButton: PilotButton<PilotImageResource>
    ): WidgetTutorialStepContent {
        val title = stepTitle(number = 4)
        // Both platforms fill "type" with widgetType but use different templates.
        val desc = when (platform) {
            Platform.IOS -> i18N.t(
                KWordTranslation.WIDGET_TUTORIAL_STEP_4_DESCRIPTION_IOS,
                "type" to widgetType
            )

            Platform.ANDROID -> i18N.t(
                KWordTranslation.WIDGET_TUTORIAL_STEP_4_DESCRIPTION_ANDROID,
                "type" to widgetType
            )
        }
        // Step 4 is the only step whose image depends on the platform.
        return WidgetTutorialStepContent(
            dismissButton = dismissButton,
            title = title,
            description = PilotRichText.Builder().apply {
                appendText {
                    append(desc)
                }
            }.toRichText(),
            accessibility = createAccessibilityInfo(
                accessibleTitle = title,
                accessibleDescription = desc,
                dismissButton = dismissButton
            ),
            bottomImage = if (platform == Platform.IOS) {
                PilotLocalImageContent(
                    resource = NewsImageResource.WIDGET_TUTORIAL_STEP_4_IOS
                )
            } else {
                // Android shows step 4 without a bottom image.
                null
            }
        )
    }

    /**
     * Formats the numbered title, for example number 3 becomes the string "3" for the "number"
     * argument.
     */
    private fun stepTitle(
        number: Int
    ) = i18N.t(
        KWordTranslation.WIDGET_TUTORIAL_STEP_TITLE,
        "number" to number.toString()
    )
}
