package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * People associated to an item
 * @property id The ID of the person
 * @property roleName The role of the person
 * @property firstName The first name of the person
 * @property lastName The last name of the person
 * @property isCastRole True if the person has cast role
 * @property fullName The full name of the person
 */
@Serializable
data class CapiPeople(
    @SerialName("Id")
    val id: String,
    @SerialName("RoleName")
    val roleName: String,
    @SerialName("FirstName")
    val firstName: String,
    @SerialName("LastName")
    val lastName: String,
) {
    /**
     * Derived from roleName, matching CAST_ROLE case-insensitively, so "Cast" and "CAST" both give
     * true.
     */
    @SerialName("isCastRole")
    val isCastRole: Boolean = roleName.equals(CAST_ROLE, ignoreCase = true)

    /**
     * Always joined with one space, so an empty lastName leaves a trailing space ("Jane ").
     */
    @SerialName("fullName")
    val fullName: String = firstName + " " + lastName

    companion object {
        const val CAST_ROLE = "cast"
    }
}
