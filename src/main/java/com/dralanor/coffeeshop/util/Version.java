/*
 * Represents a dotted numeric version string and orders versions numerically, part by part. The
 * constructor accepts only digits separated by single dots; for any other input it logs an
 * assertion and throws a NullPointerException. current(context) reads the app's own version name
 * from the PackageManager once and caches it in a static field, and it is synchronized so that
 * concurrent first calls share one lookup. If the package lookup fails, it returns null and the
 * next call tries again.
 */
package com.dralanor.coffeeshop.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import unnamed.AssertionLogger;

@Instrumented
public class Version implements Comparable<Version> {

    // Cached so the PackageInfo is not fetched more than once
    public static Version current;

    public String versionName;

    public Version(String version) {
        if (version == null) {
            AssertionLogger.fail("Version can not be null");
            throw null;

        } else if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
            AssertionLogger.fail("Invalid version format");
            throw null;

        } else {
            this.versionName = version;
        }
    }

    public final String get() {
        return this.versionName;
    }

    // Current version from the PackageInfo
    public static synchronized Version current(Context context) {
        if (current == null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                current = new Version(packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                LogInstrumentation.e("Version", "package name not found", e);
            }
        }

        return current;
    }

    public boolean isAbove(Version that) {
        return this.compareTo(that) > 0;
    }

    public boolean isBelow(Version that) {
        return this.compareTo(that) < 0;
    }

    @Override
    public int compareTo(Version that) {
        if (that == null) {
            // Any version ranks above null, so isAbove(null) is true and isBelow(null) is false.
            return 1;
        }
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        // Missing trailing parts count as 0, so "1.2" and "1.2.0" compare equal, while "1.10" is
        // above "1.9" because 10 > 9.
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Version version = (Version) o;

        // Compares the raw strings, so "1.2" and "1.2.0" are unequal here even though compareTo
        // returns 0 for them.
        if (versionName != null ? !versionName.equals(version.versionName) : version.versionName != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return versionName != null ? versionName.hashCode() : 0;
    }
}
