package ca.zenvazo.lib.shared.util.log;

import androidx.annotation.NonNull;

/**
 * <p>
 * Defines the contract followed by log targets. A Log Target is a component that is affected when a logging
 * event occurs.
 * </p>
 * @deprecated New Logger mechanism is available in {@link ca.zenvazo.lib.shared.util.logger.Logger}.
 */
@Deprecated
public interface LogTarget
{
    /**
     * Writes a logged event to the targets's destination. The logged event can be sent to files, systemlogs, online, etc..
     * It depends on the target and the selected implementation.
     *
     * @param ALogEvent The log event with all the information associated with the logged event.
     */
    void writeLogEvent(@NonNull LogEvent ALogEvent);
}
