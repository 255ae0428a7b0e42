package ca.zenvazo.lib.shared.util.log;

import androidx.annotation.NonNull;

/**
 * <p>
 * Default implementation of a log instance factory. Instances of this factory implementation will return
 * new DefaultLog instances with the specified tag.
 * </p>
 * @deprecated New Logger mechanism is available in {@link ca.zenvazo.lib.shared.util.logger.Logger}.
 */
@Deprecated
class DefaultLogInstanceFactory implements LogInstanceFactory
{
    @NonNull
    @Override
    public Log newInstance(String tag)
    {
        // Each call creates a new DefaultLog, even for a tag already in use. Those instances are
        // equal() but keep separate target sets.
        return DefaultLog.newInstance(tag);
    }
}
