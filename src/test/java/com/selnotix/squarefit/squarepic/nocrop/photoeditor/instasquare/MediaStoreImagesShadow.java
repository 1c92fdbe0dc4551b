/*
 * Swaps MediaStore.Images.Media.getBitmap during tests for a call straight into the framework's
 * own code, so a URI registered with the shadow content resolver yields the pixels of its own
 * image.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric's own shadow answers getBitmap with a made-up 100x100 bitmap; this one lets
 * Android's code decode the image that the URI really holds (robolectric.properties names it).
 */
@Implements(MediaStore.Images.Media.class)
public class MediaStoreImagesShadow {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
        // The @Direct method skips every shadow and runs the framework body, and @Static makes it
        // a static call, so no instance is needed.
        return reflector(MediaReflector.class).getBitmap(resolver, uri);
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }
}
