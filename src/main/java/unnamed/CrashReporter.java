/*
 * Handles uncaught exceptions. When InternalSettings.saveExceptions is on, the throwable's stack
 * trace is logged and written to a timestamped file under the app's files directory, as a JSON
 * report that also holds device make, model, time and API level. Otherwise only its toString is
 * logged. uncaughtException calls handleException, which calls writeErrorFile, which builds the
 * report through buildReport and putSafe.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.pelnevel.appanalyzer.InternalSettings;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
   /**
    * Supplies getFilesDir for the report location, so it must be non-null before writeErrorFile
    * runs.
    */
   public Context context;
   public final String tag = "ExceptionHandler";

   public CrashReporter(Context context) {
      this.context = context;
   }

   /**
    * A null field, such as a missing model string, leaves its key out, because a JSONObject put
    * with a null value stores nothing.
    */
   public final String buildReport(String error) {
      JSONObject report = new JSONObject();
      this.putSafe(report, "manufacturer", Build.MANUFACTURER);
      this.putSafe(report, "device", Build.MODEL);
      this.putSafe(report, "time", Long.toString(MonitorClock.currentTime()));
      this.putSafe(report, "sdkVersion", "2.7.0-b.3.6-with-id-no-bg");
      this.putSafe(report, "androidVersion", Integer.toString(Build.VERSION.SDK_INT));
      this.putSafe(report, "error", error);
      return JSONObjectInstrumentation.toString(report);
   }

   public final void handleException(Throwable throwable) {
      AppLog.debug("ExceptionHandler", "Caught uncaught exception");
      if (InternalSettings.saveExceptions) {
         this.writeErrorFile(throwable);
      } else {
         AppLog.warn("ExceptionHandler", "Exception: " + throwable.toString());
      }

   }

   /**
    * Swallows any exception from put, so one bad field cannot stop the rest of the report.
    */
   public final void putSafe(JSONObject object, String key, String value) {
      try {
         object.put(key, value);
      } catch (Exception ignored) {
      }

   }

   public final void writeErrorFile(Throwable throwable) {
      // The error_reports directory is not created here. If it is absent, createNewFile throws, a
      // warning is logged and no report is written.
      File file = new File(this.context.getFilesDir() + "/pelnevel_qoe_monitor/error_reports/", "error_" + MonitorClock.fileTimestamp() + ".json");
      boolean created;
      if (!file.exists()) {
         try {
            created = file.createNewFile();
         } catch (Exception e) {
            AppLog.warn("ExceptionHandler", "Failed to create error file: " + e.toString());
            return;
         }
      } else {
         // An existing file with the same timestamped name is overwritten.
         created = true;
      }

      if (created) {
         try {
            FileOutputStream stream = new FileOutputStream(file);
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            String stackTrace = writer.toString();
            AppLog.error("ExceptionHandler", stackTrace);
            stream.write(this.buildReport(stackTrace).getBytes());
            stream.close();
         } catch (Exception e) {
            AppLog.warn("ExceptionHandler", "Failed to write error file: " + e.toString());
         }

      }
   }

   @Override
   public void uncaughtException(Thread thread, Throwable throwable) {
      if (InternalSettings.saveExceptions) {
         this.handleException(throwable);
      } else {
         AppLog.error("ExceptionHandler", "Exception: " + throwable.toString());
      }

   }
}
