/*
 * Keeps one user id that is read from a named repository at construction, or generated and stored
 * when the repository has none. It mirrors that id into the injected UserIdProviderImpl and its
 * BehaviorSubject. Each change writes the repository first, then the provider field, then emits on
 * the subject.
 */
package com.welredor.android.identify

import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * User id proxy, transparently uses a NamedRepositoryAdapter for persistence
 */
@Singleton
internal class FetchingUserIdProviderImpl @Inject constructor(
    private val userIdProvider: UserIdProviderImpl,
    @param:Named("userIdRepository") private val repository: NamedRepositoryAdapter<String>,
    private val logger: Logger,
    @param:Named("uuid") private val userIdGenerator: () -> String
) : UserIdStorage {
    /**
     * This subject belongs to userIdProvider, so values emitted here reach that provider's
     * subscribers too.
     */
    private val userIdSubject: BehaviorSubject<String> = userIdProvider.userIdSubject

    init {
        // A null result means no stored id, and newUserId then generates and stores one. An
        // existing id is only mirrored, not written back.
        repository.get().toOption().fold(
            {
                logger.d { "USER: not found, generating" }
                newUserId()
            }
        ) { existingUserId ->
            userIdProvider.userId = existingUserId
            userIdSubject.onNext(existingUserId)
        }
    }

    override fun setUserId(id: String) {
        logger.d { "USER: update to: $id" }
        repository.store(id)
        userIdProvider.userId = id
        userIdSubject.onNext(id)
    }

    /**
     * Reads the provider's in-memory field, not the repository.
     */
    override fun userId(): String = userIdProvider.userId

    internal fun newUserId() {
        logger.d { "USER: new user" }
        val userId = userIdGenerator()
        setUserId(userId)
    }

    /**
     * The subject replays the latest id to new subscribers, and distinctUntilChanged turns two
     * setUserId calls with the same id into a single emission.
     */
    override fun userIdObservable(): Observable<String> = userIdSubject.distinctUntilChanged()
}
