/*
 * Declares authentication info that is read as an Observable stream and written with a plain
 * setter.
 */
package ca.zenvazo.news.domain.authentication

import ca.zenvazo.news.domain.authentication.model.AuthenticationEntity

import io.reactivex.Observable

interface AuthenticationEntityService {
    fun getAuthenticationInfo(): Observable<AuthenticationEntity>
    fun setAuthenticationInfo(authenticationEntity: AuthenticationEntity)
}
