/*
 * Provides static accessors, through AbsPreferenceHelper's getPreference and setPreference, for
 * three preference keys: a SUBID string, the last decision state and that state's timestamp. The
 * state is stored as its toString form and read back with OptIn.DecisionState.from. When no state
 * is stored, getLastDecisionState returns UNDECIDED. setLastDecisionState writes the timestamp and
 * the state together, and resetLastDecisionState clears both, so the two keys move as a pair.
 */
package ca.zenvazo.optinlibrary.helpers;

import android.content.Context;

import ca.zenvazo.optinlibrary.OptIn;
import ca.zenvazo.optinlibrary.common.utils.AbsPreferenceHelper;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException;

public final class PreferenceHelper extends AbsPreferenceHelper {

    public static final String TAG = LogUtils.makeLogTag(PreferenceHelper.class);

    /**
     * This returns null when no SUBID has been stored.
     */
    public static String getSubId(Context context) {
        return getPreference(context, "SUBID", null);
    }

    public static void setSubId(Context context, String subId) {
        LogUtils.LOGD(TAG, "setSubId() called with: subId = [" + subId + "]");
        setPreference(context, "SUBID", subId);
    }

    /**
     * A null stored value, either never set or after a reset, is turned into an
     * InvalidDecisionStateException so it shares the catch path. That path logs the error and
     * returns UNDECIDED. An InvalidDecisionStateException thrown by DecisionState.from gets the
     * same handling; other runtime exceptions propagate.
     */
    public static OptIn.DecisionState getLastDecisionState(Context context) {
        LogUtils.LOGD(TAG, "getLastDecisionState() called with: context = [" + context + "]");
        OptIn.DecisionState lastDecisionState;

        try {
            String lastDecisionStateString = getPreference(context, "LAST_DECISIONSTATE", null);
            if (lastDecisionStateString != null){
                lastDecisionState = OptIn.DecisionState.from(lastDecisionStateString);
            } else {
                throw new InvalidDecisionStateException("Value in preference is null");
            }

        } catch (InvalidDecisionStateException e) {
            LogUtils.LOGE(TAG, "getLastDecisionState: " + e.getMessage(), e);
            lastDecisionState = OptIn.DecisionState.UNDECIDED;
            LogUtils.LOGD(TAG, "getLastDecisionState: " + "Returning = [" + lastDecisionState + "]");
        }

        return lastDecisionState;
    }

    /**
     * The timestamp is taken once and written before the state. lastDecisionState must be non-null
     * because toString is called on it.
     */
    public static void setLastDecisionState(Context context,
                                            OptIn.DecisionState lastDecisionState) {
        long currentTimestamp = System.currentTimeMillis();
        setPreference(context, "LAST_DECISIONSTATE_TIMESTAMP", currentTimestamp);
        setPreference(context, "LAST_DECISIONSTATE", lastDecisionState.toString());

        LogUtils.LOGD(TAG, "setLastDecisionState() " +
                "called with: context = [" + context + "]" +
                ", decisionState = [" + lastDecisionState + "]" +
                ", currentTimestamp = [" + currentTimestamp + "]");
    }

    /**
     * This returns 0 both when no state was ever saved and after resetLastDecisionState, so
     * callers cannot tell those two cases apart.
     */
    public static long getLastDecisionStateTimestamp(Context context) {
        long lastDecisionStateTimestamp = getPreference(
                context,
                "LAST_DECISIONSTATE_TIMESTAMP",
                0L
        );
        LogUtils.LOGD(TAG, "getLastDecisionStateTimestamp() " +
                "called with: context = [" + context + "]" +
                " - Returning = [" + lastDecisionStateTimestamp + "]");
        return lastDecisionStateTimestamp;
    }

    /**
     * This stores null for the state and 0 for the timestamp, the same values the getters use as
     * defaults when a key is absent.
     */
    public static void resetLastDecisionState(Context context) {
        LogUtils.LOGD(TAG, "resetLastDecisionState() called with: context = [" + context + "]");
        setPreference(context, "LAST_DECISIONSTATE", null);
        setPreference(context, "LAST_DECISIONSTATE_TIMESTAMP", 0L);
    }
}
