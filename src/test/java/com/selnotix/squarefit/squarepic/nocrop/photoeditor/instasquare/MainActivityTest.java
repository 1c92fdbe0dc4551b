/*
 * Runs MainActivity under Robolectric through its three ways in: a photo picked on the launcher
 * screen and handed over, a photo named by the intent's extras as a path or as a URI, and no
 * readable photo at all. The first test follows a gallery pick through SplashActivity, clicks
 * save, then decodes the written file and checks the square pixel by pixel.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * NATIVE graphics makes bitmaps hold, encode and decode real pixels, which the getPixel checks
 * need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void pickedPhotoIsSavedWholeInASquare() throws Exception {
        SplashActivity splash = SplashActivityTest.launch();
        Uri picked = Uri.parse("content://photos.example/images/1");
        byte[] image = SplashActivityTest.png(SplashActivityTest.solid(40, 20, Color.RED));
        shadowOf(splash.getContentResolver())
            .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
        // Request code 2 is the gallery pick; the intent it starts is what MainActivity is built
        // from next.
        splash.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        Intent handOver = shadowOf(splash).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, handOver).setup().get();
        main.findViewById(R.id.save).performClick();
        File[] saved = SplashActivity.getAppFolder().listFiles();
        assertEquals(1, saved.length);
        assertEquals(main.getString(R.string.saved_to, saved[0].getAbsolutePath()),
            ShadowToast.getTextOfLatestToast());
        Bitmap square = BitmapFactory.decodeFile(saved[0].getPath());
        // A 40×20 photo gives side 40 with top offset 10, so rows 10–29 are red and rows 0–9 and
        // 30–39 are band white; columns 0 and 39 both check, since the photo spans the full width.
        assertEquals(40, square.getWidth());
        assertEquals(40, square.getHeight());
        for (int y = 0; y < 40; y++) {
            int expected = y >= 10 && y < 30 ? Color.RED : Color.WHITE;
            assertEquals("row " + y, expected, square.getPixel(0, y));
            assertEquals("row " + y, expected, square.getPixel(39, y));
        }
    }

    @Test
    public void readsPhotoFromUriExtraWhenNoneIsHandedOver() throws Exception {
        // The static field may still hold a bitmap from an earlier test and would win over the
        // extras.
        SplashActivity.pickedBitmap = null;
        File file = new File(SplashActivity.getAppFolder().getParentFile(), "tall.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(SplashActivityTest.png(SplashActivityTest.solid(10, 30, Color.BLUE)));
        }
        Intent byPath = new Intent().putExtra("uri", file.getPath()).putExtra("realPath", true);
        Intent byUri = new Intent().putExtra("uri", Uri.fromFile(file).toString())
            .putExtra("realPath", false);
        for (Intent intent : new Intent[]{byPath, byUri}) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // A 10×30 photo gives side 30 and left offset 10, so the photo covers columns 10–19:
            // (15,15) is blue and (5,15) lies in the white left band.
            assertEquals(30, main.squareBitmap.getWidth());
            assertEquals(Color.BLUE, main.squareBitmap.getPixel(15, 15));
            assertEquals(Color.WHITE, main.squareBitmap.getPixel(5, 15));
        }
    }

    @Test
    public void withoutPhotoSaysSoAndCloses() {
        SplashActivity.pickedBitmap = null;
        Intent unreadable = new Intent().putExtra("uri", "/missing.png").putExtra("realPath", true);
        // Covers both no "uri" extra at all and a path that does not decode; each must close with
        // the no_photo toast.
        for (Intent intent : new Intent[]{new Intent(), unreadable}) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            assertTrue(main.isFinishing());
            assertEquals("No photo to fit", ShadowToast.getTextOfLatestToast());
        }
    }
}
