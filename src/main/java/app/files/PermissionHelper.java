/*
 * Checks runtime permissions for a fragment and asks for whichever are not granted.
 * requestPermissions maps caller keywords such as "camera" or "Location" to Android permission
 * names, skipping those that do not apply to the running API level, and collects the ungranted
 * ones through collectPermission. If any are missing it makes one Fragment.requestPermissions call
 * with the caller's request code and returns false, and Android delivers the answer to that
 * fragment's onRequestPermissionsResult. The static storage methods and the alias methods all run
 * this same routine.
 */
package app.files;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valdevel.core.ValdevelApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionHelper {

    /**
     * Context used by every checkSelfPermission call; the fragment passed to each method handles
     * the rationale check and the request itself.
     */
    public final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /** On the application context. */
    public PermissionHelper() {
        this(ValdevelApp.application);
    }

    /** Request code of the storage permission request; the screens' result handlers match it. */
    public static final int STORAGE_REQUEST_CODE = 124;

    // Other names the callers use for requestPermissions.

    public boolean request(Fragment fragment, List<String> permissions, int requestCode) {
        return requestPermissions(fragment, permissions, requestCode);
    }

    public boolean checkAndRequest(Fragment fragment, List<String> permissions, int requestCode) {
        return requestPermissions(fragment, permissions, requestCode);
    }

    /**
     * True when reading and writing storage is granted; otherwise the missing permissions are
     * requested with STORAGE_REQUEST_CODE and false is returned, and the fragment's
     * onRequestPermissionsResult calls its action again once they are granted.
     */
    public static boolean requestStoragePermissions(Fragment fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while the fragment is on screen.
        return new PermissionHelper(fragment.requireContext()).requestPermissions(
                fragment, Arrays.asList("Read External Storage", "Write External Storage"), STORAGE_REQUEST_CODE);
    }

    // Other names the callers use for requestStoragePermissions (each caller handles the request
    // code in onRequestPermissionsResult).

    public static boolean hasStoragePermission(Fragment fragment) {
        return requestStoragePermissions(fragment);
    }

    public static boolean checkStoragePermission(Fragment fragment) {
        return requestStoragePermissions(fragment);
    }

    public static boolean checkPermission(Fragment fragment) {
        return requestStoragePermissions(fragment);
    }

    /**
     * Keywords are matched by exact, case-sensitive List.contains, so "Camera" in place of
     * "camera" checks nothing. Unknown keywords are ignored, and an empty list returns true.
     */
    public boolean requestPermissions(Fragment fragment, List<String> permissions, int requestCode) {
        ArrayList<String> permissionList = new ArrayList<>();
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();

        // Each check overwrites permit, but the result is still true only when every checked
        // permission is granted: any ungranted one is added to permissionList, and the final step
        // then sets permit to false.
        boolean permit = true;

        if (permissions.contains("network")) {
            permit = collectPermission(context, fragment, permissionList, Manifest.permission.ACCESS_NETWORK_STATE);
            if (!permit) {
                listPermissionsNeeded.add("Network");
            }
        }
        if (permissions.contains("Location")) {
            // "Location" checks both fine and coarse location, so either one being denied puts it
            // into the request.
            permit = collectPermission(context, fragment, permissionList, Manifest.permission.ACCESS_FINE_LOCATION);
            if (!permit) {
                listPermissionsNeeded.add("Location");
            }
            permit = collectPermission(context, fragment, permissionList, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!permit) {
                listPermissionsNeeded.add("Location");
            }
        }
        if (permissions.contains("camera")) {
            permit = collectPermission(context, fragment, permissionList, Manifest.permission.CAMERA);
            if (!permit) {
                listPermissionsNeeded.add("Camera");
            }
        }
        if (permissions.contains("Write External Storage")) {
            // Write storage is checked only below API 33 (TIRAMISU); from 33 on this keyword adds
            // nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permit = collectPermission(context, fragment, permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!permit) {
                    listPermissionsNeeded.add("Write External Storage");
                }
            }

        }
        if (permissions.contains("Read External Storage")) {
            // From API 33, read storage becomes the two media permissions for images and video;
            // below it, READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permit = collectPermission(context, fragment, permissionList, Manifest.permission.READ_MEDIA_IMAGES);
                if (!permit) {
                    listPermissionsNeeded.add("Read media images");
                }

                permit = collectPermission(context, fragment, permissionList, Manifest.permission.READ_MEDIA_VIDEO);
                if (!permit) {
                    listPermissionsNeeded.add("Read media video");
                }
            } else {
                permit = collectPermission(context, fragment, permissionList, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!permit) {
                    listPermissionsNeeded.add("Read External Storage");
                }
            }
        }
        if (permissions.contains("notification")) {
            // POST_NOTIFICATIONS exists only from API 33, so older devices skip it and treat
            // notifications as allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permit = collectPermission(context, fragment, permissionList, Manifest.permission.POST_NOTIFICATIONS);
                if (!permit) {
                    listPermissionsNeeded.add("Notification");
                }
            }
        }
        if (permissions.contains("Read Phone State")) {
            permit = collectPermission(context, fragment, permissionList, Manifest.permission.READ_PHONE_STATE);
            if (!permit) {
                listPermissionsNeeded.add("Read Phone State");
            }
        }
        if (permissions.contains("Vibrate")) {
            permit = collectPermission(context, fragment, permissionList, Manifest.permission.VIBRATE);
            if (!permit) {
                listPermissionsNeeded.add("Vibrate");
            }
        }
        if (permissions.contains("Audio")) {
            permit = collectPermission(context, fragment, permissionList, Manifest.permission.RECORD_AUDIO);
            if (!permit) {
                listPermissionsNeeded.add("AUDIO");
            }
        }
        if (permissions.contains("Foreground")) {
            // Checked only from API 28 (P).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                permit = collectPermission(context, fragment, permissionList, Manifest.permission.FOREGROUND_SERVICE);
                if (!permit) {
                    listPermissionsNeeded.add("FOREGROUND SERVICE");
                }
            }
        }
        if (permissions.contains("bluetooth")) {
            // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S); on older devices
            // this keyword adds nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permit = collectPermission(context, fragment, permissionList, Manifest.permission.BLUETOOTH_CONNECT);
                if (!permit) {
                    listPermissionsNeeded.add("Bluetooth");
                }
            }
        }

        // A single request carries every missing permission, so the user goes through one system
        // prompt sequence and the fragment gets one callback for requestCode.
        if (permissionList.size() > 0) {
            fragment.requestPermissions(permissionList.toArray(new String[permissionList.size()]), requestCode);
            permit = false;
        }
        return permit;
    }

    /**
     * Adds the permission to permissionList whenever it is not granted. Returns false only when it
     * is not granted and no rationale is due; rationale is also false for a permission never asked
     * before, so a first-time request returns false.
     */
    public static boolean collectPermission(@NonNull Context context, @NonNull Fragment fragment, ArrayList<String> permissionList, String permission) {
        boolean permit = true;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                permit = false;
            }
        }
        return permit;
    }

    public static boolean collectPermissionFromActivity(@NonNull Context context, ArrayList<String> permissionList, String permission) {
        return collectActivityPermission(context, permissionList, permission);
    }

    public static boolean collectActivityPermission(@NonNull Context context, ArrayList<String> permissionList, String permission) {
        boolean permit = true;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
            // The cast needs an Activity context; an application context throws ClassCastException
            // here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                permit = false;
            }
        }
        return permit;
    }

}
