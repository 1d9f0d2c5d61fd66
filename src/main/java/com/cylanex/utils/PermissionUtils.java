package com.cylanex.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.cylanex.interfaces.OnPermissionCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera and storage permissions for taking or picking pictures.
 */
public class PermissionUtils {

    private static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * onGranted when all are granted, else onFail with the missing ones (the caller asks for them).
     */
    public static void cameraStoragePermission(Context context, OnPermissionCheck check) {
        List<String> missing = new ArrayList<>();
        for (String permission : CAMERA_STORAGE)
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (missing.isEmpty()) check.onGranted();
        else check.onFail(missing);
    }

    /**
     * onGranted when all were granted; else a dialog whose OK calls onDialogOk and whose cancel calls
     * onFail with the refused ones.
     */
    public static void cameraStoragePermissionResult(Context context, String[] permissions, int[] grantResults, OnPermissionCheck check) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++)
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) refused.add(permissions[i]);
        if (grantResults.length > 0 && refused.isEmpty()) check.onGranted();
        else new AlertDialog.Builder(context)
                .setMessage("Camera and storage permission are needed to upload a picture.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> check.onDialogOk())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> check.onFail(refused))
                .show();
    }
}
