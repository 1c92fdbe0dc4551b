/*
 * Drives the launcher screen, SplashActivity, under Robolectric and checks where each of its
 * buttons, drawer items, activity results and permission results leads. Most tests start it
 * through launch(), click views or call onActivityResult and onRequestPermissionsResult directly,
 * and read back the intents the shadow activity recorded. Ads answer through the main looper, so
 * idle() must run before their effects can be seen. solid() and png() build the small images fed
 * to the content resolver and to files.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    /**
     * Starts the manifest's MAIN/LAUNCHER activity as a launcher does: created, started, resumed.
     */
    static SplashActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher entry, and the
        // next line then throws.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
            Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate and resume and makes the window visible; the cast
        // throws ClassCastException if the launcher entry is not SplashActivity.
        return (SplashActivity) Robolectric.buildActivity(type, launcher).setup().get();
    }

    static void idle() {
        // Runs every task posted to the main looper so far, which is how queued ad answers reach
        // their listeners.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor sets every pixel, so any pixel read back after a round trip must equal color
        // exactly.
        bitmap.eraseColor(color);
        return bitmap;
    }

    static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so decoding the bytes gives back the
        // exact colours.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The start command: the home screen as a launcher opens it, its ads loaded, saved as a picture.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void startShowsHomeScreen() throws Exception {
        SplashActivity activity = launch();
        assertSame(activity.toolbar, activity.findViewById(R.id.toolbar));
        assertEquals("Insta Square Fit", activity.getSupportActionBar().getTitle());
        // Toolbar adds its title TextView as a child once a title is set; the loop keeps the last
        // TextView found, and if none is found the colour check throws NullPointerException.
        TextView title = null;
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof TextView) {
                title = (TextView) activity.toolbar.getChildAt(i);
            }
        }
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertNotNull("drawer toggle synced", activity.toolbar.getNavigationIcon());
        for (int id : new int[]{R.id.t1, R.id.t2, R.id.t3, R.id.t4}) {
            assertTrue(activity.findViewById(id).isSelected());
        }
        // Launch itself must request permissions under code 1, CAMERA among them, and create the
        // app folder before any user action.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.CAMERA"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "InstaSquareFit").isDirectory());

        // Lets the ads answer first so the drawn picture shows them filled in.
        idle();
        View screen = activity.getWindow().getDecorView();
        // With w411dp-h891dp at xhdpi, 2 pixels per dp, this is 822×1782 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out the whole window by hand at exactly the display size, so the
        // drawing covers the full screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory; no assertion reads the file, and the test
        // fails here only if it cannot be written.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            out.write(png(picture));
        }
    }

    @Test
    public void adsFillTheirPlaces() throws Exception {
        // Created only: the network's answers are still queued on the main looper.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // Before any answer, the banner already holds its AdView but stays GONE; the idle() below
        // delivers the loads, and both places turn VISIBLE.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
        View second = activity.findViewById(R.id.native_ad_container1);
        assertEquals(View.GONE, second.getVisibility());
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertTrue(activity.interstitialAd.isAdLoaded());
        // Each native ad view must sit in its own container and show that ad's texts.
        assertBound(activity.nativeAdView1, activity.nativeAd1, R.id.native_ad_container);
        assertBound(activity.nativeAdView2, activity.nativeAd2, R.id.native_ad_container1);

        // An ad with no call to action keeps its button's place but hides it.
        activity.inflateNativeAdView1(new NativeAd(activity, "unloaded"));
        // This ad is built but never loaded before being bound.
        Button button = activity.nativeAdView1.findViewById(R.id.native_ad_call_to_action);
        assertEquals(View.INVISIBLE, button.getVisibility());
    }

    /**
     * Checks that view is a direct child of the container with containerId in its own activity,
     * that each text field shows the matching getter of ad, with the title holding the advertiser
     * name, and that the ad choices place holds exactly one AdOptionsView.
     */
    private static void assertBound(LinearLayout view, NativeAd ad, int containerId) {
        assertSame(view.getParent(), ((Activity) view.getContext()).findViewById(containerId));
        assertEquals(ad.getAdvertiserName(), text(view, R.id.native_ad_title));
        assertEquals(ad.getAdBodyText(), text(view, R.id.native_ad_body));
        assertEquals(ad.getAdSocialContext(), text(view, R.id.native_ad_social_context));
        assertEquals(ad.getAdCallToAction(), text(view, R.id.native_ad_call_to_action));
        assertEquals(ad.getSponsoredTranslation(), text(view, R.id.native_ad_sponsored_label));
        assertEquals(View.VISIBLE, view.findViewById(R.id.native_ad_call_to_action).getVisibility());
        LinearLayout choices = view.findViewById(R.id.ad_choices_container);
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if id is not a TextView and NullPointerException if view has
        // no such child.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryPickOpensMainActivity() throws Exception {
        SplashActivity activity = launch();
        activity.findViewById(R.id.imgGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(2, pick.requestCode);

        // The provider knows the picked image's file path.
        Uri known = Uri.parse("content://photos.example/images/7");
        byte[] image = png(solid(4, 2, Color.RED));
        shadowOf(activity.getContentResolver())
            .registerInputStreamSupplier(known, () -> new ByteArrayInputStream(image));
        // With this cursor, any query on the URI answers the file path from its _data column, so
        // the hand-over carries that path with realPath true.
        shadowOf(activity.getContentResolver()).setCursor(known, new DataCursor("/sdcard/a.png"));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(known));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("/sdcard/a.png", main.getStringExtra("uri"));
        assertTrue(main.getBooleanExtra("realPath", false));
        // pickedBitmap is decoded from the stream itself, so its width of 4 comes from the 4×2
        // image.
        assertEquals(4, SplashActivity.pickedBitmap.getWidth());

        // MediaStore has no row for this one, so the content URI is handed on instead.
        Uri unknown = Uri.parse("content://media/external/images/media/8");
        byte[] wider = png(solid(6, 2, Color.RED));
        shadowOf(activity.getContentResolver())
            .registerInputStreamSupplier(unknown, () -> new ByteArrayInputStream(wider));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(unknown));
        main = shadowOf(activity).getNextStartedActivity();
        // With no cursor registered, the URI string itself goes on, with realPath false.
        assertEquals(unknown.toString(), main.getStringExtra("uri"));
        assertFalse(main.getBooleanExtra("realPath", true));
        // Width 6 shows that the static bitmap was replaced by this second pick.
        assertEquals(6, SplashActivity.pickedBitmap.getWidth());

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Drops the picker and permission intents, so that only new starts are left.
        }
        // A cancelled result with null data must start nothing and must not throw.
        activity.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * A MediaStore row that holds just the file path column.
     */
    static class DataCursor extends BaseCursor {
        private final String path;

        DataCursor(String path) {
            this.path = path;
        }

        @Override
        public boolean moveToFirst() {
            // Claims a row for any query, so the caller reads it at once.
            return true;
        }

        @Override
        public int getColumnIndex(String columnName) {
            // Only _data exists, at index 0; any other name answers -1, the cursor convention for
            // a missing column.
            return "_data".equals(columnName) ? 0 : -1;
        }

        @Override
        public String getString(int columnIndex) {
            // Ignores the index, so every column read yields the path.
            return path;
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void cameraResultOpensMainActivity() throws Exception {
        SplashActivity activity = launch();
        File dir = activity.getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "shot.png"))) {
            out.write(png(solid(3, 5, Color.BLUE)));
        }
        // Sets the shot's folder and name directly; onActivityResult with request code 1 and null
        // data must find the file from these two fields.
        activity.outputDir = dir.getPath();
        activity.fileName = "shot.png";
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The shot goes on as a file URI, not as a path, so realPath is false; pickedBitmap's
        // height of 5 comes from the 3×5 image.
        assertEquals(Uri.fromFile(new File(dir, "shot.png")).toString(), main.getStringExtra("uri"));
        assertFalse(main.getBooleanExtra("realPath", true));
        assertEquals(5, SplashActivity.pickedBitmap.getHeight());
    }

    @Test
    public void permissionResultOpensPickerOnlyWhenGranted() throws Exception {
        SplashActivity activity = launch();
        shadowOf(activity).getNextStartedActivityForResult(); // the launch's permission request
        String[] read = {"android.permission.READ_EXTERNAL_STORAGE"};
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED; a denial, an empty result array (as
        // when a request is interrupted) and a different request code must all leave the picker
        // unopened.
        activity.onRequestPermissionsResult(120, read, new int[]{-1});
        activity.onRequestPermissionsResult(120, read, new int[0]);
        activity.onRequestPermissionsResult(1, read, new int[]{0});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Only request code 120 with a granted result opens the gallery pick, request code 2.
        activity.onRequestPermissionsResult(120, read, new int[]{0});
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(2, pick.requestCode);
    }

    @Test
    public void myCreationOpensAndShowsLoadedInterstitial() throws Exception {
        SplashActivity activity = launch();
        List<String> calls = new ArrayList<>();
        // The proxy records each listener call by method name; for void methods, the Boolean from
        // calls.add is ignored.
        InterstitialAdListener listener = (InterstitialAdListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{InterstitialAdListener.class},
            (proxy, method, args) -> calls.add(method.getName()));
        // A new InterstitialAd is not loaded, so the first click must open MyCreationActivity
        // without displaying it.
        activity.interstitialAd = new InterstitialAd(activity, "test");
        // The config is built but never passed to loadAd, so the ad stays unloaded.
        activity.interstitialAd.buildLoadAdConfig().withAdListener(listener).build();
        activity.findViewById(R.id.mycreation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(calls.contains("onInterstitialDisplayed"));

        activity.interstitialAd.loadAd(
            activity.interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        // Delivers the load answer, so the ad counts as loaded before the second click.
        idle();
        activity.findViewById(R.id.mycreation).performClick();
        assertTrue(calls.contains("onInterstitialDisplayed"));
    }

    @Test
    public void moreOpensDeveloperPage() throws Exception {
        SplashActivity activity = launch();
        activity.findViewById(R.id.more).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The More button must open the developer's Play Store page in a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample Developer",
            intent.getDataString());
    }

    @Test
    public void drawerItemsOpenTheirPagesAndClose() throws Exception {
        SplashActivity activity = launch();
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // home opens this app's store page, logout a web page and trash a market search by
        // publisher.
        assertEquals(store, selectDrawerItem(activity, R.id.home).getDataString());
        assertEquals("https://photo-apps.example/home",
            selectDrawerItem(activity, R.id.logout).getDataString());
        assertEquals("market://search?q=pub:Sample Developer",
            selectDrawerItem(activity, R.id.trash).getDataString());

        // Without storage permission, settings only asks for it, with request code 5, and shares
        // nothing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
            selectDrawerItem(activity, R.id.settings).getAction());
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Once the permission is granted, settings shares through a chooser whose inner intent
        // carries the store link with &hl=en appended.
        Intent chooser = selectDrawerItem(activity, R.id.settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store + "&hl=en", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens the drawer without animation, runs itemId's menu action as a tap would, waits until
     * the drawer has closed, and returns the next started intent, which may be null.
     */
    private static Intent selectDrawerItem(SplashActivity activity, int itemId) {
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        assertTrue(navigation.getMenu().performIdentifierAction(itemId, 0));
        // The drawer slides shut as frames are drawn; it counts as closed once it has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the drawer's settling on to its end position; the idle after it runs
        // whatever that posted.
        activity.drawerLayout.computeScroll();
        idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardsOpenStoreOrWebPage() throws Exception {
        SplashActivity activity = launch();
        int[] cards = {R.id.app1, R.id.app2, R.id.app3, R.id.app4};
        String[] apps = {"com.exampledev.funnyringtone.superfunny.ringtones",
            "com.exampledev.loudringtones.loudly.soundringtone",
            "com.exampledev.islamicringtones.islam.bestislamicringtones",
            "com.exampledev.sadsongs.ringtone.sad.ringtones"};
        // By default every started intent counts as resolved, so each card's market link is
        // started as it is.
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            assertEquals("market://details?id=" + apps[i],
                shadowOf(activity).getNextStartedActivity().getDataString());
        }

        // With no store app, only a browser takes the link.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so market links fail and each card must fall back to the http
        // link that the registered browser takes.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            assertEquals("http://play.google.com/store/apps/details?id=" + apps[i],
                shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
