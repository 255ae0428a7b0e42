/*
 * Static helpers for the player library. They read cast and root-detection switches from app
 * metadata, build a display title from video metadata, and parse or format dates with
 * SimpleDateFormat to check live windows and countdowns. Each date method creates its own
 * SimpleDateFormat in the Canadian locale.
 */
package ca.zenvazo.lib.vidi.player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Common utility class for functions in the player library
 */
public class PlayerUtil {

  /**
   * The Z letter matches an RFC 822 offset such as -0500, not a literal "Z".
   */
  public static final String DATE_PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ";

  public static boolean isPlayServicesConnected(Context context) {
    GoogleApiAvailability googleAPIAvailability = GoogleApiAvailability.getInstance();
    int resultCode = googleAPIAvailability.isGooglePlayServicesAvailable(context);
    return resultCode == ConnectionResult.SUCCESS;
  }

  /**
   * Settings are checked in order: a television always returns false, then the metadata key
   * decides, then an Activity's intent extra "is_cast_enabled". Casting defaults to true if none
   * of these applies.
   */
  public static boolean isChromecastEnabled(Context context) {
    Bundle meta = ApplicationUtil.getMetadata(context);
    Boolean isChromecastEnabled = false;

    if (ApplicationUtil.isTelevision(context)) {
      return false;
    }

    if (meta != null && meta.containsKey("ca.zenvazo.lib.CAST_ENABLED")) {
      isChromecastEnabled = meta.getBoolean("ca.zenvazo.lib.CAST_ENABLED");
    } else if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.getIntent() != null) {
        isChromecastEnabled =
            ((Activity) context).getIntent().getBooleanExtra("is_cast_enabled", true);
      } else {
        isChromecastEnabled = true;
      }
    } else {
      isChromecastEnabled = true;
    }

    return isChromecastEnabled;
  }

  public static boolean isRootDetectionEnabled(Context context) {
    Bundle meta = ApplicationUtil.getMetadata(context);
    // The ternary binds after &&, so the default is true whenever the metadata is missing or lacks
    // the key.
    Boolean isRootDetectionEnabled =
        (meta != null)
            && meta.containsKey("ca.zenvazo.lib.common.security.ROOT_DETECTION_ENABLED")
            ? meta.getBoolean("ca.zenvazo.lib.common.security.ROOT_DETECTION_ENABLED")
            : true;
    return isRootDetectionEnabled;
  }

  public static String formatVideoTitle(Context context, VideoMetadata videoMetadata) {
    Resources resources = context.getResources();
    String contentTitle;
    String mediaType = videoMetadata.getMediaType();
    // A null media type is turned into "" because switching on a null String throws
    // NullPointerException.
    if (mediaType == null) {
      mediaType = "";
    }
    switch (mediaType) {
      case "episode":
        // Episode titles fill the format string with show name, season, episode number and episode
        // name, in that order.
        contentTitle =
            resources.getString(
                R.string.bml_player_control_show_title,
                videoMetadata.getShowName(),
                videoMetadata.getSeason(),
                videoMetadata.getEpisode(),
                videoMetadata.getEpisodeName());
        break;
      case "stream":
        String programName = videoMetadata.getShowName();
        if (!TextUtils.isEmpty(programName)) {
          // The localised "live on" pattern is fetched for the content language, and the program
          // name is then placed into it.
          String programInfo = ContextKt.getText(context,
              R.string.bml_player_control_Live_on,
              videoMetadata.getContentLanguage());
          contentTitle = String.format(
              programInfo,
              programName);
        } else {
          contentTitle = ContextKt.getText(context, R.string.bml_player_control_live,
            videoMetadata.getContentLanguage());
        }
        break;
      default:
        // Unknown or empty media types fall back to the show name, which may itself be null.
        contentTitle = videoMetadata.getShowName();
        break;
    }
    return contentTitle;
  }

  /**
   * Returns <code>true</code> if current time falls in between start and end times, inclusively.
   *
   * @param startTime   String representation of a start time in the given date pattern
   * @param endTime     String representation of end time in the given date pattern
   * @param datePattern pattern used to parse the start and end times
   * @return boolean indicating if current time falls between two given periods
   */
  public static boolean isTimeWithin(String startTime, String endTime, String datePattern)
      throws ParseException {
    Date startDateTime = getDate(startTime, datePattern);
    Date endDateTime = getDate(endTime, datePattern);
    // The locale does not change the instant that is returned, only the calendar's fields.
    Date currentDate = Calendar.getInstance(Locale.CANADA).getTime();

    // return false if start and end date are the same
    return !startDateTime.equals(endDateTime)
        && ((startDateTime.equals(currentDate) || startDateTime
        .before(currentDate)) && (endDateTime.equals(currentDate) || endDateTime
        .after(currentDate)));
  }

  public static long timeTillNextShow(String eta, String datePattern) throws ParseException {
    Date nextEpsiodeTime = getDate(eta, datePattern);
    Date currentDate = Calendar.getInstance(Locale.getDefault()).getTime();
    // Integer division truncates toward zero before 1 is added: 90500 ms ahead gives 91, 500 ms
    // past gives 1, and 1500 ms past gives 0.
    return ((nextEpsiodeTime.getTime() - currentDate.getTime()) / 1000) + 1L;
  }

  public static String getDateAsString(Date date, String datePattern) {
    // A null date or an empty pattern yields null rather than an exception.
    if (date != null && !TextUtils.isEmpty(datePattern)) {
      SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.CANADA);
      return sdf.format(date);
    }
    return null;
  }

  public static Date getDate(String dateTime, String datePattern) throws ParseException {
    // A fresh formatter is made on each call because SimpleDateFormat is not thread-safe; parse
    // reads only a leading match and throws ParseException when none is found.
    SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.CANADA);
    return sdf.parse(dateTime);
  }

}
