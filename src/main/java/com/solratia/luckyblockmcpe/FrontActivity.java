/*
 * Hosts the tabbed mod list and puts ads in front of opening a mod. onCreate sets up the banner,
 * the AdMob and Facebook interstitials, the rewarded ads and the tab pager. onMessageReceived gets
 * a mod's JSON, stores it in modData, and then either asks the user to watch a rewarded ad or
 * shows an interstitial. The ad listeners start MainActivity with that JSON when the ad closes and
 * load a new ad, so modData must be set before any ad is shown. Reward callbacks set rewardEarned
 * to 1, and the close paths read it and reset it.
 */
package com.solratia.luckyblockmcpe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.TabPagerAdapter;
import app.ui.tabs.data.ModRepository;
import app.ui.tabs.data.StarDialog;

import c.d.a.a.h.a.bf;
import c.d.a.a.h.a.x32;
import c.d.a.a.h.a.ye;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.solratia.luckyblockmcpe.Model.Constants.Constants;
import com.solratia.luckyblockmcpe.Model.DialogInterface;
import com.solratia.luckyblockmcpe.Model.Interface.ComInterface;
import com.solratia.luckyblockmcpe.Model.Mod.Mods;

public class FrontActivity extends AppCompatActivity implements View.OnClickListener, DialogInterface, ComInterface, com.google.android.gms.ads.reward.RewardedVideoAdListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public ImageView shareButton, starButton;
    public AdView adView;
    public com.facebook.ads.RewardedVideoAd rewardedVideoAd;
    public com.google.android.gms.ads.reward.RewardedVideoAd admobRewardedAd;
    /**
     * Set to 1 by reward callbacks and reset to 0 once MainActivity is launched. Closing a
     * rewarded ad before the reward therefore opens nothing.
     */
    public int rewardEarned = 0;
    /**
     * JSON of the last mod picked, forwarded as the modData extra. It starts as an empty JSON
     * object until onMessageReceived replaces it.
     */
    public String modData = "{}";

    // Opens the mod once a reward was earned, then loads the next rewarded ad
    @Override
    public void A() {
        if (rewardEarned == 1) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("modData", modData);
            startActivity(intent);
            rewardEarned = 0;
        }
        loadRewardedAd();
    }

    /**
     * Replaces the Facebook rewarded ad with a new one, requests an AdMob rewarded ad and writes
     * showedRated as false in MyPref on every call. It runs from onCreate and after each rewarded
     * close, so a fresh ad is loading for the next mod.
     */
    public final void loadRewardedAd() {
        SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("showedRated",false);
        editor.apply();
        // Destroys the previous Facebook rewarded ad before the field is overwritten, so the old
        // instance is not left undisposed.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        rewardedVideoAd = new RewardedVideoAd(FrontActivity.this, getResources().getString(R.string.facebook_rewarded));
        rewardedVideoAd.loadAd();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.a.a("YOUR_TEST_DEVICE_ID");
        ((bf) admobRewardedAd).a(getResources().getString(R.string.admob_rewarded), adRequestBuilder.build());
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onRewardedVideoClosed() {
                // Only a completed video opens the mod. The reload below runs either way, which
                // keeps an ad queued after an early close.
                if (rewardEarned == 1) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("modData", modData);
                    startActivity(intent);
                    rewardEarned = 0;
                }
                loadRewardedAd();
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Marks the reward so that onRewardedVideoClosed launches MainActivity.
                rewardEarned = 1;
            }
        });
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewarded(ye rewardItem) {
        // AdMob reward path: the flag is read and reset in A(), which then reloads the rewarded
        // ads.
        rewardEarned = 1;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Only informs the user; nothing is retried here, and a new load waits for the next
        // loadRewardedAd call.
        Toast.makeText(getApplicationContext(), "There is no Ads Reward ready at the momoent. Please try again in few seconds.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The star button shows StarDialog with this activity as context and callback. The share
     * button sends a plain-text promo through the system chooser.
     */
    @Override
    public void onClick(View view) {
        if (view == starButton) {
            StarDialog modDialog = new StarDialog(this, this);
            modDialog.show();
        } else if (view == shareButton) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Download mods now with this app, easy to do! Play now!";
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Enjoy this amazing mods for Minecraft!");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Choose one"));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front);
        adView = (AdView) findViewById(R.id.adView);
        admobRewardedAd = x32.a().a(this);
        ((bf) admobRewardedAd).a(this);
        // The banner is requested only when Constants.activeAds is on; with ads off the view stays
        // in the layout but empty.
        if (Constants.activeAds) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.a.a("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);
        }
        // Both interstitials are created even with ads off, because onDestroy calls
        // facebookInterstitial.destroy() without a null check. Only the loads depend on activeAds.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        if (Constants.activeAds) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.a.a("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = adRequestBuilder.build();
            admobInterstitial.a.a(adRequest.a);
        }
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial));
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        if (Constants.activeAds)
            facebookInterstitial.loadAd();
        // With ads off, rewardedVideoAd stays null. onMessageReceived reaches it only inside its
        // activeAds branch, so that null is never dereferenced there.
        if (Constants.activeAds)
            loadRewardedAd();
        // Shown on every creation of the activity, including each recreation by the system, and it
        // has no dismiss action beyond closing.
        new AlertDialog.Builder(this)
                .setTitle("Welcome!")

                .setMessage("You need to have the app installed for the mods work correctly. Don't uninstall the application. Thank you.")

                .setPositiveButton("Okay.", null)
                .setIcon(R.drawable.ic_launcher)
                .show();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        shareButton = (ImageView) findViewById(R.id.share_action);
        starButton = (ImageView) findViewById(R.id.star_action);

        shareButton.setOnClickListener(this);
        starButton.setOnClickListener(this);
        toolbar.setTitle(" ");
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Registered after loadAd above. Dismissing the Facebook interstitial is what opens the
        // chosen mod, and the ad is then reloaded for the next pick.
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("modData", modData);
                startActivity(intent);
                facebookInterstitial.loadAd();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                adError.getErrorMessage();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        //Admob
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void c() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries only with a network connection, and it also reloads the Facebook
                // interstitial so that either network may be ready next time.
                if (isNetworkAvailable()) {
                    facebookInterstitial.loadAd();
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    adRequestBuilder.a.d.add("YOUR_TEST_DEVICE_ID");
                    AdRequest adRequest = adRequestBuilder.build();
                    admobInterstitial.a.a(adRequest.a);
                }
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }

            @Override
            public void k() {
            }


            // Opens the chosen mod with the current modData and requests a fresh AdMob
            // interstitial, mirroring the Facebook dismiss listener.
            @Override
            public void a() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("modData", modData);
                startActivity(intent);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.a.d.add("YOUR_TEST_DEVICE_ID");
                AdRequest adRequest = adRequestBuilder.build();
                admobInterstitial.a.a(adRequest.a);
            }
        });
    }


    @Override
    public void C() {
    }

    @Override
    public void D() {

    }

    @Override
    public void I() {
    }

    @Override
    public void l() {

    }

    /**
     * Releases the Facebook ads before the activity is torn down. The rewarded field is cleared
     * because it may be null when ads are off.
     */
    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        facebookInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(String data) {
        // Parses the JSON first; modData is updated only after parsing succeeds, so a parse
        // exception leaves the previous mod's data in place.
        Mods mods = ModRepository.getInstance().gson.fromJson(data, Mods.class);
        this.modData = data;
        // Only warns; the method continues, and with no loaded ad and ads on it falls through to
        // launching MainActivity directly.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "You don't have a Internet connection. This app requires a connection to works. Please try again later.", Toast.LENGTH_SHORT).show();
        }
        // A rewarded value of "1" puts the mod behind a rewarded ad. For example, the JSON
        // {"rewarded":"1",...} leads to the dialog when ads are on and a direct launch when they
        // are off.
        if (mods.getRewarded().equals("1")) {
            if (Constants.activeAds) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                // message, accept button with its listener, cancel button without one
                builder.setMessage(R.string.request_rewarded);
                android.content.DialogInterface.OnClickListener acceptListener = new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The Facebook rewarded ad is tried first and AdMob second. If neither is
                        // ready, only a toast appears, and the user must pick the mod again.
                        if (rewardedVideoAd.isAdLoaded()) {
                            rewardedVideoAd.show();
                        } else if (((bf) admobRewardedAd).a()) {
                            ((bf) admobRewardedAd).b();
                        } else {
                            Toast.makeText(getApplicationContext(), "There is no Ads Reward ready at the momoent. Please try again in few seconds.", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                builder.setPositiveButton(R.string.accept_reward, acceptListener);
                // Cancel has no listener, so it only dismisses the dialog and the mod is not
                // opened.
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
            } else {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("modData", modData);
                startActivity(intent);
            }
        } else {
            if (Constants.activeAds) {
                // Facebook first, then AdMob. MainActivity is started from the interstitial
                // listeners, or here when neither is loaded.
                if (facebookInterstitial.isAdLoaded())
                    facebookInterstitial.show();
                else if (admobInterstitial.a.b())
                    admobInterstitial.a.c();
                else {
                    // Neither interstitial is loaded, so the mod opens at once and both ads are
                    // requested again for the next pick.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("modData", modData);
                    startActivity(intent);
                    facebookInterstitial.loadAd();
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    adRequestBuilder.a.d.add("YOUR_TEST_DEVICE_ID");
                    AdRequest adRequest = adRequestBuilder.build();
                    admobInterstitial.a.a(adRequest.a);
                }
            } else {
                // With ads disabled, every mod opens directly, whatever its rewarded value.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("modData", modData);
                startActivity(intent);
            }
        }

    }


    /**
     * Returns false when there is no active network as well as when the active one is not
     * connected.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onButtonClick(int id) {

    }
}
