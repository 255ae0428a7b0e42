/*
 * Prints log messages to standard output, one line per call, as a level letter (I, D, W or E), a
 * slash, the tag, a colon and the message. The overloads taking a Throwable add a newline and only
 * the throwable's message, not its stack trace. Callers share the single INSTANCE because the
 * constructor is private.
 */
package ca.zenvazo.news.domain.util.implementation;

import ca.zenvazo.news.domain.util.LogUtils;

public class SystemLogUtils implements LogUtils {

    public static final LogUtils INSTANCE = new SystemLogUtils();

    private SystemLogUtils(){}

    @Override
    public void i(String tag, String msg) {
        System.out.println("I/" + tag + ": " + msg);
    }

    @Override
    public void d(String tag, String msg) {
        System.out.println("D/" + tag + ": " + msg);
    }

    @Override
    public void w(String tag, String msg) {
        System.out.println("W/" + tag + ": " + msg);
    }

    @Override
    public void e(String tag, String msg) {
        System.out.println("E/" + tag + ": " + msg);
    }

    @Override
    public void i(String tag, String msg, Throwable t) {
        // A null t throws NullPointerException, and a null throwable message prints as the text
        // null.
        System.out.println("I/" + tag + ": " + msg + "\n" + t.getMessage());
    }

    @Override
    public void d(String tag, String msg, Throwable t) {
        System.out.println("D/" + tag + ": " + msg + "\n" + t.getMessage());
    }

    @Override
    public void w(String tag, String msg, Throwable t) {
        System.out.println("W/" + tag + ": " + msg + "\n" + t.getMessage());
    }

    @Override
    public void e(String tag, String msg, Throwable t) {
        System.out.println("E/" + tag + ": " + msg + "\n" + t.getMessage());
    }
}
