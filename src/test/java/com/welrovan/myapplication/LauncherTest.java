/*
 * Checks the home screen on 18 installed apps. It covers paging and icons, and taps that launch an
 * app while a count under "flag" in "MyPref" advances. The seventh tap shows the interstitial and
 * resets the count, while a long press asks before uninstalling. Each test gets a fresh screen
 * through the field initializer. resetStatics puts the static ad fields back, because they outlive
 * the test instance.
 */
package com.welrovan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.myapplication.model.AppObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with the 18 apps and a fresh
     * screen.
     */
    private AppPreviewAndApplyLauncherActivity activity = LauncherRun.start();
    /**
     * The launch count lives in this file; getInt(..., 1) uses 1 as its default because the count
     * starts there.
     */
    private final SharedPreferences preferences = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    /**
     * The ad fields are static, so a value one test sets would otherwise carry into the next.
     */
    @After
    public void resetStatics() {
        AppPreviewAndApplyLauncherActivity.ads = true;
        AppPreviewAndApplyLauncherActivity.adtype = "admob";
    }

    /** The grid whose page holds the app labelled so, or null. */
    private GridView gridOf(String label) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int page = 0; page < pager.getChildCount(); page++) {
            GridView grid = pager.getChildAt(page).findViewById(R.id.appGridView);
            for (int i = 0; i < grid.getCount(); i++) {
                if (((AppObject) grid.getItemAtPosition(i)).getName().equals(label)) {
                    return grid;
                }
            }
        }
        return null;
    }

    /**
     * Finds the laid-out cell whose label matches; it needs gridOf to have found the app.
     */
    private View cell(String label) {
        GridView grid = gridOf(label);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.tv_app_label);
            if (text.getText().toString().equals(label)) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    private String startedPackage() {
        // Takes the next intent from the activity's started queue, so each call checks one launch,
        // in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getPackageName();
    }

    @Test
    public void homeScreenShowsTheAppsOnPagesOfCellsOfOneHeight() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // 18 apps at 16 per page give two pages.
        assertEquals(2, pager.getAdapter().getCount());
        GridView first = gridOf("Messages");
        assertEquals(16, first.getChildCount());
        for (int i = 0; i < first.getChildCount(); i++) {
            // Every cell has the height computed in onCreate.
            assertEquals(first.getChildAt(0).getHeight(), first.getChildAt(i).getHeight());
        }
        ImageView messages = cell("Messages").findViewById(R.id.imageViewApp);
        // A name with a bundled icon shows that drawable rather than the package's own icon.
        assertEquals(R.drawable.ic_messages, shadowOf(messages.getDrawable()).getCreatedFromResId());
        // A name with no bundled icon shows the app's own.
        View weather = cell("Weather");
        GridView second = gridOf("Weather");
        assertSame(((AppObject) second.getItemAtPosition(second.getPositionForView(weather))).getImage(),
                ((ImageView) weather.findViewById(R.id.imageViewApp)).getDrawable());
    }

    @Test
    public void tapStartsTheAppWithAdsOff() {
        AppPreviewAndApplyLauncherActivity.ads = false;
        LauncherRun.click(cell("Maps"));
        assertEquals("com.example.maps", startedPackage());
        // The count is still at its starting value of 1, because with ads off the tap does not
        // count.
        assertEquals(1, preferences.getInt("flag", 1));
    }

    @Test
    public void everySeventhLaunchShowsTheInterstitialOfTheAdtype() {
        for (String adtype : new String[] {"admob", "facebook"}) {
            AppPreviewAndApplyLauncherActivity.adtype = adtype;
            // Clearing the prefs restarts the count at 1, and reopening makes onCreate create the
            // interstitial for this adtype.
            preferences.edit().clear().commit();
            activity = LauncherRun.open();
            for (int launch = 1; launch <= 7; launch++) {
                // Before the n-th tap the count reads n; the seventh tap, seeing 7, shows the ad
                // and sets the count back to 1.
                assertEquals(launch, preferences.getInt("flag", 1));
                LauncherRun.click(cell("Maps"));
                assertEquals("com.example.maps", startedPackage());
            }
            assertEquals(1, preferences.getInt("flag", 1));
            // The shown ad is used up, so the interstitial now reports that it is not loaded.
            assertFalse(adtype.equals("admob") ? AppPreviewAndApplyLauncherActivity.interstitialAd1.isLoaded()
                    : AppPreviewAndApplyLauncherActivity.interstitialAd.isAdLoaded());
        }
    }

    @Test
    public void seventhLaunchWithNoAdLoadedStartsTheAppAndKeepsTheCount() {
        // An interstitial that never loaded; adtype is "admob" here, so this is the one consulted.
        AppPreviewAndApplyLauncherActivity.interstitialAd1 = new com.google.android.gms.ads.InterstitialAd(activity);
        preferences.edit().putInt("flag", 7).commit();
        LauncherRun.click(cell("Maps"));
        assertEquals("com.example.maps", startedPackage());
        // With no ad to show, the count stays at 7, so the next tap tries again.
        assertEquals(7, preferences.getInt("flag", 1));
    }

    @Test
    public void longPressAsksToUninstallAndTheAppLeavesTheGridOnlyOnceUninstalled() {
        GridView grid = gridOf("Maps");
        int count = grid.getCount();
        cell("Maps").performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uninstall App", shadowOf(dialog).getTitle().toString());
        // Cancel dismisses the dialog without starting anything or changing the grid.
        LauncherRun.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(count, grid.getCount());

        cell("Maps").performLongClick();
        LauncherRun.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.maps", delete.getDataString());
        // Cancelling the system's uninstall screen keeps the app, and so its cell.
        assertEquals(count, grid.getCount());
        // Only the package-removed broadcast takes the cell out; idling delivers it to the
        // receiver before the count is checked.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count - 1, grid.getCount());
        assertNull(gridOf("Maps"));
    }
}
