package com.welrovan.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.welrovan.myapplication.model.AppObject;
import com.welrovan.myapplication.model.PagerObject;

import java.util.ArrayList;
import java.util.List;

public class AppPreviewAndApplyLauncherActivity extends Activity {
    private static final int COLUMNS = 4;
    private static final int ROWS = 4;

    public static boolean ads = true;
    public static String adtype = "admob";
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
    }
}
