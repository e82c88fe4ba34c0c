/*
 * Stand-in for Android Image Cropper's CropImageActivity (com.theartofdev.edmodo.cropper, not
 * served here): with no user interaction, centre-crops the picked picture to the asked aspect
 * ratio, writes it as a JPEG to a new file in the app's cache folder and answers RESULT_OK with
 * its file Uri, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error. Needs its own
 * <activity> line in the manifest.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent result = new Intent();
        try {
            Uri source = in.getData();
            Bitmap picture;
            InputStream stream = getContentResolver().openInputStream(source);
            try {
                picture = BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
            if (picture == null)
                throw new IOException("Cannot decode image: " + source);

            int w = picture.getWidth();
            int h = picture.getHeight();
            Bitmap cropped = picture;
            if (in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false)) {
                int ax = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
                int ay = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
                // The largest ax:ay rectangle that fits, centred.
                int cw = w;
                int ch = h;
                if ((long) w * ay > (long) h * ax)
                    cw = (int) ((long) h * ax / ay);
                else
                    ch = (int) ((long) w * ay / ax);
                cropped = Bitmap.createBitmap(picture, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }

            File out = File.createTempFile("cropped", ".jpg", getCacheDir());
            FileOutputStream os = new FileOutputStream(out);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            result.setData(Uri.fromFile(out));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
