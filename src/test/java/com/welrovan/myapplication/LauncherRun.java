/*
 * Installs a set of apps with launcher activities into Robolectric's package manager, opens the
 * launcher on them, and prints each page's cell labels and each panel switch's state. LauncherTest
 * and PanelTest reuse its helpers: start installs and opens, open only opens, and click taps and
 * then drains the main looper. The order matters because the launcher reads the app list only in
 * onCreate, so apps must be installed before open.
 */
package com.welrovan.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the launcher in its host, Robolectric, on a device with a few apps, and prints what the
 * screen shows. Run it with: mvn -q test -Dtest=LauncherRun
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {
    /**
     * Eighteen names; LauncherTest expects them on two pages, the first one full with 16 cells.
     */
    static final String[] APPS = {"Messages", "Settings", "Gallery", "Contacts", "Phone", "Email",
            "Camera", "Chrome", "Music", "Maps", "Photos", "Video", "Clock", "Calculator", "Notes",
            "Weather", "Files", "Podcasts"};

    /** Installs an app with a launcher activity, as a device has it. */
    static void install(String packageName, String label) {
        // Registers the package with a plain label so the launcher's loadLabel returns it, then
        // gives it a Main activity with a MAIN/LAUNCHER filter; without that filter the app would
        // be installed but missing from the launcher's query.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    /**
     * Every app in APPS is installed before the screen opens, since onCreate reads the app list
     * only once.
     */
    static AppPreviewAndApplyLauncherActivity start() {
        for (String app : APPS) {
            install("com.example." + app.toLowerCase(), app);
        }
        return open();
    }

    /** Opens the launcher screen on the apps installed now. */
    static AppPreviewAndApplyLauncherActivity open() {
        AppPreviewAndApplyLauncherActivity activity = Robolectric.setupActivity(AppPreviewAndApplyLauncherActivity.class);
        // Runs the work the activity posted while starting, such as layout, so the grids have
        // child cells to read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks as a user does, then lets the main looper run what the click posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        ViewGroup pager = start().findViewById(R.id.viewPager);
        for (int page = 0; page < pager.getChildCount(); page++) {
            GridView grid = pager.getChildAt(page).findViewById(R.id.appGridView);
            StringBuilder cells = new StringBuilder("page " + (page + 1) + ":");
            // Counts only the cells the grid has laid out as child views.
            for (int cell = 0; cell < grid.getChildCount(); cell++) {
                cells.append(" [").append(((TextView) grid.getChildAt(cell).findViewById(R.id.tv_app_label)).getText()).append(']');
            }
            System.out.println(cells);
        }
        StringBuilder panel = new StringBuilder("panel:");
        // The panel switches sit outside the pager, so they are looked up from the root view.
        for (int id : new int[] {R.id.switchWifi, R.id.switchBluetooth, R.id.switchRotation, R.id.switchFlashlight, R.id.switchSound}) {
            CompoundButton button = pager.getRootView().findViewById(id);
            panel.append(" [").append(button.getText()).append(button.isChecked() ? " on]" : " off]");
        }
        System.out.println(panel);
    }
}
