package ca.zenvazo.news.domain.util;

/**
 * Logging as the layers of the app see it: one call per level, with or without the throwable.
 */
public interface LogUtils {

    void i(String tag, String msg);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg, Throwable t);

    void d(String tag, String msg, Throwable t);

    void w(String tag, String msg, Throwable t);

    void e(String tag, String msg, Throwable t);
}
