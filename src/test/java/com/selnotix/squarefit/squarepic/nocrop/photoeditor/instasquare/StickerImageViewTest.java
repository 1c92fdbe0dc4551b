/*
 * Builds a StickerImageView with an empty callback and checks that its imageView is the frame's
 * first child right after construction, and that a bitmap passed to setImageBitmap comes back as
 * the same object from getImageBitmap.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerImageViewTest {

    @Test
    public void showsItsImageViewAndBitmapOnceMade() {
        StickerImageView sticker =
            new StickerImageView(RuntimeEnvironment.getApplication(), new StickerView.Callback() {
            });
        assertSame(sticker.imageView, sticker.getChildAt(0));
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        sticker.setImageBitmap(bitmap);
        assertSame(bitmap, sticker.getImageBitmap());
    }
}
