package ca.zenvazo.news.domain.util.implementation;

import ca.zenvazo.news.domain.util.LogUtils;

/**
 * LogUtils that drops every message.
 */
public class EmptyLogUtils implements LogUtils {

    public static final LogUtils INSTANCE = new EmptyLogUtils();

    private EmptyLogUtils() {}

    @Override
    public void i(String tag, String msg) {}

    @Override
    public void d(String tag, String msg) {}

    @Override
    public void w(String tag, String msg) {}

    @Override
    public void e(String tag, String msg) {}

    @Override
    public void i(String tag, String msg, Throwable t) {}

    @Override
    public void d(String tag, String msg, Throwable t) {}

    @Override
    public void w(String tag, String msg, Throwable t) {}

    @Override
    public void e(String tag, String msg, Throwable t) {}
}
