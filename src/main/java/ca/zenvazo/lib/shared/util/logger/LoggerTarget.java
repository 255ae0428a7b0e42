/*
 * Receives each logged event on the logger's worker thread for output.
 */
package ca.zenvazo.lib.shared.util.logger;

import androidx.annotation.NonNull;

public interface LoggerTarget
{
    void writeLogEvent(@NonNull LoggerEvent ALogEvent);
}
