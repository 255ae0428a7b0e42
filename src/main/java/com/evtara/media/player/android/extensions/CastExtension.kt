/*
 * Bridges Google Cast APIs into coroutines. Play Services Tasks are awaited through a completion
 * listener, and the shared CastContext is fetched asynchronously. The current session's media
 * client is then queried for connection state or watched for content id changes. Every helper
 * accepts a null CastContext and answers null or false.
 */
package com.evtara.media.player.android.extensions

import android.content.Context
import androidx.annotation.MainThread
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter

/**
 * Resumes once from the completion listener. Success yields the result, cancellation maps to
 * CancellationException, and a failure without an exception becomes a RuntimeException.
 */
internal suspend fun <T> Task<T>.awaitTask(): T = suspendCoroutine { cont ->
    addOnCompleteListener {
        if (it.isSuccessful) {
            cont.resume(it.result)
        } else if (it.isCanceled) {
            cont.resumeWithException(CancellationException())
        } else {
            cont.resumeWithException(it.exception ?: RuntimeException("Unknown task exception"))
        }
    }
}

private suspend fun getSharedCastContext(context: Context): CastContext? {
    // A new single-thread executor is created on every call and passed to getSharedInstance for
    // its initialization work.
    val threadPoolExecutor = Executors.newSingleThreadExecutor()
    return CastContext.getSharedInstance(context, threadPoolExecutor).awaitTask()
}

fun CastContext?.getCurrentMediaContentId(): String? {
    return this?.sessionManager?.currentCastSession?.remoteMediaClient?.mediaInfo?.contentId
}

fun CastContext?.isSessionConnected(): Boolean {
    return this?.sessionManager?.currentCastSession?.isConnected == true
}

@MainThread
suspend fun Context.isCastConnected(): Boolean {
    return getSharedCastContext(this).isSessionConnected()
}

@MainThread
internal fun onCastContentIdChanged(context: Context): Flow<String> = callbackFlow {
    val castContext: CastContext? = getSharedCastContext(context)

    val callback = object : RemoteMediaClient.Callback() {
        override fun onMetadataUpdated() {
            castContext?.getCurrentMediaContentId()?.let { trySend(it) }
        }
    }

    with(castContext) {
        val currentMediaClient = this?.sessionManager?.currentCastSession?.remoteMediaClient
        currentMediaClient?.registerCallback(callback)
    }

    awaitClose {
        // Looks the session up again, so it targets whichever client is current when collection
        // stops.
        castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.unregisterCallback(callback)
    }
}.filter { it.isNotEmpty() }
