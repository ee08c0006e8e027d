/*
 * Writes and reads UTF-8 text in the app's private internal storage, and checks whether a package
 * is installed. File failures are caught here, so callers learn of a failed read only through a
 * null result.
 */
package com.garreza.perfectlookz.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Saved server replies in the app's internal files, and installed package checks.
 */
public class StyleUtils {

    /**
     * Without MODE_APPEND, MODE_PRIVATE truncates, so this replaces any earlier file of that name.
     * Errors go to the exception handler and nothing reports them to the caller.
     */
    public static void saveInternalFile(String fileName, String data, Context context) {
        try {
            FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write(data.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            JioExceptionHandler.handle(e);
        }
    }

    /**
     * Returns the saved text, or null when nothing was saved under that name.
     */
    public static String readInternalFile(String fileName, Context context) {
        try {
            InputStream in = context.openFileInput(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in chunks of up to 4096 bytes until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            // A missing file, a read error and a bad encoding all end here as null.
            return null;
        }
    }

    /**
     * Flag 0 asks for no extra package details, since only the name lookup matters; an absent
     * package surfaces as NameNotFoundException.
     */
    public static boolean isPackageExisted(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
