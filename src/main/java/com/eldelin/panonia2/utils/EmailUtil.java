package com.eldelin.panonia2.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the mail app.
 */
public class EmailUtil {

    /**
     * Starts a new mail to addresses. NEW_TASK lets it start from a non-Activity context. Nothing
     * happens when no mail app is installed.
     */
    public static void openDefaultMailClient(Context context, String[] addresses) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
