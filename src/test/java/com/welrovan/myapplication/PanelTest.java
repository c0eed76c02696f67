/*
 * Drives each panel switch with real clicks and checks the device state behind it. A click toggles
 * the CompoundButton, which calls the activity's onCheckedChanged. The rotation and sound tests
 * reopen the screen to check that AppPreference remembers the choice. The wifi test reopens it to
 * show a changed connection state.
 */
package com.welrovan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    /**
     * Opened without installing apps, since only the panel is used.
     */
    private AppPreviewAndApplyLauncherActivity activity = LauncherRun.open();

    private boolean shown(int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private void toggle(int id) {
        LauncherRun.click(activity.findViewById(id));
    }

    @Test
    public void wifiShowsOnOnlyWhenJoinedAndSwitches() {
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        assertTrue(wifi.isWifiEnabled());
        // Wifi is enabled yet the switch shows off: it reads on only once the connection has a
        // network id, which is set below.
        assertFalse(shown(R.id.switchWifi));
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setNetworkId(1);
        shadowOf(wifi).setConnectionInfo(joined);
        // Reopened so onCreate reads the joined state.
        activity = LauncherRun.open();
        assertTrue(shown(R.id.switchWifi));
        toggle(R.id.switchWifi);
        assertFalse(wifi.isWifiEnabled());
        toggle(R.id.switchWifi);
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void bluetoothSwitchesTheAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The default adapter starts disabled, so the switch opens off.
        assertFalse(shown(R.id.switchBluetooth));
        toggle(R.id.switchBluetooth);
        assertTrue(adapter.isEnabled());
        // Asked for the state it already has, it keeps it.
        PanelLayoutViews.getInstance(activity).setBlueToothState(true);
        assertTrue(adapter.isEnabled());
        toggle(R.id.switchBluetooth);
        assertFalse(adapter.isEnabled());
        PanelLayoutViews.getInstance(activity).setBlueToothState(false);
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void rotationSetsTheSystemSettingAndIsRemembered() throws Exception {
        toggle(R.id.switchRotation);
        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        // Reopening shows the switch checked from the stored preference rather than from the
        // system setting.
        activity = LauncherRun.open();
        assertTrue(shown(R.id.switchRotation));
        toggle(R.id.switchRotation);
        assertEquals(0, Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
    }

    @Test
    public void flashlightTurnsTheTorchOnAndReleasesTheCamera() {
        PanelLayoutViews panel = PanelLayoutViews.getInstance(activity);
        // Clears any camera the shared panel instance holds from earlier use, so the switch opens
        // a new one.
        panel.turnOffFlashLight();
        toggle(R.id.switchFlashlight);
        // Reads the opened camera from the panel's private field.
        Camera camera = ReflectionHelpers.getField(panel, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        toggle(R.id.switchFlashlight);
        // Switching off releases the camera and sets the field back to null.
        assertTrue(shadowOf(camera).isReleased());
        assertNull(ReflectionHelpers.getField(panel, "camera"));
    }

    @Test
    public void soundMutesAndIsRemembered() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The switch opens unchecked, so one click checks it and mutes the ringer.
        toggle(R.id.switchSound);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        activity = LauncherRun.open();
        assertTrue(shown(R.id.switchSound));
        toggle(R.id.switchSound);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void buttonSetsTheBundledWallpaper() {
        activity.findViewById(R.id.buttonWallpaper).performClick();
        // Checks which resource id was handed to the wallpaper manager.
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.wallpaper));
    }
}
