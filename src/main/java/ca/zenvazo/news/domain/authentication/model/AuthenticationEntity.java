package ca.zenvazo.news.domain.authentication.model;

/**
 * AuthenticationEntity responsible for passing data for authentication
 */


public interface AuthenticationEntity {

    /**
     * Representing different Authentication States
     */
    enum AuthenticationState {
        /**
         * SIGNING_IN and SIGNING_OUT mark a flow in progress, while the others are end states.
         * Reordering these constants changes their ordinal() and compareTo() results.
         */
        SIGNING_IN, //authentication in progress
        SIGNED_IN, // User is authenticated successfully
        SIGNING_OUT, // User is signing out
        SIGNED_OUT, // User is signed out
        CANCELLED, // User cancel the authentication
        UNKNOWN // Default
    }

    /**
     * Returns the current user Authorization state
     * @return {@link AuthenticationState}
     */
    AuthenticationState getAuthenticationState();

    /**
     * Returns the user id
     * @return A string representing the user id
     */
    String getUserId();

    /**
     * Indicate if the user is authenticated
     * @return True if the user is authenticated, false otherwise
     */
    boolean isAuthenticated();

}
