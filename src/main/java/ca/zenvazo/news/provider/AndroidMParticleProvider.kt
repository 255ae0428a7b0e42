/*
 * Forwards app analytics and login calls to the mParticle SDK singleton. Events go either to
 * screen logging or to typed event logging, and login first checks the current user, then sends an
 * identity request and, on success, stores user attributes and aliases a previous user who was not
 * logged in to the new one. Every call goes through a nullable instance, so nothing is sent when
 * the SDK returns no instance.
 */
package ca.zenvazo.news.provider

import android.content.Context
import android.util.Log
import com.evtara.media.news.sdk.provider.MParticleEventType
import com.evtara.media.news.sdk.provider.MParticleProvider
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.identity.AliasRequest
import com.mparticle.identity.IdentityApiRequest

class AndroidMParticleProvider(private val context: Context) : MParticleProvider {
    /**
     * Re-read on each access rather than cached, so a null instance at call time just skips that
     * call.
     */
    private val mParticle
        get() = MParticle.getInstance()

    override fun logEvent(type: MParticleEventType, name: String, customAttributes: Map<String, String>) {
        // SCREEN events go to logScreen with no event type, and every other type is mapped through
        // toEventType; for example, SEARCH becomes Search.
        if (type == MParticleEventType.SCREEN) {
            mParticle?.logScreen(MPEvent.Builder(name).customAttributes(customAttributes).build())
        } else {
            mParticle?.logEvent(MPEvent.Builder(name).eventType(type.toEventType()).customAttributes(customAttributes).build())
        }
    }

    override fun identityLogin(email: String, customerId: String, customAttributes: Map<String, Any>) {
        mParticle?.Identity()?.let { identity ->
            if (identity.currentUser?.isLoggedIn == true && identity.currentUser?.userIdentities?.containsValue(customerId) == true) {
                // Don't need to login, as the equivalent customerId is already linked to the current MPID
                return
            }

            // Starts from an empty user so that only the email and customerId identify this login.
            val identityRequest = IdentityApiRequest.withEmptyUser()
                .email(email)
                .customerId(customerId)
                .build()

            // Attribute writes and aliasing happen only in the success listener, so a failed login
            // just logs the error and changes no user state.
            identity.login(identityRequest)
                .addFailureListener {
                    Log.e("mParticle", "Login error: $it")
                }.addSuccessListener {
                    // Set User Attributes
                    for ((key, value) in customAttributes) {
                        if (value is List<*>) {
                            it.user.setUserAttributeList(key, value)
                        } else {
                            it.user.setUserAttribute(key, value)
                        }
                    }

                    // Perform Alias Request only if no user was logged in
                    val previousUser = it.previousUser
                    if (previousUser != null && !previousUser.isLoggedIn) {
                        val aliasRequest: AliasRequest = AliasRequest.builder()
                            .sourceMpid(previousUser.id)
                            .destinationMpid(it.user.id)
                            .build()
                        identity.aliasUsers(aliasRequest)
                    }
                }
        }
    }

    companion object
}
