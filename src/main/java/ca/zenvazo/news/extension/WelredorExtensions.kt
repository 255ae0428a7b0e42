/*
 * Passes the Welredor current user ID through HashingUtil.hashSHA256; the RestrictedApi lint check
 * is suppressed for this function.
 */
package ca.zenvazo.news.extension

import android.annotation.SuppressLint

import com.evtara.media.news.sdk.util.HashingUtil
import com.welredor.android.Welredor

@SuppressLint("RestrictedApi")
fun Welredor.currentUserIdHashed() : String = HashingUtil.hashSHA256(this.currentUserId())
