/*
 * Reports to callers, through a content provider, whether the SDK may run. attachInfo checks the
 * manifest authority first and only then lets the framework finish attaching, which is when
 * onCreate sets up the traffic preferences. query later reads those preferences without a context.
 * It answers every query with the same one-row cursor. The insert, update, delete and getType
 * methods store and return nothing.
 */
package com.pelnevel.appanalyzer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import unnamed.AppLog;
import unnamed.BindingErrorReporter;
import unnamed.CoroutineErrors;
import unnamed.PelnevelUtils;

/**
 * Initializes the SDK preferences and reports whether the SDK is enabled
 */
public class PelnevelSDKProvider extends ContentProvider {

    @Override
    public void attachInfo(Context context, ProviderInfo info) {

        if (info != null) {
            AppLog.d(PelnevelSDKProvider.class.getSimpleName(), info.authority);
            // An authority equal to the library's own name means the app's manifest kept the
            // library default, so the provider is not attached and an error is reported instead.
            if ("com.pelnevel.appanalyzerlib.PelnevelSDKProvider".equals(info.authority)) {
                CoroutineErrors.report("Incorrect provider authority in manifest. Most likely due to a missing applicationId variable in application's build.gradle.");
            } else {
                // Only this branch attaches the provider, and the framework calls onCreate from
                // here.
                super.attachInfo(context, info);
            }
        } else {
            BindingErrorReporter.report("PelnevelSDKProvider ProviderInfo cannot be null.");
        }
    }

    @Override
    public boolean onCreate() {
        PelnevelUtils.initTrafficPrefs(getContext());
        return true;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        AppLog.d(PelnevelSDKProvider.class.getSimpleName(), uri.getPath().toString());
        MatrixCursor cursor = new MatrixCursor(
                new String[]{
                        "enabled"
                });

        // The no-argument accessor depends on onCreate having already initialized the traffic
        // preferences.
        SharedPreferences pref = PelnevelUtils.getTrafficPrefs();

        boolean isAllowedToRun = pref.getBoolean("isAllowedToRun", false);
        boolean blacklisted = pref.getBoolean("blacklisted", false);


        // For example, allowed true and blacklisted false gives 1. Blacklisted true gives 0
        // whatever else is set. With both defaults (false, false) the result is 0.
        int enable = (isAllowedToRun && !blacklisted) ? 1 : 0;
        cursor.newRow().add(enable);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is written, so zero rows are reported as changed.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
