/*
 * Declares how screens report fatal errors, retryable errors with retry and cancel callbacks, and
 * warnings, each with optional message text.
 */
package ca.zenvazo.news.util.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.functions.Action;

public interface MessageDelegate {
    void showFatalErrorMessage(@Nullable String message);

    void showErrorMessage(@Nullable String message,
                          @NonNull Action retryAction,
                          @NonNull Action cancelAction);

    void showWarningMessage(@Nullable String message);
}
