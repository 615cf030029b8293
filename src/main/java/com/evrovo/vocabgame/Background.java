/*
 * Decodes the background drawable, scales it to the given width and height without filtering, and
 * holds it with x and y offsets starting at zero; recycleBitmap frees it.
 */
package com.evrovo.vocabgame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrovo.R;
import com.evrovo.base.App;

public class Background {
    Bitmap bitmap;
    int x = 0;
    int y = 0;

    public Background(int newWidth, int newHeight, Resources res) {
        try {
            bitmap = BitmapFactory.decodeResource(res, R.drawable.background);
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        }catch (Exception e){
            // If the first attempt throws, the same drawable is decoded again through the
            // application context's resources.
            bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.background);
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        }
    }

    public void recycleBitmap(){
        bitmap.recycle();
    }
}
