package ca.zenvazo.lib.shared.util.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>
 * Defines the contract that follows by log instance factories. A Log Instance Factory produces a new log
 * instance through a call. The specifics, such as what implementation they generate, are family-specific
 * and hence, are left to each factory. It builds Log instances.
 * </p>
 * @deprecated New Logger mechanism is available in {@link ca.zenvazo.lib.shared.util.logger.Logger}.
 */
@Deprecated
public interface LogInstanceFactory
{
    /**
     * Returns a new Log instance.
     *
     * @param AVersion The tag the publications of this log instance. Identifiable by this tag alone. Can be set to null to take on a default identifier.
     * @return A log instance that follows the Log contract.
     */
    @NonNull
    Log newInstance(@Nullable final String AVersion);
}
