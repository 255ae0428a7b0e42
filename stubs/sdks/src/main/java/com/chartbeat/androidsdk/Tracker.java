// Stand-in for the real-time audience tracker (not served by the registry). Its ping server can't
// be had: it keeps the account, the viewed page, its referrer, authors and sections, and whether
// the user interacted, from the calls it gets.
package com.chartbeat.androidsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracker {
    public static boolean DEBUG_MODE = false;

    private static String accountId;
    private static String domain;
    private static String viewId;
    private static String viewTitle;
    private static String referrer;
    private static boolean paused;
    private static boolean interacted;
    private static List<String> authors = Collections.emptyList();
    private static List<String> sections = Collections.emptyList();

    private Tracker() {}

    public static void setupTracker(String accountId, String domain, Context context) {
        setupTracker(accountId, domain, context, false);
    }

    public static void setupTracker(String accountId, String domain, Context context, Boolean usesLocation) {
        if (accountId == null || accountId.isEmpty() || domain == null || domain.isEmpty()) {
            throw new IllegalArgumentException("An account id and a domain are needed.");
        }
        Tracker.accountId = accountId;
        Tracker.domain = domain;
    }

    public static boolean isSetUp() { return accountId != null; }

    public static void trackView(Context context, String viewId, String viewTitle) {
        if (!isSetUp()) return;
        Tracker.viewId = viewId;
        Tracker.viewTitle = viewTitle;
        paused = false;
        interacted = false;
        authors = Collections.emptyList();
        sections = Collections.emptyList();
    }

    public static void userLeftView(String viewId) {
        if (viewId != null && viewId.equals(Tracker.viewId)) {
            Tracker.viewId = null;
            Tracker.viewTitle = null;
        }
    }

    public static void pauseTracker() { paused = true; }
    public static void userInteracted() { if (viewId != null) interacted = true; }
    public static void setAppReferrer(String referrer) { Tracker.referrer = referrer; }
    public static void setPushReferrer(String referrer) { Tracker.referrer = referrer; }
    public static void setAuthors(List<String> authors) { Tracker.authors = new ArrayList<>(authors); }
    public static void setSections(List<String> sections) { Tracker.sections = new ArrayList<>(sections); }

    public static String getViewId() { return viewId; }
    public static String getViewTitle() { return viewTitle; }
    public static String getReferrer() { return referrer; }
    public static boolean isPaused() { return paused; }
    public static boolean hasInteracted() { return interacted; }
    public static List<String> getAuthors() { return authors; }
    public static List<String> getSections() { return sections; }
}
