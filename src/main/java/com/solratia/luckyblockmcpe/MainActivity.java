/*
 * Shows one mod from the JSON in the "modData" intent extra, with its title, scrollable
 * description, swipeable images with page dots and a favorite toggle, and lets the user install
 * it. After a yes in a confirm dialog, the download starts at once or when an interstitial ad is
 * closed. Progress, completion and install errors come back as events on the shared bus, which
 * update the progress views and the action button. The button's text doubles as its state: once it
 * reads "Open MCPE", a tap launches the game instead of installing again.
 */
package com.solratia.luckyblockmcpe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.content.ContentDownloader;
import app.content.CollectionStore;
import app.ui.CancelClickListener;
import app.ui.RateClickListener;
import app.ui.tabs.adapters.ImagePagerAdapter;
import app.ui.tabs.data.ModRepository;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solratia.luckyblockmcpe.Model.Bus.Events;
import com.solratia.luckyblockmcpe.Model.Bus.GlobalBus;
import com.solratia.luckyblockmcpe.Model.Constants.Constants;
import com.solratia.luckyblockmcpe.Model.Mod.Mods;

import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public CollectionStore favoriteManager;
    public FloatingActionButton likeButton;
    public ViewPager imagePager;
    public LinearLayout dotsHolder;
    public ProgressBar progressBar;
    public TextView descriptionView, progressText;
    public Mods mods;
    public Button actionButton, adButton;
    /**
     * Fully qualified because the simple name InterstitialAd is already taken by the Facebook
     * import used for facebookAd.
     */
    public com.google.android.gms.ads.InterstitialAd adMobHelper;
    public AdView adView;
    public ContentDownloader installer;
    public InterstitialAd facebookAd;
    public TextView titleView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered before any download can start so that every progress, completion and error
        // event reaches the @Subscribe methods below; onDestroy removes the registration.
        GlobalBus.getSharedBus().register(this);
        imagePager = findViewById(R.id.imagePager);
        descriptionView = findViewById(R.id.textView2);
        dotsHolder = findViewById(R.id.dotsHolder);
        favoriteManager = new CollectionStore(this);
        likeButton = findViewById(R.id.floatingActionLike);
        adView = findViewById(R.id.view);
        progressText = findViewById(R.id.progressCount);
        progressBar = findViewById(R.id.progressbar);
        adButton = findViewById(R.id.buttonAd);

        ModRepository repository = ModRepository.getInstance();
        String jsonModData = getIntent().getStringExtra("modData");
        // Everything below that reads mods (pager adapter, title, dots, favorite, download)
        // depends on this parse, so the activity needs the extra to be present.
        mods = repository.gson.fromJson(jsonModData, Mods.class);
        // The promo button shows only when a package id is configured; INVISIBLE, unlike GONE,
        // keeps its place in the layout.
        if (!Constants.appPackageUrlModAd.equals("")) {
            adButton.setText(Constants.appNameModAd);
        } else {
            adButton.setVisibility(View.INVISIBLE);
        }
        // initialized interstitial ads
        adMobHelper = new com.google.android.gms.ads.InterstitialAd(this);
        adMobHelper.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        // init facebook ads
        facebookAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial));
        AdSettings.addTestDevice("ee447914-84da-4629-9461-485fe30e2ce1");
        titleView = findViewById(R.id.textTitle);
        actionButton = findViewById(R.id.button);
        actionButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        installer = new ContentDownloader();
        getIntent().getStringExtra("modData");

        // init the favorite
        updateFavoriteIcon();

        // enable description text scrolling inside scrollview
        descriptionView.setMovementMethod(new ScrollingMovementMethod());

        // initialized image viewpager
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, mods.getDisplayList());
        imagePager.setAdapter(adapter);

        // determine if "activeAds" to initialize ads
        if (Constants.activeAds) {
            // each request carries the test device id
            AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
            bannerRequestBuilder.a.d.add("CB9F234E68BA79014832EFFC2BFE8DBA");
            AdRequest bannerRequest = bannerRequestBuilder.build();
            adView.loadAd(bannerRequest);
            // The Facebook interstitial is only requested when ads are active, and the click path
            // consults it only in that case too.
            facebookAd.loadAd();

            com.google.android.gms.ads.InterstitialAd interstitial = adMobHelper;
            AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
            interstitialRequestBuilder.a.d.add("CB9F234E68BA79014832EFFC2BFE8DBA");
            AdRequest interstitialRequest = interstitialRequestBuilder.build();
            interstitial.a.a(interstitialRequest.a);


        }



        facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Closing the Facebook ad is one of the paths that starts the download, mirroring
                // the direct path in the confirm dialog.
                installer.downloadPacks(mods.getUrl(), mods.getType());
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.GONE);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                adError.getErrorMessage();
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
        });

        // Of these callbacks only a() acts. Closing the ad starts the same download as the direct
        // path, so it ends the ad step.
        adMobHelper.setAdListener(new AdListener() {
            @Override
            public void e() {

            }

            @Override
            public void d() {

            }

            @Override
            public void c() {

            }

            @Override
            public void a() {
                installer.downloadPacks(mods.getUrl(), mods.getType());
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void k() {

            }
        });

        titleView.setText(mods.getName());
        descriptionView.setText(mods.getDescription());
        // Draws the first set of dots for page 0; later pages redraw them through the listener
        // below.
        buildDots(0);
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Rebuilds every dot so that only the selected page's dot gets the highlighted
                // drawable.
                refreshDots(MainActivity.this, i);
            }
        });

        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app's market scheme first; if starting it throws, for
                    // example when no app handles that scheme, the catch opens the same listing
                    // over https in a browser.
                    Uri uri = Uri.parse("market://details?id=" + Constants.appPackageUrlModAd);
                    Intent appLinkIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(appLinkIntent);
                } catch (Exception e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Constants.appPackageUrlModAd);
                    Intent webLinkIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(webLinkIntent);
                }
            }
        });


    }

    @Subscribe
    public void getProgress(Events.ProgressUpdate event) {
        progressBar.setIndeterminate(true);
        // Float division gives the fraction done, e.g. 3 of 8 bytes gives 0.375.
        float progress = (float) event.getCurrent() / event.getTotal();
        // Locale.US forces a '.' separator so that Float.valueOf can parse the result; a locale
        // with a decimal comma would produce "37,5", which does not parse.
        DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        // Trims to one decimal digit: 0.375 × 100 = 37.5 stays "37.5", and 1/3 gives 33.333…,
        // which becomes 33.3.
        Float f = Float.valueOf(format.format(progress * 100));
        String s = f + " ";
        progressText.setText(f + "%");
        // intValue truncates toward zero, so 37.5 shows as 37 on the bar.
        progressBar.setProgress(f.intValue());
    }

    @Subscribe
    public void getDownloadfinished(Events.DownloadCompleted event) {

        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // This text is the state that onClick reads to choose launching over installing.
        actionButton.setText("Open MCPE");
        // for rate
        if (!getSharedPreferences("MyPref", 0).getBoolean("showedRated", false)) {
            if (!getSharedPreferences("MyPref", 0).getBoolean("rated", false)) {
                new AlertDialog.Builder(this)
                        .setTitle("Install completed")
                        .setIcon(R.drawable.ic_launcher)
                        .setMessage(this.getResources().getString(R.string.text_rate))
                        .setPositiveButton(this.getResources().getString(R.string.yes_rate), new RateClickListener(this))
                        .setNegativeButton(this.getResources().getString(R.string.no_rate), new CancelClickListener(this))
                        .show();
            }
            // Mode 0 is MODE_PRIVATE; apply writes asynchronously, so the flag is not on disk at
            // once.
            SharedPreferences.Editor userInfoEditor = getSharedPreferences("MyPref", 0).edit();
            userInfoEditor.putBoolean("showedRated", true);
            userInfoEditor.apply();

        }

    }

    @Subscribe
    public void getInstallError(Events.InstallError event) {
        // Hides both progress views so that the user can tap install again after the toast.
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "There is an error installing the mod. Please retry again.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The null guard keeps this from failing if the mod was not parsed; a like value of "1" shows
     * the red heart, and any other value shows the inactive icon.
     */
    public void updateFavoriteIcon() {
        if (mods != null) {
            if (mods.getLike().equals("1")) {
                likeButton.setImageResource(R.drawable.red_heart);
            } else {
                likeButton.setImageResource(R.drawable.fav_inactive);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and post events
        // to its dead views.
        GlobalBus.getSharedBus().unregister(this);
        facebookAd.destroy();
    }

    @Override
    public void onClick(final View v) {
        if (v == actionButton) {
            // The text is set to "Open MCPE" only by the download-completed handler, so before
            // that a tap goes to the install dialog.
            if (actionButton.getText().equals("Open MCPE")) {
                // A null launch intent means the package is not installed, which is reported with
                // the same toast as the catch below.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                if (intent != null) {
                    try {
                        startActivity(intent);
                    } catch (NullPointerException ex) {
                        Toast.makeText(this, "Please install the original version of Minecraft.", Toast.LENGTH_SHORT).show();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "Please install the original version of Minecraft.", Toast.LENGTH_SHORT).show();
                }
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("Installation")
                        .setMessage("Do you want to install this mod for Minecraft?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (Constants.activeAds) {
                                    // When ads are active, a loaded Facebook ad takes priority;
                                    // otherwise the branch on adMobHelper.a.b() chooses between
                                    // adMobHelper.a.c() and a direct download. Either ad path
                                    // starts the download from its close callback.
                                    if (facebookAd.isAdLoaded()) {
                                        facebookAd.show();
                                    } else {
                                        if (adMobHelper.a.b()) {
                                            adMobHelper.a.c();
                                        } else {
                                            installer.downloadPacks(mods.getUrl(), mods.getType());
                                            progressBar.setVisibility(View.VISIBLE);
                                            progressText.setVisibility(View.GONE);
                                        }
                                    }

                                } else {
                                    installer.downloadPacks(mods.getUrl(), mods.getType());
                                    progressBar.setVisibility(View.VISIBLE);
                                    progressText.setVisibility(View.GONE);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show();
            }
        } else if (v == likeButton) {
            // Toggles only between "0" and "1": "0" becomes liked and is passed to updateMods, and
            // "1" becomes unliked and is passed to deleteMods. Any other value is left as it is,
            // and the icon is refreshed anyway.
            if (mods.getLike().equals("0")) {
                mods.setLike("1");
                favoriteManager.updateMods(mods, 0);
            } else if (mods.getLike().equals("1")) {
                mods.setLike("0");
                favoriteManager.deleteMods(mods, 0);
            }
            updateFavoriteIcon();
        }
    }

    /**
     * Clears the holder, then adds one 20×20 dot with a 20-pixel left margin per image. With 3
     * images and currentPosition 1, the second dot gets circle_tv_shallow and the other two get
     * circle_tv.
     */
    public final void buildDots(int currentPosition) {
        if (dotsHolder.getChildCount() != 0) {
            dotsHolder.removeAllViews();
        }
        TextView[] indicator = new TextView[mods.getDisplayList().size()];
        for (int i = 0; i < mods.getDisplayList().size(); i++) {
            indicator[i] = new TextView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 20;
            if (i == currentPosition) {
                indicator[i].setBackgroundResource(R.drawable.circle_tv_shallow);
            } else {
                indicator[i].setBackgroundResource(R.drawable.circle_tv);
            }
            indicator[i].setLayoutParams(layoutParams);
            dotsHolder.addView(indicator[i]);
        }
    }

    /**
     * A static entry point that lets the anonymous page listener redraw the dots on the given
     * activity.
     */
    public static void refreshDots(MainActivity activity, int currentPosition) {
        activity.buildDots(currentPosition);
    }
}
