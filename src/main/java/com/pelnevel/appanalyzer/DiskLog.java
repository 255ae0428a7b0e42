/*
 * Passes logging calls to the Android log and, for all but the exception overload, appends a
 * timestamped line to a shared in-memory buffer. writeLog appends that buffer to a file in the
 * app's files directory no more often than once a minute. initializeLogFile has to run before
 * anything reaches disk; until then entries keep piling up in the buffer. All state is static and
 * shared process-wide, and this code changes the buffer and write time only while logLock is held.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.PelnevelUtils;
import unnamed.PrefsLock;

@Instrumented
public class DiskLog {
    public static long lastWriteTime = 0;
    /**
     * Holds entries not yet written; it is cleared only after a successful write, so entries
     * survive a skipped or failed flush.
     */
    public static String logBuffer = "";

    public static File logFile;

    public static PrefsLock logLock = new PrefsLock();

    public static void d(String tag, String msg) {
        LogInstrumentation.d(tag, msg);
        writeLog("D", tag, msg);
    }

    public static void e(String tag, String msg) {
        LogInstrumentation.e(tag, msg);
        writeLog("E", tag, msg);
    }

    public static void i(String tag, String msg) {
        LogInstrumentation.d(tag, msg);
        writeLog("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        LogInstrumentation.w(tag, msg);
        writeLog("W", tag, msg);
    }

    public static void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
        writeLog("WTF", tag, msg);
    }

    /**
     * Goes to the Android log only; nothing is added to the disk buffer.
     */
    public static void e(String tag, Exception e) {
        LogInstrumentation.e(tag, e.toString());
    }

    public static void writeLog(String level, String tag, String message) {
        // For w("Net", "link down") an entry reads "<time> W/Net: link down" followed by a
        // newline.
        String logEntry = PelnevelUtils.formatDateTimeFromMillis(MonitorClock.now()) + " "
                + level + "/" + tag + ": " + message + "\n";
        try {
            logLock.acquire();
            try {
            logBuffer += logEntry;
            // the buffer is flushed to disk at most once a minute
            if (MonitorClock.now() - lastWriteTime > 60_000) {
                // While logFile is null, neither the buffer nor lastWriteTime is reset, so every
                // later call repeats this check and the buffer keeps growing.
                if( logFile == null) {
                    AppLog.d("DiskLog","LogFile is null");
                } else if (logFile != null) {
                    AppLog.d("DiskLog","Writing log to " + logFile.getAbsolutePath());
                    // createNewFile does nothing if the file exists, and the FileWriter opens in
                    // append mode, so earlier flushes are kept.
                    logFile.createNewFile();
                    FileWriter fileWriter = new FileWriter(logFile, true);
                    BufferedWriter writer = new BufferedWriter(fileWriter, 1024);
                    writer.write(logBuffer);
                    writer.close();
                    // Both resets come only after close succeeds; an exception from the write
                    // skips them and lands in the outer catch, leaving the buffer for the next
                    // flush.
                    lastWriteTime = MonitorClock.now();
                    logBuffer = "";
                } else {
                    AppLog.d("DiskLog","Can't write to " + logFile.getAbsolutePath());
                }
            }
            } finally {
                logLock.release();
            }
        } catch (Exception e) {
            AppLog.e("DiskLog", e.toString());
        }
    }

    public static void d(String tag, String subTag, String msg) {
        // For example d("Net", "Wifi", "up") logs "[Wifi]: up" under tag "Net".
        d(tag, "[" + subTag + "]: " + msg);
    }

    public static void e(String tag, String subTag, String msg) {
        e(tag, "[" + subTag + "]: " + msg);
    }

    public static void i(String tag, String subTag, String msg) {
        i(tag, "[" + subTag + "]: " + msg);
    }

    public static void v(String tag, String msg) {
        LogInstrumentation.v(tag, msg);
        writeLog("V", tag, msg);
    }

    public static void w(String tag, String subTag, String msg) {
        w(tag, "[" + subTag + "]: " + msg);
    }

    public static void wtf(String tag, String subTag, String msg) {
        wtf(tag, "[" + subTag + "]: " + msg);
    }

    public static void initializeLogFile(Context context) {
        AppLog.d("DiskLog","Initializing log file");
        // The file name is fixed inside getFilesDir(); no flush can write until this has run.
        logFile = new File( context.getFilesDir() + "/nr_log.txt");
        AppLog.d("DiskLog","Log file " + logFile.getAbsolutePath() + "initialized");
    }

}
