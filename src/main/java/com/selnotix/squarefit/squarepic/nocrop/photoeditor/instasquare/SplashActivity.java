/*
 * Builds the app's start screen: it asks for runtime permissions, fills the layout with four
 * promotional app cards, two native ads, a banner and a navigation drawer, and preloads an
 * interstitial ad. The gallery button starts an image pick with request code 2. onActivityResult
 * decodes the chosen image into the static pickedBitmap and starts MainActivity with the image's
 * location under "uri", and a "realPath" flag that says whether that value is a file path or a URI
 * string. The ad loaders store each ad object in a field before loading it, and their callbacks
 * then read those fields through the static accessors. onCreate fixes the setup order: toolbar
 * before drawer, banner container field before banner load.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so the decoded image outlives this activity instance; it is set just before
     * MainActivity starts and is null when decoding failed.
     */
    public static Bitmap pickedBitmap;
    public final String tag = SplashActivity.class.getSimpleName();
    /**
     * Requested together in onCreate with request code 1 when hasPermissions reports any of them
     * missing.
     */
    public String[] permissions = {
        "android.permission.CAMERA", "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.INTERNET"};
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public ImageView galleryButton;
    public ImageView moreButton;
    public ImageView myCreationButton;
    public InterstitialAd interstitialAd;
    /**
     * Joined with fileName by getOutputUri to locate the image for request code 1 results.
     */
    public String outputDir;
    public String fileName;
    /**
     * Last image URI taken from a pick or capture result; it is read back after the decode to
     * build the extras for MainActivity.
     */
    public Uri selectedUri;
    public LinearLayout bannerContainer;
    public NativeAdLayout nativeAdContainer1;
    public LinearLayout nativeAdView1;
    /**
     * Holds the ad being loaded so the load callback can tell whether the ad it receives is still
     * the current one.
     */
    public NativeAd nativeAd1;
    public NativeAdLayout nativeAdContainer2;
    public LinearLayout nativeAdView2;
    public NativeAd nativeAd2;

    /**
     * These static helpers give the anonymous listeners and inner classes below access to instance
     * state and methods through SplashActivity.this.
     */
    public static void showInterstitialAdFrom(SplashActivity activity) {
        activity.showInterstitialAd();
    }

    public static String getTag(SplashActivity activity) {
        return activity.tag;
    }

    public static LinearLayout getBannerContainer(SplashActivity activity) {
        return activity.bannerContainer;
    }

    public static NativeAd getNativeAd1(SplashActivity activity) {
        return activity.nativeAd1;
    }

    public static void populateFirstNativeAd(SplashActivity activity, NativeAd nativeAd) {
        activity.inflateNativeAdView1(nativeAd);
    }

    public static NativeAd getNativeAd2(SplashActivity activity) {
        return activity.nativeAd2;
    }

    public static void populateSecondNativeAd(SplashActivity activity, NativeAd nativeAd) {
        activity.inflateNativeAdView2(nativeAd);
    }

    public static NativeAdLayout getNativeAdContainer2(SplashActivity activity) {
        return activity.nativeAdContainer2;
    }

    public static DrawerLayout getDrawerLayout(SplashActivity activity) {
        return activity.drawerLayout;
    }

    /**
     * Returns true when every listed permission is granted. Below API 23 (M) permissions are
     * granted at install, so it returns true without checking anything. For example, with CAMERA
     * granted but READ_EXTERNAL_STORAGE denied it returns false, and onCreate then requests the
     * whole array.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or array also counts as granted, so the caller makes no request in that
        // case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null
            || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // The loop returns false at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates and starts loading the interstitial whose placement id comes from the
     * interstitial_fb2 resource. Loading runs in the background and showInterstitialAd later asks
     * the ad object itself whether it is ready.
     */
    public void loadInterstitialAd() //Interstitial Add
    {
        interstitialAd =
            new InterstitialAd(this, this.getResources().getString(R.string.interstitial_fb2));
        InterstitialAdListener adListener = new InterstitialAdListener() {

            // Each callback only reads the tag and changes no state, so load failures leave
            // interstitialAd unloaded and showInterstitialAd simply does nothing.
            @Override // com.facebook.ads.InterstitialAdListener, com.facebook.ads.AdListener
            public void onAdClicked(Ad ad) {
                SplashActivity.getTag(SplashActivity.this);
            }

            @Override // com.facebook.ads.InterstitialAdListener, com.facebook.ads.AdListener
            public void onAdLoaded(Ad ad) {
                SplashActivity.getTag(SplashActivity.this);
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public void onError(Ad ad, AdError adError) {
                SplashActivity.getTag(SplashActivity.this);
                String message = "Interstitial ad failed to load: " + adError.getErrorMessage();
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public void onInterstitialDismissed(Ad ad) {
                SplashActivity.getTag(SplashActivity.this);
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public void onInterstitialDisplayed(Ad ad) {
                SplashActivity.getTag(SplashActivity.this);
            }

            @Override // com.facebook.ads.InterstitialAdListener, com.facebook.ads.AdListener
            public void onLoggingImpression(Ad ad) {
                SplashActivity.getTag(SplashActivity.this);
            }
        };
        // The listener has to be attached through the load config; an ad loaded without it reports
        // no events.
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Returns the InstaSquareFit folder under external storage and creates it when it is absent.
     * If the folder can be neither found nor created, it returns the storage root instead.
     */
    public static File getAppFolder() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory != null) {
            File file = new File(externalStorageDirectory.getAbsolutePath() + "/InstaSquareFit");
            // exists() is checked first because mkdirs() returns false for a directory that is
            // already there, and that case would otherwise fall back to the root.
            if (file.exists() || file.mkdirs()) {
                externalStorageDirectory = file;
            } else {
                externalStorageDirectory = Environment.getExternalStorageDirectory();
            }
        } else {
            externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return externalStorageDirectory;
    }

    public final Uri getOutputUri() {
        return Uri.fromFile(new File(this.outputDir, this.fileName));
    }

    /**
     * Queries the content resolver for the URI's row and reads its "_data" column as a file path.
     * Any exception propagates to onActivityResult, which then falls back to passing the URI
     * string. try-with-resources closes the cursor on both paths.
     */
    public String getRealPathFromUri(Uri uri) {
        try (Cursor query = getContentResolver().query(
            uri, null, null, null, null)) {
            query.moveToFirst();
            return query.getString(query.getColumnIndex("_data"));
        }
    }

    /**
     * Binds a loaded native ad into the native_ad_container layout. It inflates the ad template,
     * puts the AdChoices view first, fills the text fields, and registers the title and button as
     * the clickable areas.
     */
    public final void inflateNativeAdView1(NativeAd nativeAd) {
        // Detaches the ad from any view it was registered with earlier, because an ad can be
        // registered with only one view at a time.
        nativeAd.unregisterView();
        nativeAdContainer1 = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        NativeAdLayout nativeAdLayout = nativeAdContainer1;
        // attachToRoot is false so inflate returns the LinearLayout itself, which the next line
        // adds explicitly.
        nativeAdView1 = (LinearLayout) inflater.inflate(R.layout.romentic_native_fbad,
            nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView1);
        LinearLayout adChoicesContainer = nativeAdView1.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer1);
        // The container is cleared before the options view is added at index 0, so repeated
        // binding does not stack AdChoices icons.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView iconView = nativeAdView1.findViewById(R.id.native_ad_icon);
        TextView titleView = nativeAdView1.findViewById(R.id.native_ad_title);
        MediaView mediaView = nativeAdView1.findViewById(R.id.native_ad_media);
        TextView socialContextView = nativeAdView1.findViewById(R.id.native_ad_social_context);
        TextView bodyView = nativeAdView1.findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = nativeAdView1.findViewById(R.id.native_ad_sponsored_label);
        Button button = nativeAdView1.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        // The button keeps its layout space even when the ad has no call to action.
        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(nativeAd.getAdCallToAction());
        sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the button respond to taps; the body, social context and sponsored
        // label stay passive.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(button);
        nativeAd.registerViewForInteraction(nativeAdView1, mediaView, iconView, clickableViews);
    }

    /**
     * Does the same work as inflateNativeAdView1 for the second ad, using the native_ad_container1
     * container and the nativeAdView2 and nativeAdContainer2 fields.
     */
    public final void inflateNativeAdView2(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer2 = findViewById(R.id.native_ad_container1);
        LayoutInflater inflater = LayoutInflater.from(this);
        NativeAdLayout nativeAdLayout = nativeAdContainer2;
        nativeAdView2 = (LinearLayout) inflater.inflate(R.layout.romentic_native_fbad,
            nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView2);
        LinearLayout adChoicesContainer = nativeAdView2.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer2);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView iconView = nativeAdView2.findViewById(R.id.native_ad_icon);
        TextView titleView = nativeAdView2.findViewById(R.id.native_ad_title);
        MediaView mediaView = nativeAdView2.findViewById(R.id.native_ad_media);
        TextView socialContextView = nativeAdView2.findViewById(R.id.native_ad_social_context);
        TextView bodyView = nativeAdView2.findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = nativeAdView2.findViewById(R.id.native_ad_sponsored_label);
        Button button = nativeAdView2.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(nativeAd.getAdCallToAction());
        sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(button);
        nativeAd.registerViewForInteraction(nativeAdView2, mediaView, iconView, clickableViews);
    }

    /**
     * Wires the drawer menu and the hamburger toggle. The toolbar field must already be set,
     * because the toggle draws its icon there; onCreate assigns it before calling this.
     */
    public void setupNavigationDrawer() {
        NavigationView navigationView = findViewById(R.id.navigation_view);
        // A null tint list makes the menu icons show their own colors instead of one shared tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(
            new NavigationView.OnNavigationItemSelectedListener() {
                @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    int itemId = menuItem.getItemId();
                    // Each branch closes the drawer first so it is not left open when the user
                    // returns from the launched page.
                    if (itemId == R.id.home) {
                        SplashActivity.getDrawerLayout(SplashActivity.this).closeDrawers();
                        SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                + SplashActivity.this.getApplicationContext().getPackageName())));
                    } else if (itemId == R.id.logout) {
                        SplashActivity.getDrawerLayout(SplashActivity.this).closeDrawers();
                        SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://photo-apps.example/home")));
                    } else if (itemId == R.id.settings) {
                        SplashActivity.getDrawerLayout(SplashActivity.this).closeDrawers();
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            StringBuilder shareText = new StringBuilder(
                                "https://play.google.com/store/apps/details?id=");
                            shareText.append(SplashActivity.this.getApplicationContext().getPackageName
                                ());
                            shareText.append("&hl=en");
                            intent.putExtra("android.intent.extra.TEXT", shareText.toString());
                            SplashActivity.this.startActivity(
                                Intent.createChooser(intent, "Share using"));
                        } else if (SplashActivity.this.checkSelfPermission(
                            "android.permission.READ_EXTERNAL_STORAGE")
                            == PackageManager.PERMISSION_GRANTED) {
                            // On API 23 and up, sharing starts only once READ_EXTERNAL_STORAGE is
                            // granted.
                            Intent intent2 = new Intent("android.intent.action.SEND");
                            intent2.setType("text/plain");
                            StringBuilder shareText2 = new StringBuilder(
                                "https://play.google.com/store/apps/details?id=");
                            shareText2.append(SplashActivity.this.getApplicationContext().getPackageName
                                ());
                            shareText2.append("&hl=en");
                            intent2.putExtra("android.intent.extra.TEXT", shareText2.toString());
                            SplashActivity.this.startActivity(
                                Intent.createChooser(intent2, "Share using"));
                        } else if (SplashActivity.this.checkSelfPermission(
                            "android.permission.READ_EXTERNAL_STORAGE")
                            != PackageManager.PERMISSION_GRANTED) {
                            // Without the grant it only requests the permission with code 5; the
                            // share does not start on that tap.
                            SplashActivity.this.requestPermissions(new String[]{
                                "android.permission.READ_EXTERNAL_STORAGE"}, 5);
                        }
                    } else if (itemId == R.id.trash) {
                        SplashActivity.getDrawerLayout(SplashActivity.this).closeDrawers();
                        // Opens a store search for the publisher name taken from the account_name
                        // resource.
                        String searchUri = "market://search?q=pub:"
                            + SplashActivity.this.getResources().getString(R.string.account_name);
                        SplashActivity.this.startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse(searchUri)));
                    }
                    // Returning true marks every tapped item as handled, including ids that match
                    // no branch.
                    return true;
                }
            });
        // Assigned here, after the listener is set, but before any menu tap can call
        // getDrawerLayout.
        drawerLayout = findViewById(R.id.drawer);
        ActionBarDrawerToggle drawerToggle =
            new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close) {
                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                }

                @Override
                public void onDrawerOpened(View view) {
                    super.onDrawerOpened(view);
                }
            };
        drawerLayout.addDrawerListener(drawerToggle);
        // Syncs the toggle icon with the drawer's current open or closed state; it has to run
        // after the listener is added.
        drawerToggle.syncState();
    }

    /**
     * Creates a 50dp-high banner and adds it to the given layout before it loads. The load
     * callback makes the bannerContainer field visible rather than the parameter, so the field
     * must already point at the same layout, as onCreate arranges.
     */
    public void loadBannerAd(Activity activity, LinearLayout linearLayout) {
        AdView adView =
            new AdView(activity, activity.getString(R.string.banner_fb3), AdSize.BANNER_HEIGHT_50);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                SplashActivity.getBannerContainer(SplashActivity.this).setVisibility(View.VISIBLE);
            }

            @Override // com.facebook.ads.AdListener
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
        linearLayout.addView(adView);
    }

    /**
     * Stores the new ad in nativeAd1 and then starts loading it. The load callback binds it with
     * inflateNativeAdView1.
     */
    public final void loadNativeAd1() {
        NativeAd nativeAd =
            new NativeAd(this, getResources().getString(R.string.native_fb1));
        this.nativeAd1 = nativeAd;
        NativeAdListener adListener = new NativeAdListener() {

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The identity check skips a callback from an ad that a later call to this method
                // has replaced in nativeAd1.
                if (SplashActivity.getNativeAd1(SplashActivity.this) != null
                    && SplashActivity.getNativeAd1(SplashActivity.this) == ad) {
                    SplashActivity.populateFirstNativeAd(
                        SplashActivity.this, SplashActivity.getNativeAd1(SplashActivity.this));
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Works like loadNativeAd1 for the second slot, and also shows that slot's container once the
     * ad is bound.
     */
    public final void loadNativeAd2() {
        NativeAd nativeAd =
            new NativeAd(this, getResources().getString(R.string.native_fb2));
        this.nativeAd2 = nativeAd;
        NativeAdListener adListener = new NativeAdListener() {

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (SplashActivity.getNativeAd2(SplashActivity.this) != null
                    && SplashActivity.getNativeAd2(SplashActivity.this) == ad) {
                    SplashActivity.populateSecondNativeAd(
                        SplashActivity.this, SplashActivity.getNativeAd2(SplashActivity.this));
                    // The second container becomes visible only after a successful load, so a
                    // failed load leaves it in its layout-defined state.
                    SplashActivity.getNativeAdContainer2(SplashActivity.this)
                        .setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Shows the interstitial only when it has loaded and has not been invalidated; otherwise the
     * call does nothing, so callers need not check.
     */
    public final void showInterstitialAd() //Show Interstitial Add
    {
        if (interstitialAd != null && interstitialAd.isAdLoaded()
            && !interstitialAd.isAdInvalidated()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Sets up four cards that each open a store listing. The titles are marked selected, which a
     * TextView needs for marquee scrolling when its layout uses that ellipsize mode.
     */
    public void setupAppCards() {
        ((TextView) findViewById(R.id.t1)).setSelected(true);
        ((TextView) findViewById(R.id.t2)).setSelected(true);
        ((TextView) findViewById(R.id.t3)).setSelected(true);
        ((TextView) findViewById(R.id.t4)).setSelected(true);
        ((CardView) findViewById(R.id.app1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri parse = Uri.parse(
                    "market://details?id=com.exampledev.funnyringtone.superfunny.ringtones");
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // These flags open the store page in a separate task that is not kept in the back
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    SplashActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // A device with no handler for the market: scheme throws
                    // ActivityNotFoundException, so the same listing opens as a web URL instead.
                    SplashActivity splashActivity = SplashActivity.this;
                    StringBuilder fallbackUrl = new StringBuilder(
                        "http://play.google.com/store/apps/details?id=");
                    fallbackUrl.append(
                        "com.exampledev.funnyringtone.superfunny.ringtones");
                    splashActivity.startActivity(
                        new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl.toString())));
                }
            }
        });
        ((CardView) findViewById(R.id.app2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri parse = Uri.parse(
                    "market://details?id=com.exampledev.loudringtones.loudly.soundringtone");
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    SplashActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    SplashActivity splashActivity = SplashActivity.this;
                    StringBuilder fallbackUrl = new StringBuilder(
                        "http://play.google.com/store/apps/details?id=");
                    fallbackUrl.append(
                        "com.exampledev.loudringtones.loudly.soundringtone");
                    splashActivity.startActivity(
                        new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl.toString())));
                }
            }
        });
        ((CardView) findViewById(R.id.app3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri parse = Uri.parse(
                    "market://details?id=com.exampledev.islamicringtones.islam.bestislamicringtones");
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    SplashActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    SplashActivity splashActivity = SplashActivity.this;
                    StringBuilder fallbackUrl = new StringBuilder(
                        "http://play.google.com/store/apps/details?id=");
                    fallbackUrl.append(
                        "com.exampledev.islamicringtones.islam.bestislamicringtones");
                    splashActivity.startActivity(
                        new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl.toString())));
                }
            }
        });
        ((CardView) findViewById(R.id.app4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri parse = Uri.parse(
                    "market://details?id=com.exampledev.sadsongs.ringtone.sad.ringtones");
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    SplashActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    SplashActivity splashActivity = SplashActivity.this;
                    StringBuilder fallbackUrl = new StringBuilder(
                        "http://play.google.com/store/apps/details?id=");
                    fallbackUrl.append(
                        "com.exampledev.sadsongs.ringtone.sad.ringtones");
                    splashActivity.startActivity(
                        new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl.toString())));
                }
            }
        });
    }

    /**
     * Handles request 2, a gallery pick, and request 1, an image at getOutputUri. Both decode the
     * image into pickedBitmap and start MainActivity, even when decoding failed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks and captures fall through without starting MainActivity.
        if (resultCode == RESULT_OK) {
            // Tries first to pass a file path (realPath true). If decoding or the path lookup
            // throws, it decodes again and passes the URI string with realPath false.
            if (requestCode == 2) {
                Uri data = intent.getData();
                this.selectedUri = data;
                if (data != null) {
                    Intent intent2 = new Intent(this, MainActivity.class);
                    try {
                        pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this
                            .selectedUri);
                        // This is the line that throws when the provider has no "_data" column,
                        // which sends control to the fallback below.
                        intent2.putExtra("uri", getRealPathFromUri(this.selectedUri));
                        intent2.putExtra("realPath", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The second decode is a separate try, so a failed decode still lets
                        // MainActivity start with a null pickedBitmap.
                        try {
                            pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                                this.selectedUri);
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            pickedBitmap = null;
                        }
                        intent2.putExtra("uri", this.selectedUri.toString());
                        intent2.putExtra("realPath", false);
                    }
                    startActivity(intent2);
                }
            }
            // The image location comes from getOutputUri, not from the result intent, so outputDir
            // and fileName must hold the target file by the time this runs.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                Uri outputUri = getOutputUri();
                this.selectedUri = outputUri;
                if (outputUri != null) {
                    Intent intent3 = new Intent(this, MainActivity.class);
                    try {
                        pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this
                            .selectedUri);
                        intent3.putExtra("uri", this.selectedUri.toString());
                        intent3.putExtra("realPath", false);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        // On failure the extras are not set, so MainActivity starts without "uri"
                        // or "realPath".
                        pickedBitmap = null;
                    }
                    startActivity(intent3);
                }
            }
        }
    }

    /**
     * Requests missing permissions without waiting for an answer, then builds the screen. The
     * banner container field is set before loadBannerAd because the banner's callback reads the
     * field. The toolbar is set before setupNavigationDrawer because the toggle needs it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main3);
        if (!hasPermissions(this, this.permissions)) {
            ActivityCompat.requestPermissions(this, this.permissions, 1);
        }
        setupAppCards();
        loadNativeAd1();
        loadNativeAd2();
        loadInterstitialAd();
        // Called for its side effect of creating the app folder; the returned File is discarded.
        getAppFolder();
        this.bannerContainer = findViewById(R.id.banner_container);
        loadBannerAd(this, bannerContainer);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Insta Square Fit");
        setSupportActionBar(toolbar);
        setupNavigationDrawer();
        myCreationButton = findViewById(R.id.mycreation);
        galleryButton = findViewById(R.id.imgGallery);
        moreButton = findViewById(R.id.more);
        myCreationButton.setOnClickListener(new MyCreationClickListener());
        moreButton.setOnClickListener(new DeveloperClickListener());
        galleryButton.setOnClickListener(new GalleryClickListener());
    }

    /**
     * Acts only on request code 120; any other code returns at once. Only the first grant result
     * is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        if (requestCode != 120) {
            return;
        }
        // When that permission is granted, it opens the same image picker as the gallery button
        // with request code 2, so the result goes through onActivityResult.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
            return;
        }
    }

    /**
     * Opens the developer's store page through a web URL.
     */
    public class DeveloperClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SplashActivity.this.startActivity(
                new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample Developer")));
        }
    }

    /**
     * Picks a single image from external media, with the result handled under request code 2.
     */
    public class GalleryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(
                "android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            SplashActivity.this.startActivityForResult(intent, 2);
        }
    }

    public class MyCreationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SplashActivity.this.startActivity(new Intent(SplashActivity.this,
                MyCreationActivity.class));
            // The interstitial is requested after the new activity is started; if no ad is ready,
            // nothing more happens.
            SplashActivity.showInterstitialAdFrom(SplashActivity.this);
        }
    }
}
