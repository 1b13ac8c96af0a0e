/*
 * Replaces BitmapFactory.decodeStream(InputStream) for tests so that a null stream yields null and
 * never reaches the stock shadow.
 */
package com.meltadex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.InputStream;

/**
 * Host fix, not app code: Robolectric's legacy BitmapFactory throws on a null stream, where
 * Android's decodeStream returns null. Activity_Equation relies on that for a missing image.
 */
@Implements(BitmapFactory.class)
public class ShadowDeviceBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is) {
        // Any non-null stream is handed to ShadowBitmapFactory unchanged.
        return is == null ? null : ShadowBitmapFactory.decodeStream(is);
    }
}
