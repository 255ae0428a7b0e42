package com.evtara.media.news.viewmodel.editablelist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 *  An interface for publicizing voice over enabled state and announcements to subscribers.
 */
interface EditableListAccessibility {

    /**
     * A MutableStateFlow<Boolean> for sending and listening to changes in the users VoiceOver setting
     */
    val isVoiceOverEnabled: MutableStateFlow<Boolean>

    /**
     * A Flow<String> for sending and listening to accessibility announcements to be read aloud via
     * the users preferred voice over application.
     */
    val accessibilityAnnouncement: Flow<String>
}
