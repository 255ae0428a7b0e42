package ca.zenvazo.news.domain.authentication;

import ca.zenvazo.news.domain.authentication.model.AuthenticationEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Logic for Authentication
 */

public interface AuthenticationService {

    /**
     * Sign in flow with user prompt
     * @return Completable
     */
    Completable signIn();

    /**
     * Sign out flow
     * @return Completable
     */
    Completable signOut();

    /**
     * Method that get the user authentication info
     *
     * @return An Observable that emmits current authentication info
     */
    Observable<AuthenticationEntity> getAuthenticationInfo();

    /**
     * Set the authentication info.
     *
     * @param authenticationEntity bound {@link AuthenticationEntity}
     */
    void setAuthenticationInfo(AuthenticationEntity authenticationEntity);

    /**
     * Binds the service
     * @return Completable
     */
    Completable bind();

}
