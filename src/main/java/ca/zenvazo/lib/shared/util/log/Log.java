package ca.zenvazo.lib.shared.util.log;

import androidx.annotation.NonNull;

/**
 * A tagged log: its messages, at five levels, go to the log targets added to it.
 */
@Deprecated
public interface Log
{
    boolean addLogTarget(@NonNull LogTarget ALogTarget);

    boolean removeLogTarget(@NonNull LogTarget ALogTarget);

    void v(String AMessage);

    void d(String AMessage);

    void d(String AMessage, Throwable AError);

    void i(String AMessage);

    void w(String AMessage);

    void w(String AMessage, Throwable AError);

    void e(String AMessage);

    void e(String AMessage, Throwable AError);
}
