/*
 * Provides a sticker whose content is a plain ImageView, plus an opaque owner id string.
 * getMainView creates the ImageView on its first call and returns that same instance afterwards.
 * The image setters and getImageBitmap use that view, so getMainView must have run before them, or
 * imageView is still null. getImageBitmap works only while the current drawable is a
 * BitmapDrawable, such as one set through setImageBitmap.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerView {

    public ImageView imageView;
    public String ownerId;

    public StickerImageView(Context context, StickerView.Callback callback) {
        super(context, callback);
    }

    public Bitmap getImageBitmap() {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    @Override
    public View getMainView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
        }
        return this.imageView;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        this.imageView.setImageResource(resId);
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
