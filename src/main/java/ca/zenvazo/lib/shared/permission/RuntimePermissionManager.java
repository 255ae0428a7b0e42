package ca.zenvazo.lib.shared.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.legacy.app.FragmentCompat;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.AppCompatUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Manager for managing simultaneous request by Activity
 */
@SuppressWarnings("deprecation")
public class RuntimePermissionManager extends Fragment {

    /**
     * Receives the permissions that were not granted. An empty set means all were granted, and
     * null means the system returned no results.
     */
    public interface RequestCallback {
        void onRequestPermissionResult(Set<String> deniedPermissions);
    }

    /**
     * Called once the fragment is attached. Only then does getActivity() return the host, which
     * the permission checks require.
     */
    public interface OnManagerReady {
        void ready(final RuntimePermissionManager manager);
    }

    /**
     * Only one request is tracked at a time. A new request overwrites the callback and request
     * code, so a result for an earlier request code is then ignored.
     */
    private RequestCallback requestCallback = null;
    private OnManagerReady onManagerReady = null;
    private int requestCode = 0;

    /**
     * Factory method for creating an instance of RuntimePermissionManager
     *
     * @param callerActivity the host Activity
     * @param onManagerReady the listener. It will be called when the manager is ready
     *
     * @return the new manager instance
     */
    public static RuntimePermissionManager createInstance(final Activity callerActivity,
        final OnManagerReady onManagerReady) {
        final RuntimePermissionManager instance = new RuntimePermissionManager();
        instance.onManagerReady = onManagerReady;

        //Add the fragment to avoid direct dependency with the calling activity
        final FragmentManager fm = callerActivity.getFragmentManager();
        // The add is committed asynchronously, so the returned instance is not yet attached.
        // Checking or requesting right away throws ActivityNotReadyException, so wait for
        // onManagerReady. The random UUID tag keeps several managers on one activity from sharing
        // a tag.
        fm
            .beginTransaction()
            .add(instance, UUID.randomUUID().toString())
            .commit();

        return instance;
    }

    public static RuntimePermissionManager createInstance(final Activity callerActivity) {
        return createInstance(callerActivity, null);
    }

    /**
     * On API 23 and up, the framework's onAttach(Context) also calls onAttach(Activity). The SDK
     * check there keeps onAttachToContext from running twice.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * Handles attachment on API levels below 23, where onAttach(Context) is not called.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * onManagerReady is cleared after the call, so ready fires at most once even if the fragment
     * attaches again.
     */
    private void onAttachToContext(final Context context) {
        if (onManagerReady != null) {
            onManagerReady.ready(this);
            onManagerReady = null;
        }
    }

    /**
     * Internal callback able to process the requested actions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other code are ignored, including the 0 left by resetManagerStatus.
        // Generated codes are never 0.
        if (this.requestCode == requestCode) {

            // An empty result array means the request was interrupted. Callers receive null here,
            // not an empty set.
            if (grantResults.length == 0) {
                //No results? An error must have happen. Send null as result to the callback
                sendResultWithCallback(null);
            } else {
                final Set<String> deniedPermissions = AppCompatUtil.createSet();

                int result;
                final int permissionsToProcessQty = grantResults.length;
                // permissions and grantResults are parallel arrays, so index i of one matches
                // index i of the other.
                for (int i = 0; i < permissionsToProcessQty; i++) {
                    result = grantResults[i];

                    if (result != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }

                sendResultWithCallback(deniedPermissions);
            }
        }
    }

    /**
     * Clears the pending callback so no result is delivered after release. commitAllowingStateLoss
     * lets the removal go through even after the activity's state was saved. If the fragment is
     * not attached, only the state is reset.
     */
    public void release() {
        resetManagerStatus();
        if (getActivity() != null) {
            getActivity()
                .getFragmentManager()
                .beginTransaction()
                .remove(this)
                .commitAllowingStateLoss();
        }
    }

    /**
     * Check if every permission was granted.
     *
     * @param permissions the permissions to be considered on the check.
     *
     * @return false If at least one of permissions was not granted or true if every one is granted.
     * Note - this method will also return true if Build is lower than API23
     */
    public boolean checkPermissions(final String... permissions) throws ActivityNotReadyException {
        // Below API 23, or for a null or empty list, this returns true without touching the
        // activity. Otherwise it throws ActivityNotReadyException if the fragment is not attached.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions!= null && permissions.length != 0) {
            return getPermissionsToGrant(permissions).isEmpty();
        }
        return true;
    }

    /**
     * Check if given permission is granted and if it is not, request it to the user.
     *
     * @param permission          permission to check
     * @param requestPermCallback callback for permission request.
     * @throws ActivityNotReadyException
     * @throws BMNullArgumentException
     */
    public void requestClearPermission(final String permission,
        final RequestCallback requestPermCallback) throws ActivityNotReadyException,
        BMNullArgumentException {
        requestClearPermissions(requestPermCallback, permission);
    }

    /**
     * Check if given permissions are granted without any requests and if they are not, request them to the user.
     *
     * @param permissions         permissions to check
     * @param requestPermCallback callback for permission request.
     *
     * @throws ActivityNotReadyException
     * @throws BMNullArgumentException
     */
    public void requestClearPermissions(final String[] permissions,
        final RequestCallback requestPermCallback) throws ActivityNotReadyException,
        BMNullArgumentException {
        requestClearPermissions(requestPermCallback, permissions);
    }

    private void requestClearPermissions(final RequestCallback requestCallback,
        final String... permissions) throws ActivityNotReadyException,
        BMNullArgumentException {

        // Check params
        if (requestCallback == null) {
            throw new BMNullArgumentException("The 'requestCallback' param is mandatory");
        }

        if (permissions == null || permissions.length == 0) {
            throw new BMNullArgumentException("At least one 'permission' is mandatory");
        }

        // Stored before the API check because sendAllGrantedResultWithCallback reads this field.
        this.requestCallback = requestCallback;

        // Below API 23 there is no runtime request, so the callback gets an empty set straight
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.sendAllGrantedResultWithCallback();
            return;
        }

        final List<String> permissionsToGrant = getPermissionsToGrant(permissions);
        if (permissionsToGrant.isEmpty()) {
            this.sendAllGrantedResultWithCallback();
        } else {
            // Only the permissions still missing are requested. Already granted ones never reach
            // the system dialog.
            this.requestCode = generateRequestCode();
            FragmentCompat.requestPermissions(this,
                convertListToArray(permissionsToGrant), this.requestCode);
        }
    }

    /**
     * It checks for a given permission if it is granted. If it is not and the rationale should be shown,
     * an information dialog is displayed, otherwise the permission is requested.
     *
     * @param permission      permission name to check. (Only one permission can be requested)
     * @param title           Title of the information dialog displayed (Usually app or permission names)
     * @param message         Message of the information dialog displayed
     * @param requestCallback callback for permission request if needed.
     *
     * @throws ActivityNotReadyException
     * @throws BMNullArgumentException
     */
    public void requestUnclearPermission(final String permission, final String title,
        final String message, final RequestCallback requestCallback)
        throws ActivityNotReadyException, BMNullArgumentException {

        // Check params
        if (requestCallback == null) {
            throw new BMNullArgumentException(
                "The 'requestCallback' param is mandatory");
        }

        if (TextUtils.isEmpty(permission)) {
            throw new BMNullArgumentException("At least one valid 'permission' is mandatory");
        }

        this.requestCallback = requestCallback;

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            || this.checkPermissions(permission)) {
            //There are no pending permissions to grant
            this.sendAllGrantedResultWithCallback();
        } else {

            // When a rationale is due, the permission is not requested. The dialog reports it as
            // denied through the callback given here, and requestCallback and requestCode stay
            // set.
            if (FragmentCompat.shouldShowRequestPermissionRationale(this, permission)) {
                //Should show rationale

                final Set<String> effectivePermissionSolicited = new HashSet<>();
                // Rechecked before the dialog. The set holds the permission only if it is still
                // not granted, and both buttons report this set.
                if (!AppCompatUtil.checkPermission(getActivity(), permission)) {
                    effectivePermissionSolicited.add(permission);
                }
                showInfoDialog(title, message, requestCallback, effectivePermissionSolicited);
            } else {
                this.requestCode = generateRequestCode();
                FragmentCompat.requestPermissions(this,
                    new String[]{permission}, this.requestCode);
            }
        }
    }

    private void showInfoDialog(final String title, final String message,
        final RequestCallback requestCallback,
        final Set<String> deniedPermissions) {
        // The dialog is not cancelable, so it closes only through a button and the callback runs
        // exactly once.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.bmlib_common_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != requestCallback) {
                        requestCallback.onRequestPermissionResult(deniedPermissions);
                    }
                }
            })
            .setNegativeButton(R.string.bmlib_common_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The callback runs before the settings screen opens, while the permission is
                    // still not granted.
                    if (null != requestCallback) {
                        requestCallback.onRequestPermissionResult(deniedPermissions);
                    }
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }).create();
        alertDialog.show();
    }

    /**
     * @param permissions permissions to be checked and deleted those granted
     *
     * @return the permissions to be granted.
     *
     * @throws ActivityNotReadyException if the activity is not ready
     */
    private List<String> getPermissionsToGrant(final String... permissions) throws ActivityNotReadyException {

        Activity currentActivity = this.getActivity();

        // Check that the activity is valid
        if (currentActivity == null) {
            throw new ActivityNotReadyException();
        }

        // The input order is kept and duplicates are not removed.
        List<String> missingItems = new ArrayList<>(permissions.length);

        for (String permission : permissions) {

            if (!AppCompatUtil.checkPermission(currentActivity, permission)) {
                missingItems.add(permission);
            }
        }

        return missingItems;
    }

    private int generateRequestCode() {
        // Math.random() is in [0, 1), so this yields 1 to 32000. It is never 0, the value that
        // means no request is pending.
        return (int) (Math.random() * 32000) + 1;
    }

    private String[] convertListToArray(final List<String> list) {
        String[] array = new String[list.size()];
        list.toArray(array);
        return array;
    }

    private void sendAllGrantedResultWithCallback() {
        sendResultWithCallback(AppCompatUtil.createSet());
    }

    /**
     * requestCallback must be set before this is called. State is reset before the call, so a
     * repeated result for the same code is ignored.
     */
    private void sendResultWithCallback(final Set<String> deniedPermissions) {
        final RequestCallback callback = this.requestCallback;
        resetManagerStatus();
        callback.onRequestPermissionResult(deniedPermissions);
    }

    private void resetManagerStatus() {
        requestCallback = null;
        onManagerReady = null;
        requestCode = 0;
    }
}
