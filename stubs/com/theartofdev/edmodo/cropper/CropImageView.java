/*
 * Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served
 * here): the callers use only its Guidelines setting, which the stand-in crop screen ignores.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
