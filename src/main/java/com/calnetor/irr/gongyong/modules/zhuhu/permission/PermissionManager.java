/*
 * Checks and requests Android runtime permissions for a caller that must be an Activity or an
 * androidx Fragment. hasPermissions reports whether every listed permission is granted, and it
 * picks the check API by the app's target SDK, read from its package info. requestPermissions
 * first asks whether a rationale should be shown for any permission. If so, it shows a
 * non-cancelable dialog: the positive button issues the request, and the negative button calls
 * PermissionListener.onPermissionRequestRejected. Otherwise it issues the request at once. Every
 * request uses PermissionConstant.RUNTIME_PERMISSION as its request code, and the grant results go
 * back to the caller, not to this class.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class PermissionManager {

    /**
     * has permissions
     *
     * @param context     context
     * @param permissions permissions
     * @return boolean
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // The target SDK is looked up again on each call and is not cached.
        int mTargetSdk = getTargetSdkVersion(context);

        boolean flag;
        for (String p : permissions) {
            // Targets of 23 or higher use ContextCompat; lower targets use PermissionChecker,
            // which can also count a permission revoked through app ops as denied.
            if (mTargetSdk >= 23) {
                // 0 is PackageManager.PERMISSION_GRANTED, and any other result counts as not
                // granted.
                flag = (ContextCompat.checkSelfPermission(context, p) == 0);
            } else {
                flag = (PermissionChecker.checkSelfPermission(context, p) == 0);
            }

            // Returns false on the first denied permission. An empty permissions array never
            // enters the loop, so it yields true.
            if (!flag) {
                return false;
            }
        }

        return true;
    }

    /**
     * get app target version
     *
     * @param context context
     * @return version code
     */
    public static int getTargetSdkVersion(Context context) {
        // 21 is the value returned if the package lookup throws NameNotFoundException, and it
        // sends hasPermissions down the PermissionChecker branch.
        int mTargetSdk = 21;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            mTargetSdk = packageInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mTargetSdk;
    }

    /**
     * request permissions
     *
     * @param caller            caller
     * @param listener          listener
     * @param rationale         rationale
     * @param perms             perms
     */
    public static void requestPermissions(Object caller, PermissionListener listener, String rationale, String... perms){
        // Uses the platform's stock OK and Cancel strings as the rationale dialog's button labels.
        requestPermissions(caller, listener, rationale, android.R.string.ok, android.R.string.cancel, perms);
    }

    /**
     * request permissions
     *
     * @param caller            caller
     * @param listener          listener
     * @param rationale         rationale
     * @param positiveButton    positiveButton resId
     * @param negativeButton    negativeButton resId
     * @param perms             perms
     */
    private static void requestPermissions(final Object caller,
                                          final PermissionListener listener,
                                          String rationale,
                                          int positiveButton,
                                          int negativeButton,
                                          final String... perms) {
        // Throws IllegalArgumentException before any dialog or request if the caller is neither an
        // Activity nor a Fragment.
        checkCallingObjectSuitability(caller);

        boolean shouldShowRationale = false;
        for (String perm : perms) {
            // Short-circuit OR stops querying once one permission wants a rationale. For example,
            // with perms {A, B} where A wants one, B is never queried, and the single dialog then
            // covers both.
            shouldShowRationale = shouldShowRationale
                    || shouldShowRequestPermissionRationale(caller, perm);
        }

        if (shouldShowRationale) {
            // The dialog is attached to the host Activity; for a Fragment this is its
            // getActivity().
            AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity(caller))
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // The positive button requests the whole perms array, including
                            // permissions that needed no rationale.
                            executePermissionsRequest(caller, perms, PermissionConstant.RUNTIME_PERMISSION);
                        }
                    })
                    .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // Declining the rationale sends no system request, so this callback is
                            // the caller's only signal. The listener is dereferenced only on this
                            // path.
                            listener.onPermissionRequestRejected();
                        }
                    })
                    .create();
            mAlertDialog.show();
            VdsAgent.showDialog((Dialog) mAlertDialog);
        } else {
            // Without a rationale the request goes straight out, and the listener is never called.
            executePermissionsRequest(caller, perms, PermissionConstant.RUNTIME_PERMISSION);
        }
    }

    /**
     * should show request permissions
     *
     * @param caller     caller
     * @param perm       perm
     * @return boolean
     */
    private static boolean shouldShowRequestPermissionRationale(Object caller, String perm) {
        // Fragment here is the androidx class; a platform android.app.Fragment matches neither
        // branch and has already been rejected by checkCallingObjectSuitability.
        if (caller instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) caller, perm);
        } else if (caller instanceof Fragment) {
            return ((Fragment) caller).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }

    /**
     * Request the{@code permissions} for the giving {@code caller}
     *
     * @param caller      caller
     * @param perms       perms
     * @param requestCode requestCode
     */
    private static void executePermissionsRequest(Object caller, String[] perms, int requestCode) {
        // Repeats the caller check, so the dialog's positive button also fails fast on an
        // unsuitable caller.
        checkCallingObjectSuitability(caller);

        if (caller instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) caller, perms, requestCode);
        } else if (caller instanceof Fragment) {
            ((Fragment) caller).requestPermissions(perms, requestCode);
        }
    }

    /**
     * Get the{@link Activity} associated with the calling object.
     */
    private static Activity getActivity(Object caller) {
        if (caller instanceof Activity) {
            return (Activity) caller;
        } else if (caller instanceof Fragment) {
            // Returns null for a Fragment that is not attached to an Activity.
            return ((Fragment) caller).getActivity();
        }
        return null;
    }

    /**
     * Check the calling object is Fragment or Activity
     */
    private static void checkCallingObjectSuitability(Object caller) {
        // Check that the caller is a activity or a fragment
        if (!(caller instanceof Fragment)
                && !(caller instanceof Activity)) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
    }

    /**
     * Reports only that the rationale dialog was declined; the outcome of the system prompt does
     * not pass through it.
     */
    public interface PermissionListener {
        void onPermissionRequestRejected();
    }
}
