/*
 * Holds what a launch needs to decide: whether this is the first run, the update requirement with
 * an optional message, and whether onboarding exists, compared by value.
 */
package com.evtara.media.news.sdk.model.splash

data class StartupModel(
    var isFirstRun: Boolean,
    var updateType: UpdateType,
    var updateMessage: String? = null,
    var hasOnboarding: Boolean,
) {

    enum class UpdateType {
        REQUIRED,
        RECOMMENDED,
        NONE,
    }

    /**
     * Renders isFirstRun, updateMessage in single quotes and updateType, so a null message prints
     * as 'null'.
     */
    override fun toString() = "StartupModel{" +
            "isFirstRun=" + isFirstRun +
            ", updateMessage='" + updateMessage + '\'' +
            ", updateType=" + updateType +
            '}'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartupModel) return false

        if (isFirstRun != other.isFirstRun) return false
        if (updateType != other.updateType) return false
        if (updateMessage != other.updateMessage) return false
        return hasOnboarding == other.hasOnboarding
    }

    /**
     * Folds all four fields, in the order equals checks them, so equal instances hash alike; a
     * null updateMessage contributes 0.
     */
    override fun hashCode(): Int {
        var result = isFirstRun.hashCode()
        result = 31 * result + updateType.hashCode()
        result = 31 * result + (updateMessage?.hashCode() ?: 0)
        result = 31 * result + hasOnboarding.hashCode()
        return result
    }
}
