/*
 * Builds the observable content for a screen that lists news sections the user can favorite,
 * reorder or select. sectionsContent combines the incoming section load state with an edit-mode
 * flag and maps each pair, in the injected coroutine scope, to loading, data or error content.
 * createSectionItems and createSectionItem turn each section into a row with a favorite toggle, a
 * tap action, accessibility move actions and a drag handle. Favorite changes go through
 * updateFavorite to the favorites use case, while move actions only report from/to indices and an
 * announcement to the caller's callback.
 */
package com.evtara.media.news.viewmodel.section.customize

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.FavoriteSectionsUseCase
import com.evtara.media.news.usecase.MyNewsListItemViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.stock.favorite.favoriteIcon
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin builds a new instance on each request, and the coroutine scope is not resolved from the
 * graph but must be passed as an injected parameter, which parameters() packs.
 */
@Factory
class CustomizeSectionsContentFactory(
    private val i18n: I18N,
    private val favoriteSectionsUseCase: FavoriteSectionsUseCase,
    private val errorContentFactory: NewsErrorContentFactory,
    @InjectedParam private val coroutineScope: CoroutineScope,
) {

    companion object {
        fun parameters(coroutineScope: CoroutineScope): ParametersHolder = parametersOf(coroutineScope)
    }

    /**
     * Every new section state or edit-mode value recomputes all rows. The flow starts eagerly with
     * a pending state paired with the current edit mode, so the first emitted content is the
     * loading placeholder. In edit mode onSectionSelected is dropped, so taps toggle favorites
     * instead of selecting.
     */
    fun sectionsContent(
        sections: Flow<DataState<List<MyNewsListItemViewData>, Throwable>>,
        favoritesOnTop: Boolean,
        onRetry: () -> Unit,
        preventRemovalOfLastFavorite: Boolean = false,
        onRemovalOfLastFavorite: () -> Unit = {},
        isReorderable: Boolean = false,
        onSectionSelected: ((MyNewsListItemViewData) -> Unit)? = null,
        moveAccessibilityTapped: ((from: Int, to: Int, info: String) -> Unit)? = null,
        inEditMode: StateFlow<Boolean> = true.stateFlowOf(),
        onSectionFavorited: ((MyNewsListItemViewData) -> Unit)? = null
    ): StateFlow<CustomizeSectionsContent> = sections.combine(inEditMode) { state, editMode -> state to editMode }
        .mapToStateFlowEagerly(
            coroutineScope = coroutineScope,
            initialValue = DataState.pending<List<MyNewsListItemViewData>, Throwable>() to inEditMode.value,
        ) { (state, inEditMode) ->
            state.value()?.let { sections ->
                val sectionRows: List<CustomizeSectionsContent.Row> = if (favoritesOnTop) {
                    // Headers are only shown when both favorite and other sections exist
                    sections.groupBy {
                        // groupBy keeps groups in order of the first section of each kind, so the
                        // favorite group comes first only when the incoming list puts a favorite
                        // before any other section.
                        it.isFavorite
                    }.run {
                        // True when every section shares the same favorite flag; an empty list
                        // gives zero groups, so no headers and no rows are produced.
                        val hasOnlyOneGroup = size == 1
                        // Each group is passed on its own, so indices and favorite count are per
                        // group: with 2 favorites and 3 others, favorite rows get indices 0..1 and
                        // favoriteCount 2, other rows get indices 0..2 and favoriteCount 0, and
                        // move actions stay inside a group.
                        this.flatMap { (isFavorite, sections) ->
                            listOfNotNull(
                                if (!hasOnlyOneGroup) {
                                    // The id embeds the group flag, giving two distinct stable
                                    // header ids.
                                    CustomizeSectionsContent.Row.Header(
                                        id = "header_$isFavorite",
                                        label = if (isFavorite) {
                                            i18n.get(KWordTranslation.LOCAL_SECTIONS_FAVORITES)
                                        } else {
                                            i18n.get(KWordTranslation.LOCAL_SECTIONS_OTHER)
                                        },
                                    )
                                } else {
                                    null
                                }
                            ) + createSectionItems(
                                sections = sections,
                                stateData = state,
                                inEditMode = inEditMode,
                                preventRemovalOfLastFavorite = preventRemovalOfLastFavorite,
                                onRemovalOfLastFavorite = onRemovalOfLastFavorite,
                                isReorderable = isReorderable,
                                onSectionSelected = if (!inEditMode) onSectionSelected else null,
                                moveAccessibilityTapped = moveAccessibilityTapped,
                                onSectionFavorited = onSectionFavorited
                            )
                        }
                    }
                } else {
                    // Without grouping, indices and the favorite count span the whole list.
                    createSectionItems(
                        sections = sections,
                        stateData = state,
                        inEditMode = inEditMode,
                        preventRemovalOfLastFavorite = preventRemovalOfLastFavorite,
                        onRemovalOfLastFavorite = onRemovalOfLastFavorite,
                        isReorderable = isReorderable,
                        onSectionSelected = if (!inEditMode) onSectionSelected else null,
                        moveAccessibilityTapped = moveAccessibilityTapped,
                        onSectionFavorited = onSectionFavorited,
                    )
                }
                CustomizeSectionsContent.Data(sectionRows)
            } ?: if (state.isPending()) {
                CustomizeSectionsContent.Data(CustomizeSectionsContent.loadingData(i18n))
            } else {
                val newsErrorContent = errorContentFactory.build(throwable = state.error(), retryAction = onRetry)
                CustomizeSectionsContent.Error(newsErrorContent)
            }

        }

    private fun createSectionItems(
        sections: List<MyNewsListItemViewData>,
        stateData: DataState<List<MyNewsListItemViewData>, Throwable>,
        inEditMode: Boolean,
        preventRemovalOfLastFavorite: Boolean,
        onRemovalOfLastFavorite: () -> Unit,
        isReorderable: Boolean,
        onSectionSelected: ((MyNewsListItemViewData) -> Unit)?,
        moveAccessibilityTapped: ((from: Int, to: Int, info: String) -> Unit)?,
        onSectionFavorited: ((MyNewsListItemViewData) -> Unit)?,
    ): List<CustomizeSectionsContent.Row> {
        // Counts favorites in the list given, which with grouping is the favorite group itself, so
        // the last-favorite rule still sees the real total.
        val itemFavoriteCount = sections.filter { it.isFavorite }.size
        return sections.mapIndexed { index, section ->
            CustomizeSectionsContent.Row.Section(
                id = section.id,
                section = createSectionItem(
                    sections = sections,
                    section = section,
                    index = index,
                    inEditMode = inEditMode,
                    isLoading = stateData.isPending(),
                    favoriteCount = itemFavoriteCount,
                    preventRemovalOfLastFavorite = preventRemovalOfLastFavorite,
                    onRemovalOfLastFavorite = onRemovalOfLastFavorite,
                    isReorderable = isReorderable,
                    onSectionSelected = onSectionSelected,
                    moveAccessibilityTapped = moveAccessibilityTapped,
                    onSectionFavorited = onSectionFavorited
                )
            )
        }
    }

    private fun createSectionItem(
        sections: List<MyNewsListItemViewData>,
        section: MyNewsListItemViewData,
        index: Int,
        inEditMode: Boolean,
        isLoading: Boolean,
        favoriteCount: Int,
        preventRemovalOfLastFavorite: Boolean,
        onRemovalOfLastFavorite: () -> Unit,
        isReorderable: Boolean,
        onSectionSelected: ((MyNewsListItemViewData) -> Unit)?,
        moveAccessibilityTapped: ((from: Int, to: Int, info: String) -> Unit)?,
        onSectionFavorited: ((MyNewsListItemViewData) -> Unit)?
    ): CustomizeSectionItemContent {
        // The trailing false is passed to LoadingText.create unchanged; the name is shown as
        // given.
        val itemText = LoadingText.create(i18n, section.name, false)
        // Favorites can be toggled only in edit mode and only once the state is no longer pending.
        val isFavoriteButtonEnabled = !isLoading && inEditMode
        val favoriteIconContent = favoriteIcon(i18n, section.isFavorite).stateFlowOf()
        // The button is kept in edit mode for every section, and outside edit mode only for
        // favorites, where it is disabled and acts as a marker.
        val favoriteButton = PilotButton(
            favoriteIconContent,
            isFavoriteButtonEnabled.stateFlowOf()
        ) {
            // When removal of the last favorite is blocked, tapping the only favorite calls
            // onRemovalOfLastFavorite instead of changing anything.
            if (preventRemovalOfLastFavorite &&
                favoriteCount == 1 && section.isFavorite
            ) {
                onRemovalOfLastFavorite()
            } else {
                updateFavorite(section)
                onSectionFavorited?.invoke(section)
            }
        }.takeIf { inEditMode || section.isFavorite }
        // No tap action while loading, or when there is no selection callback and either edit mode
        // is off or this is the protected last favorite. Example: edit mode, protection on,
        // favoriteCount 1, favorite section, no callback gives null, leaving only the button,
        // which routes to onRemovalOfLastFavorite.
        val itemClick = {
            onSectionTapped(onSectionSelected, section, onSectionFavorited)
        }.takeUnless { isLoading || onSectionSelected == null && (!inEditMode || preventRemovalOfLastFavorite && favoriteCount <= 1 && section.isFavorite) }

        // Accessibility info is attached only when there is no selection callback, and the drag
        // handle only for favorites in edit mode when reordering is enabled.
        return CustomizeSectionItemContent(
            name = itemText,
            isSelected = section.isFavorite,
            icon = favoriteButton,
            tapAction = itemClick,
            accessibilityInfo = PilotAccessibilityInfo(
                label = section.name,
                actions = buildList {
                    // Move actions exist only in edit mode with a move callback; the first row
                    // gets no move-up and the last row no move-down, which keeps the neighbor
                    // lookups in range.
                    if (inEditMode) {
                        if (index > 0) {
                            if (moveAccessibilityTapped != null) {
                                add(
                                    PilotAccessibilityAction(
                                        label = i18n.get(KWordTranslation.ACCESSIBILITY_ACTION_MOVE_UP)
                                    ) {
                                        accessibilityMoveUp(sections, index, moveAccessibilityTapped)
                                    }
                                )
                            }
                        }
                        if (index < sections.size - 1) {
                            if (moveAccessibilityTapped != null) {
                                add(
                                    PilotAccessibilityAction(
                                        label = i18n.get(KWordTranslation.ACCESSIBILITY_ACTION_MOVE_DOWN)
                                    ) {
                                        accessibilityMoveDown(sections, index, moveAccessibilityTapped)
                                    }
                                )
                            }
                        }
                    }
                }.takeIf { inEditMode }.orEmpty()
            ).takeIf { onSectionSelected == null },
            moveHandle = PilotLocalImageContent(
                NewsImageResource.DRAG_HANDLE_ICON,
                i18n.get(KWordTranslation.DRAG_HANDLE_LABEL)
            ).takeIf { inEditMode && section.isFavorite && isReorderable }
        )
    }

    /**
     * Toggles by the current flag: a favorite is removed, any other section is added, with its
     * type, id and name passed to the use case.
     */
    private fun updateFavorite(section: MyNewsListItemViewData) {
        if (section.isFavorite) {
            favoriteSectionsUseCase.removeFavorite(
                sectionType = section.sectionType,
                id = section.id,
                name = section.name,
            )
        } else {
            favoriteSectionsUseCase.addFavorite(
                sectionType = section.sectionType,
                id = section.id,
                name = section.name,
            )
        }
    }

    /**
     * Caller guarantees index > 0. Example: index 3 reports a move from 3 to 2 with an
     * announcement naming sections[2], the section being passed. Returns true to mark the action
     * as handled.
     */
    private fun accessibilityMoveUp(
        sections: List<MyNewsListItemViewData>,
        index: Int,
        moveAccessibilityTapped: ((from: Int, to: Int, info: String) -> Unit)?
    ): Boolean {
        val toIndex = index.dec()
        val target = sections[toIndex]
        moveAccessibilityTapped?.invoke(
            index,
            toIndex,
            i18n.t(
                KWordTranslation.ACCESSIBILITY_ACTION_MOVED_UP,
                "value" to target.name
            )
        )
        return true
    }

    /**
     * Caller guarantees index < size - 1. Example: index 1 reports a move from 1 to 2 with an
     * announcement naming sections[2]. Returns true to mark the action as handled.
     */
    private fun accessibilityMoveDown(
        sections: List<MyNewsListItemViewData>,
        index: Int,
        moveAccessibilityTapped: ((from: Int, to: Int, info: String) -> Unit)?
    ): Boolean {
        val toIndex = index.inc()
        val target = sections[toIndex]
        moveAccessibilityTapped?.invoke(
            index,
            toIndex,
            i18n.t(
                KWordTranslation.ACCESSIBILITY_ACTION_MOVED_DOWN,
                "value" to target.name
            )
        )
        return true
    }

    /**
     * A selection callback takes priority; without one, the tap toggles the favorite and notifies
     * onSectionFavorited, the same path the favorite button takes.
     */
    private fun onSectionTapped(
        onSectionSelected: ((MyNewsListItemViewData) -> Unit)?,
        section: MyNewsListItemViewData,
        onSectionFavorited: ((MyNewsListItemViewData) -> Unit)?
    ) {
        if (onSectionSelected != null) {
            onSectionSelected(section)
        } else {
            updateFavorite(section)
            onSectionFavorited?.invoke(section)
        }
    }

}
