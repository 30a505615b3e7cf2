/*
 * Static helpers that each build one Intent and start it from the given Activity: a store page
 * found by package id, a mailto message, a web page, and a plain-text share. A version lookup
 * needs only a Context. None of them keeps state. The mail address and the policy Uri come from
 * string resources, so they can change without touching this code.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

/**
 * The settings screen's actions: version, store page, e-mail to the developer, privacy policy and
 * sharing the app.
 */
public class AppUtils {

    /**
     * The versionName of this app, or "" when the package manager does not know it.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flags 0 asks for no extra package data, since only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Does the same as checkAppVersion; both go through openStorePage.
     */
    public static void rateApp(Activity activity) {
        openStorePage(activity);
    }

    /**
     * Opens the app's store page, where a newer version shows as an update.
     */
    public static void checkAppVersion(Activity activity) {
        openStorePage(activity);
    }

    public static void sendEmail(Activity activity, String subject, String body) {
        // ACTION_SENDTO with a mailto Uri lets only mail apps answer. Subject and body travel as
        // extras rather than inside the Uri, so they need no escaping.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    public static void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }

    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The shared text is the app name, a newline, then the store's web link for this package.
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        share.setType("text/plain");
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.app_name)));
    }

    private static void openStorePage(Activity activity) {
        // A store app answers the market scheme. When no app handles it, startActivity throws
        // ActivityNotFoundException, which reaches the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
