package ca.zenvazo.lib.shared.util.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;

/**
 * <p>
 * The factory used to obtain Log instances from. If no instance factory has been set, a default one
 * is used.
 * </p>
 * @deprecated New Logger mechanism is available in {@link ca.zenvazo.lib.shared.util.logger.Logger}.
 */
@Deprecated
public class LogFactory
{
    // FIELDS =========================================================================================================

    private static LogInstanceFactory logInstanceFactory;               ///< The factory used to generate the actual log instances.

    // PUBLIC STATIC METHODS ========================================================================================

    public static void init()
    {
        // Replaces any factory set earlier through setLogInstanceFactory with the default one.
        logInstanceFactory = new DefaultLogInstanceFactory();
    }

    @NonNull
    public static Log newInstance()
    {
        // The cast selects the String overload. The chosen factory decides what a null tag
        // becomes; DefaultLog uses its default tag.
        return newInstance((String) null);
    }

    @NonNull
    public static Log newInstance(@Nullable final String ATag)
    {
        // Check if the factory has been initialized. Otherwise, initialize it with a default one: DefaultLogInstanceFactory.
        if (logInstanceFactory == null)
            logInstanceFactory = new DefaultLogInstanceFactory();

        // Every call asks the factory for a log. With the default factory this is a new DefaultLog
        // each time.
        return logInstanceFactory.newInstance(ATag);
    }

    // SETTERS ======================================================================================================

    public static void setLogInstanceFactory(@NonNull final LogInstanceFactory AFactory)
    {
        // Validate.
        if (AFactory == null)
            throw new BMNullArgumentException("factory can not be null.");

        // Configure the factory.
        LogFactory.logInstanceFactory = AFactory;
    }
}
