/*
 * Builds the list of saved pictures once, at creation. It lists the app folder, orders the files
 * by modification time, newest first, and adds one full-width image view per file that decodes,
 * labelled with the file name. If no picture was added, the layout's "none yet" view is made
 * visible.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Arrays;

/**
 * Shows the images saved in the app folder, newest first.
 */
public class MyCreationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        LinearLayout creations = findViewById(R.id.creations);
        File[] files = SplashActivity.getAppFolder().listFiles();
        // listFiles gives null when the folder is missing or cannot be read; the empty array then
        // leads straight to the "none yet" line.
        if (files == null) {
            files = new File[0];
        }
        // Comparing b to a sorts descending: a file saved 60 s later comes first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Files that do not decode as images are not creations and are left out.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                ImageView imageView = new ImageView(this);
                // Keeps the view at the bitmap's aspect ratio, so at full width a square picture
                // is as tall as it is wide.
                imageView.setAdjustViewBounds(true);
                imageView.setContentDescription(file.getName());
                imageView.setImageBitmap(bitmap);
                creations.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // The only child besides the pictures is the "none yet" line.
        if (creations.getChildCount() == 1) {
            findViewById(R.id.no_creations).setVisibility(View.VISIBLE);
        }
    }
}
