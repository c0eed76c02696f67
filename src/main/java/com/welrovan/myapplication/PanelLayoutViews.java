/*
 * Wraps device toggles for Wi-Fi, Bluetooth, screen auto-rotation and the camera flash used as a
 * torch, behind one shared instance. getInstance must be called first; it stores the passed
 * context in a static field that the Wi-Fi methods use, replacing it on every call. The torch
 * methods share the camera field: turnOnFlashLight opens and holds the camera, and
 * turnOffFlashLight releases it.
 */
package com.welrovan.myapplication;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class PanelLayoutViews {
    private static PanelLayoutViews panelLayoutViews;
    private static Context context;
    private Camera camera;

    /**
     * The instance is created lazily once, but the context is overwritten on every call, so later
     * method calls use the most recent context.
     */
    public static PanelLayoutViews getInstance(Context mContext) {
        context = mContext;
        if (panelLayoutViews == null) {
            panelLayoutViews = new PanelLayoutViews();
        }
        return panelLayoutViews;

    }

    public boolean isWifiEnable() {
        boolean isWifiEnable = false;
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Wi-Fi counts as enabled only when the radio is on and connected; a network id of -1
            // means it is on but not associated with any network.
            if (wifiInfo.getNetworkId() != -1) {
                isWifiEnable = true;
            }
        }
        return isWifiEnable;
    }

    public void changeWifiStatus(boolean isWifiEnabled) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(isWifiEnabled);
    }

    public boolean isBlueToothEnable() {
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return true;
        }
        return false;
    }

    public void setBlueToothState(boolean state) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        boolean enabledBlueTooth = bluetoothAdapter.isEnabled();
        // Acts only when the requested state differs from the current one, so repeated calls with
        // the same value do nothing.
        if (state && !enabledBlueTooth) {
            bluetoothAdapter.enable();
        } else if (!state && enabledBlueTooth) {
            bluetoothAdapter.disable();
        }
    }

    /**
     * Uses the passed context rather than the stored one, writing 1 or 0 to the accelerometer
     * rotation system setting.
     */
    public void setAutoOrientationEnabled(Context context, boolean enabled) {
        Settings.System.putInt(
                context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }
    public void turnOnFlashLight(){
                 camera=Camera.open();
                /*get the camera parameters*/
                Camera.Parameters camParams=camera.getParameters();
                camParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(camParams);
                // The camera stays open in the field after this returns, keeping the torch lit
                // until turnOffFlashLight.
                camera.startPreview();
    }
    public void turnOffFlashLight(){
                try {

                // Does nothing when no camera is held; after release the field is cleared so the
                // next turnOnFlashLight opens a fresh camera. Any exception here is discarded.
                if (camera != null) {
                Camera.Parameters camParams = camera.getParameters();
                camParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(camParams);
                camera.stopPreview();
                camera.release();
                camera=null;
            }
            }catch (Exception e){

            }
    }

}
