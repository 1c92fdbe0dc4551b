/*
 * Opens MyCreationActivity as the home screen does, from the intent its mycreation button starts,
 * and checks what it lists. One test writes two images with set modification times and expects
 * them newest first after the "none yet" line. The other expects that line to be shown when the
 * folder holds nothing.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationActivityTest {

    /**
     * The click only records the intent on the shadow; that recorded intent is then built into a
     * real activity.
     */
    private static MyCreationActivity openFromHome(SplashActivity splash) {
        splash.findViewById(R.id.mycreation).performClick();
        return Robolectric.buildActivity(MyCreationActivity.class,
            shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsSavedImagesNewestFirst() throws Exception {
        SplashActivity splash = SplashActivityTest.launch();
        String[] names = {"older.png", "newer.png"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(SplashActivity.getAppFolder(), names[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(SplashActivityTest.png(SplashActivityTest.solid(8, 8, Color.GREEN)));
            }
            // The times are a minute apart from a fixed start, with i = 1 later, so newer.png must
            // come first whatever order the files were written in.
            file.setLastModified(1_000_000_000_000L + i * 60_000L);
        }
        MyCreationActivity creations = openFromHome(splash);
        LinearLayout list = creations.findViewById(R.id.creations);
        assertEquals(View.GONE, creations.findViewById(R.id.no_creations).getVisibility());
        // 3 children: the "none yet" line at index 0, then the two pictures.
        assertEquals(3, list.getChildCount());
        assertEquals("newer.png", list.getChildAt(1).getContentDescription());
        assertEquals("older.png", list.getChildAt(2).getContentDescription());
    }

    @Test
    public void emptyFolderSaysNoneYet() throws Exception {
        MyCreationActivity creations = openFromHome(SplashActivityTest.launch());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.no_creations).getVisibility());
    }
}
