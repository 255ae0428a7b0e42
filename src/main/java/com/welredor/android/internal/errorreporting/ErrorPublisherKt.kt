/*
 * Maps a stored error row to the request body of the errors API, copying fields one to one except
 * the stack trace. The stack trace is split on newlines into a list of lines, and a null trace
 * stays null.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity

internal fun ErrorEntity.toReportBody(): ErrorReportBody =
    ErrorReportBody(
        platform = platform,
        sdkVersion = sdkVersion,
        qlRuntimeVersion = qlRuntimeVersion,
        welredorJsSdkVersion = welredorJavascriptVersion,
        timestamp = timeStamp,
        userId = userId,
        errorMessage = errorMessage,
        stackTrace = stackTrace?.split("\n"),
        additionDetails = additionDetails,
        hostApp = hostApp,
        device = device
    )
