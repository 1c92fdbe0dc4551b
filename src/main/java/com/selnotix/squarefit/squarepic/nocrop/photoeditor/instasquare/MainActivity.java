/*
 * Turns a photo into a square picture without cropping it and lets the user save that picture.
 * onCreate takes the bitmap SplashActivity left in its static pickedBitmap, or else reads one
 * through readPhoto from the launching intent. With neither it shows a toast and closes. The photo
 * goes through fitInSquare into squareBitmap, which is shown on screen and which saveSquare writes
 * out when the save button is clicked.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked photo fitted whole into a square and saves that square into the app folder.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Stays null until onCreate has a photo; saveSquare reads it, and the save button gets its
     * listener only after it is set.
     */
    public Bitmap squareBitmap;

    /**
     * The whole photo, centred on a square whose side is its longer edge, so nothing is cropped.
     * The bands left over are filled with bandColor.
     */
    public static Bitmap fitInSquare(Bitmap photo, int bandColor) {
        // The side is the longer edge, so the photo fits on both axes; the ARGB_8888 canvas costs
        // side×side×4 bytes, e.g. 64,000,000 for a 4000×3000 photo.
        int side = Math.max(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawColor(bandColor);
        // Integer offsets centre the photo on its short axis: 40×20 gives side 40 and top
        // (40-20)/2 = 10, so rows 10–29 are photo; with an odd gap such as 10×31 the left offset
        // is 10 and the spare column lands on the right.
        canvas.drawBitmap(photo, (side - photo.getWidth()) / 2, (side - photo.getHeight()) / 2,
            null);
        return square;
    }

    /**
     * Reads the photo from the "uri" extra: a file path when "realPath" is true, else a URI string.
     * Returns null when there is none or it cannot be read.
     */
    public Bitmap readPhoto(Intent intent) {
        String uri = intent.getStringExtra("uri");
        if (uri == null) {
            return null;
        }
        // decodeFile gives null for a missing or undecodable file, which onCreate treats as no
        // photo.
        if (intent.getBooleanExtra("realPath", false)) {
            return BitmapFactory.decodeFile(uri);
        }
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Writes the square as a new PNG file into the app folder and says where.
     */
    public void saveSquare() {
        File file = new File(SplashActivity.getAppFolder(),
            "InstaSquareFit_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            squareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, getString(R.string.saved_to, file.getAbsolutePath()),
                Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.save_failed, e.getMessage()),
                Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A bitmap in the static field is used even when the intent also names a photo.
        Bitmap photo = SplashActivity.pickedBitmap != null ? SplashActivity.pickedBitmap
            : readPhoto(getIntent());
        if (photo == null) {
            Toast.makeText(this, R.string.no_photo, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The layout is set only after the photo check, so an activity that finishes at once never
        // inflates it.
        setContentView(R.layout.activity_square);
        squareBitmap = fitInSquare(photo, getResources().getColor(R.color.square_band));
        ((ImageView) findViewById(R.id.square_image)).setImageBitmap(squareBitmap);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSquare();
            }
        });
    }
}
