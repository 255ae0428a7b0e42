package ca.zenvazo.lib.shared.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ca.zenvazo.lib.shared.util.log.LogFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class provides useful methods related to the application flow.
 */
public class ApplicationUtil
{
    /**
     * Static helpers only, so no instances.
     */
    private ApplicationUtil()
    {
    }

    /**
     * This method returns the metadata specified in the app manifest.
     *
     * @param context The context
     * @return A Bundle containing the metadata specified in the app manifest.
     */
    public static Bundle getMetadata(Context context)
    {
        try
        {
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data entries.
            return applicationInfo.metaData;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            LogFactory.newInstance().e("This should never happen.", e);
            return null;
        }
    }

    /**
     * This method returns a new instance from a class name defined in metadata.
     *
     * @param context The context
     * @param metaDataName The metadata name.
     * @return new instance of the class.
     */
    public static Object newInstanceFromMetadata(Context context, String metaDataName)
    {
        // Returns null for missing metadata, a missing key or a failed instantiation. Each case is
        // logged, and callers must check for null.
        Bundle metadata = getMetadata(context);

        if (metadata == null)
        {
            LogFactory.newInstance().w("Metadata is not set, can not set auth provider.");
            return null;
        }

        String className = metadata.getString(metaDataName);

        if (className == null)
        {
            LogFactory.newInstance().w(metaDataName + " not set in metadata.");
            return null;
        }

        // A null result is treated as an invalid class name in the metadata.
        Object instance = ReflectionUtil.createInstance(className, null, null);

        if (instance == null)
        {
            LogFactory.newInstance().e(metaDataName + " is invalid.");
            return null;
        }

        return instance;
    }

    /**
     * This method gets an activity from a context
     *
     * @param context The context.
     * @return The activity, null if the context is not an activity.
     */
    public static Activity getFromContext(Context context)
    {
        // Walks the ContextWrapper chain. Activity is itself a ContextWrapper, so it is checked
        // inside the loop. An application context reaches a non-wrapper base and yields null.
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * This method obtains the current app version.
     *
     * @param context The context.
     * @return The current app version. "unknown" will be returned on error.
     */
    public static String getAppVersion(Context context)
    {
        try
        {
            // versionName can be null when the manifest sets none, and that null is returned as
            // is.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return "unknown";
        }
    }

    public static boolean isTelevision(Context context)
    {
        // The mask keeps only the UI mode type bits, so night mode bits do not affect the
        // comparison.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static void runOnUiThread(Runnable runnable)
    {
        // On the main thread the runnable runs before this method returns. From any other thread
        // it is queued and runs later.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
        else
        {
            runnable.run();
        }
    }

    public static String getAsset(Context context, String filePath)
    {
        InputStream is = null;

        try
        {
            is = context.getAssets().open(filePath);
            return StringUtil.inputStreamToString(is);
        }
        catch (IOException e)
        {
            LogFactory.newInstance().e("Failed to read asset " + filePath + ": " + e.getMessage());
            return null;
        }
        finally
        {
            // Closed on both the success and failure paths. A close failure is ignored because the
            // content was already read or the error already logged.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException ignore)
                {
                }
            }
        }
    }

    /**
     * This method returns if the activity currently exists and is running.
     *
     * @param activity The activity to be checked.
     * @return True if the activity exists and is running, false otherwise.
     */
    public static boolean isActivityRunning(Activity activity)
    {
        // The null check comes first, so a null activity returns false without a call.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * This method returns if the app is set to run as tablet.
     *return True if is tablet, false if is not tablet.
     * */
    public static boolean isTablet(Context context)
    {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }
}
