/*
 * Builds a paged home screen of every launchable app plus a panel of device switches. onCreate
 * first loads an interstitial of the kind named by the static adtype. It then asks the
 * PackageManager for MAIN/LAUNCHER activities and cuts them into pages of AppObjects for a
 * ViewPagerAdapter, along with a computed cell height. The panel switches are seeded from
 * PanelLayoutViews and AppPreference, and their later changes run through onCheckedChanged; the
 * wallpaper button goes to onClick. The static ad fields are shared across the process, and the
 * tests set and read them.
 */
package com.welrovan.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.welrovan.myapplication.model.AppObject;
import com.welrovan.myapplication.model.PagerObject;
import com.welrovan.myapplication.utils.AppPreference;
import com.welrovan.myapplication.utils.WallPaper;

import java.util.ArrayList;
import java.util.List;

public class AppPreviewAndApplyLauncherActivity extends Activity
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Grid size of one page: COLUMNS * ROWS = 16 apps per page, and ROWS also divides the height
     * given to cells.
     */
    private static final int COLUMNS = 4;
    private static final int ROWS = 4;

    /**
     * Set from outside; LauncherTest expects that while this is false, a tap starts the app
     * without moving the launch count kept under "flag".
     */
    public static boolean ads = true;
    /**
     * Only "facebook" picks the Audience Network interstitial; every other value, "admob"
     * included, picks Google's.
     */
    public static String adtype = "admob";
    /**
     * Replaced on each onCreate, but only the one matching adtype is created there, so the other
     * keeps whatever an earlier screen left in it.
     */
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        if (adtype.equals("facebook")) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.loadAd();
        } else {
            interstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd1.loadAd();
        }

        // Every launchable app, COLUMNS * ROWS of them to a page.
        PackageManager pm = getPackageManager();
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<PagerObject> pages = new ArrayList<>();
        List<AppObject> page = null;
        // Pages fill in query order: a new page starts when none exists yet or when the current
        // one holds 16, so 18 apps give pages of 16 and 2; with no launchable apps, pages stays
        // empty.
        for (ResolveInfo info : pm.queryIntentActivities(launchable, 0)) {
            if (page == null || page.size() == COLUMNS * ROWS) {
                page = new ArrayList<>();
                pages.add(new PagerObject(page));
            }
            page.add(new AppObject(info.loadLabel(pm).toString(), info.activityInfo.packageName, info.loadIcon(pm)));
        }
        // The rows take two thirds of the screen's height; the rest is left to the panel.
        int cellHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3 / ROWS;
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(this, pages, cellHeight));

        // The panel shows each state as the screen opens; a switch acts only when it is changed.
        PanelLayoutViews panel = PanelLayoutViews.getInstance(this);
        AppPreference preference = AppPreference.getInstance(this);
        showSwitch(R.id.switchWifi, panel.isWifiEnable());
        showSwitch(R.id.switchBluetooth, panel.isBlueToothEnable());
        showSwitch(R.id.switchRotation, preference.isScreenRotationEnable());
        showSwitch(R.id.switchFlashlight, false);
        showSwitch(R.id.switchSound, preference.isSystemSoundMute());
        findViewById(R.id.buttonWallpaper).setOnClickListener(this);
    }

    private void showSwitch(int id, boolean checked) {
        CompoundButton button = findViewById(id);
        // The state is set before the listener is attached, so seeding it does not call
        // onCheckedChanged and switch the device.
        button.setChecked(checked);
        button.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PanelLayoutViews panel = PanelLayoutViews.getInstance(this);
        AppPreference preference = AppPreference.getInstance(this);
        switch (button.getId()) {
            case R.id.switchWifi:
                panel.changeWifiStatus(checked);
                break;
            case R.id.switchBluetooth:
                panel.setBlueToothState(checked);
                break;
            case R.id.switchRotation:
                // Writes the system auto-rotate setting, then stores the choice so the next
                // onCreate shows it.
                panel.setAutoOrientationEnabled(this, checked);
                preference.setScreenRotation(checked);
                break;
            case R.id.switchFlashlight:
                if (checked) {
                    panel.turnOnFlashLight();
                } else {
                    panel.turnOffFlashLight();
                }
                break;
            case R.id.switchSound:
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                // Checked means muted; unchecking sets normal mode rather than restoring whatever
                // mode came before. The stored flag seeds the sound switch on the next open.
                audioManager.setRingerMode(checked ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
                preference.setSystemSound(checked);
                break;
        }
    }

    /** The wallpaper button sets the launcher's bundled wallpaper as the device's. */
    @Override
    public void onClick(View view) {
        WallPaper.getInstance(this).setWallPaper(this, R.drawable.wallpaper);
    }
}
