/*
 * Requests Android runtime permissions for an activity. The instance methods go through a lazily
 * created singleton whose constructor stores the activity in a static field, so every instance
 * call acts on the activity given to the first getInstance call. The two static storage methods
 * take their activity directly. Each check method returns true when the permission is already
 * granted; otherwise it starts a system request and returns false, so the caller learns the
 * outcome only in the activity's permission-result callback.
 */
package com.ralrato.teacherbase.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
	/**
	 * Set only by the constructor, which runs once, so it keeps a reference to that first
	 * activity.
	 */
	static Activity currentActivity;
    private static PermissionHelper instance;
    public final static int REQUEST_CODE = 200;

    /**
     * The activity argument matters only on the first call; later calls return the existing
     * instance unchanged.
     */
    public static PermissionHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new PermissionHelper(activity);
        }
        return instance;
    }

    private PermissionHelper(Activity activity) {
        currentActivity = activity;
    }

    public void requestPermissions(int requestCode) {
        // Below API 23 permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        requestAllPermissions(requestCode);
    }

    public void requestAllPermissions(int requestCode) {
        // Asks for all seven permissions in one request; the grant results arrive in
        // onRequestPermissionsResult with REQUEST_CODE (200).
        ActivityCompat.requestPermissions(currentActivity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE
        }, REQUEST_CODE);
    }

    /**
     * Returns true only when CALL_PHONE is already granted; on false the request has just been
     * shown, and the action should be retried from the result callback.
     */
    public boolean checkCallPhonePermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Same pattern as checkCallPhonePermission, for READ_EXTERNAL_STORAGE.
     */
    public boolean checkReadStoragePermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Same pattern, for CAMERA.
     */
    public boolean checkCameraPermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
            return false;
        }
        return true;
    }
    
    /**
     * Same pattern, for READ_CONTACTS.
     */
    public boolean checkContactsPermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Same pattern, for GET_ACCOUNTS.
     */
    public boolean checkAccountsPermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Same pattern, for ACCESS_FINE_LOCATION.
     */
    public boolean checkLocationPermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
            return false;
        }
        return true;
    }
    /**
     * Used by both static storage methods, so their results can be told apart from the instance
     * requests, which use REQUEST_CODE.
     */
    private static final int STORAGE_REQUEST_CODE = 101;
    private static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Only the write permission is checked, but both storage permissions are requested when it is
     * missing; nothing is returned, so the outcome is seen only in the callback.
     */
    public static void requestStoragePermission(Activity activity) {
        //检测是否有写的权限
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    public static boolean checkStoragePermission(Activity activity) {
        // Activity.checkSelfPermission and requestPermissions exist only from API 23, hence the
        // guard; below it the method returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_CODE_CONTACT = STORAGE_REQUEST_CODE;
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
            //验证是否许可写的权限
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                activity.requestPermissions(permissions, REQUEST_CODE_CONTACT);
                return false;
            }
        }
        return true;
    }
}
