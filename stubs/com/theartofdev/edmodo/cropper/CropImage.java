/*
 * Stand-in for Android Image Cropper's CropImage (com.theartofdev.edmodo.cropper, not served
 * here): CropImage.activity(uri)...start(activity) opens CropImageActivity, which centre-crops the
 * picture to the asked aspect ratio with no user interaction and answers with the new file's Uri,
 * read back through getActivityResult.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_ASPECT_X = "standin.crop.aspect_x";
    static final String EXTRA_ASPECT_Y = "standin.crop.aspect_y";
    static final String EXTRA_FIX_ASPECT = "standin.crop.fix_aspect";
    static final String EXTRA_RESULT_ERROR = "standin.crop.result_error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's result, or null when data is null (the screen was cancelled). */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null)
            return null;
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri mSource;
        private int mAspectRatioX = 1;
        private int mAspectRatioY = 1;
        private boolean mFixAspectRatio = false;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        /** The stand-in shows no crop window, so there are no guidelines to draw. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** Sets the crop's aspect ratio and fixes it, as the library does. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            mFixAspectRatio = true;
            return this;
        }

        /** Without a fixed ratio the whole picture is kept. */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            mFixAspectRatio = fixAspectRatio;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(mSource);
            intent.putExtra(EXTRA_ASPECT_X, mAspectRatioX);
            intent.putExtra(EXTRA_ASPECT_Y, mAspectRatioY);
            intent.putExtra(EXTRA_FIX_ASPECT, mFixAspectRatio);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri mUri;
        private final Exception mError;

        ActivityResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        /** The cropped picture's file, or null on error. */
        public Uri getUri() {
            return mUri;
        }

        /** Why the crop failed, or null. */
        public Exception getError() {
            return mError;
        }
    }
}
