/*
 * Base frame for stickers: it stores its callback, then adds getMainView()'s view as its first
 * child.
 */
package com.selnotix.squarefit.squarepic.nocrop.photoeditor.instasquare;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sticker on the photo: a frame that holds the view its subclass makes in getMainView(), added
 * when the sticker is made, so a subclass's view exists before its setters are called.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * Told about the sticker by whoever places it.
     */
    public interface Callback {
    }

    public final Callback callback;

    public StickerView(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        // Subclass fields are initialised only after this constructor returns, so getMainView()
        // cannot rely on them; callback is already set.
        addView(getMainView());
    }

    public abstract View getMainView();
}
