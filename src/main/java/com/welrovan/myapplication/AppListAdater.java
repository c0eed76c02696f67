/*
 * Backs a grid of app cells: each cell shows an app's label and icon, launches the app on tap and
 * offers an uninstall dialog on long press. getView binds a cell from the shared appList and
 * attaches both listeners, which capture that cell's position. The tap path reads and writes a
 * counter in the "MyPref" preferences and checks static fields on
 * AppPreviewAndApplyLauncherActivity to decide whether to show an interstitial. The long-press
 * path removes the entry from appList only after the system broadcasts that the package was
 * removed, then calls notifyDataSetChanged so the grid rebinds.
 */
package com.welrovan.myapplication;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PatternMatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.myapplication.model.AppObject;

import java.util.List;

class AppListAdater extends BaseAdapter  {

    Context context;
    List<AppObject> appList;
        /**
         * Scratch copy of the tap counter shared by all cells; every tap reloads it from
         * preferences first, so its starting value 1 is overwritten before use.
         */
        int flag=1;
        /**
         * Pixel height applied to every cell's root layout in getView.
         */
        int cellHeight;
    public AppListAdater(Context context, List<AppObject> appObjectList,int cellHeight) {
        this.context = context;
        this.appList = appObjectList;
        this.cellHeight=cellHeight;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int i) {
        return appList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable once entries are removed from
        // appList.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // A recycled cell is reused as is; only a null v is inflated, with attachToRoot false
        // because the grid adds the view itself.
        if(v == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.layout_app_item, viewGroup, false );
        }
        final LinearLayout layout=v.findViewById(R.id.layoutAppItem);
        // Set on every bind so recycled cells also get the current cellHeight; the width wraps
        // content.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,cellHeight));
        // Final copy so the anonymous listeners below can capture it; they read appList at this
        // index when they fire, not when the cell is bound.
        final int position=i;
        TextView tv_label = v.findViewById(R.id.tv_app_label);
        ImageView appImgView = v.findViewById(R.id.imageViewApp);
        // Picks a bundled icon by label before falling back to the app's own drawable; see
        // setAppIcon.
        setAppIcon(appList.get(i).getName(),appImgView,i);
        tv_label.setText(appList.get(i).getName());
        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                 //uninstall app
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Uninstall App");
                builder.setMessage("Do you to uninstall "+appList.get(position).getName()+"?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //remove application from list once the system has uninstalled it
                        final AppObject app = appList.get(position);
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                                    intent.setData(Uri.parse("package:"+appList.get(position).getPackageName()));
                        IntentFilter removed = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
                        removed.addDataScheme("package");
                        // A literal match on the package name limits the receiver to this one
                        // app's removal broadcast.
                        removed.addDataSchemeSpecificPart(app.getPackageName(), PatternMatcher.PATTERN_LITERAL);
                        context.registerReceiver(new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context receiverContext, Intent removedIntent) {
                                // A removal that is part of an update carries EXTRA_REPLACING
                                // true; the entry stays and the receiver remains registered for
                                // the real removal.
                                if (removedIntent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                                    return;
                                }
                                context.unregisterReceiver(this);
                                // The entry is removed only when the app is gone, so cancelling
                                // the uninstall screen keeps it. Later entries shift down by
                                // one, and the notify call rebinds the visible cells.
                                appList.remove(app);

                                notifyDataSetChanged();
                            }
                        }, removed);
                          // Started after registerReceiver so the removal broadcast cannot arrive
                          // before a receiver exists.
                          context.startActivity(intent);
                    }

                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                 builder.show();
                // Returning true consumes the long press, so the tap listener does not also launch
                // the app.
                return true;
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences=context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                // Defaults to 1 when no counter has been stored yet.
                flag=preferences.getInt("flag",1);
                // With ads off, the counter is read but neither checked nor updated; the app just
                // launches.
                if(!AppPreviewAndApplyLauncherActivity.ads) {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                    // NEW_TASK lets startActivity run from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                else{
                    // Starting from a stored 1, six taps raise the counter to 7 through the else
                    // branch, and the seventh tap takes this branch.
                    if(flag==7){
                        if(AppPreviewAndApplyLauncherActivity.adtype.equals("facebook"))
                        {
                            // Only a loaded ad resets the counter to 1; when it is not loaded the
                            // counter stays 7, so each later tap retries the ad check while still
                            // launching the app.
                            if(AppPreviewAndApplyLauncherActivity.interstitialAd.isAdLoaded()){
                                flag=1;
                                SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putInt("flag", flag);
                                // commit writes synchronously, so the reset is stored before the
                                // launch below.
                                editor.commit();
                                Intent inte = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                                inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The app is started first and the interstitial is shown
                                // afterwards.
                                context.startActivity(inte);
                                AppPreviewAndApplyLauncherActivity.interstitialAd.show();
                            }
                            else {
                                Intent inte = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                                inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(inte);
                            }
                        }
                        else if (AppPreviewAndApplyLauncherActivity.adtype.equals("admob"))
                        {   if(AppPreviewAndApplyLauncherActivity.interstitialAd1.isLoaded()){
                                // Same reset, launch and show sequence as the facebook branch,
                                // using interstitialAd1 and its isLoaded check.
                                flag=1;
                                SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putInt("flag", flag);
                                editor.commit();
                                Intent inte = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                                inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(inte);
                                AppPreviewAndApplyLauncherActivity.interstitialAd1.show();
                            }
                            else {
                                Intent inte = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                                inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(inte);
                            }
                        }
                    }
                    else {
                        // The increment is persisted before launching, so the count survives the
                        // adapter being rebuilt.
                        flag++;
                        SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("flag", flag);
                        editor.commit();
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                }
            }
        });
        return v;
    }

    /**
     * Labels are matched case-insensitively against a fixed set of names, and a match gets a
     * bundled drawable; for example the label "chrome" shows ic_safari. position indexes appList
     * for the fallback, so it must be the index whose name was passed.
     */
    private void setAppIcon(String appName,ImageView ivAppImage,int position) {
        if(appName.equalsIgnoreCase("Messages")) {
            ivAppImage.setImageResource(R.drawable.ic_messages);
        } else if(appName.equalsIgnoreCase("Settings")) {
            ivAppImage.setImageResource(R.drawable.ic_settings);
        } else if(appName.equalsIgnoreCase("Gallery")) {
            ivAppImage.setImageResource(R.drawable.ic_gallery);
        } else if(appName.equalsIgnoreCase("Contacts")) {
            ivAppImage.setImageResource(R.drawable.ic_contacts);
        } else if(appName.equalsIgnoreCase("Phone")) {
            ivAppImage.setImageResource(R.drawable.ic_phone);
        } else if(appName.equalsIgnoreCase("Email")) {
            ivAppImage.setImageResource(R.drawable.ic_mail);
        } else if (appName.equalsIgnoreCase("Camera")) {
            ivAppImage.setImageResource(R.drawable.ic_camera);
        } else if (appName.equalsIgnoreCase("Chrome")) {
            ivAppImage.setImageResource(R.drawable.ic_safari);
        } else if (appName.equalsIgnoreCase("Music")) {
            ivAppImage.setImageResource(R.drawable.ic_music);
        } else if (appName.equalsIgnoreCase("Maps")) {
            ivAppImage.setImageResource(R.drawable.ic_maps);
        } else if (appName.equalsIgnoreCase("Photos")) {
            ivAppImage.setImageResource(R.drawable.ic_photos);
        } else if (appName.equalsIgnoreCase("Video")) {
            ivAppImage.setImageResource(R.drawable.ic_videos);
        } else if (appName.equalsIgnoreCase("Clock")) {
            ivAppImage.setImageResource(R.drawable.ic_clock);
        } else if (appName.equalsIgnoreCase("Calculator")) {
            ivAppImage.setImageResource(R.drawable.ic_app_calculator);
        }
        else {
            ivAppImage.setImageDrawable(appList.get(position).getImage());
        }
    }

}
