// Stand-in for CropImage of Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no
// registry serves. Written from the app's callers, which use the library's shortened names:
// a(uris) makes the builder for a batch of images, ActivityBuilder.setAspectRatio(x, y) sets the
// aspect ratio, F(w, h) the smallest result size, S(activity) opens CropImageActivity for result
// (request code 203), and c(data) gives the cropped images' Uris from the result intent.
// The app's manifest must declare com.theartofdev.edmodo.cropper.CropImageActivity.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class CropImage {
    static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCES = "crop_sources";
    static final String EXTRA_RESULTS = "crop_results";
    static final String EXTRA_ASPECT = "crop_aspect";
    static final String EXTRA_MIN_SIZE = "crop_min_size";

    public static ActivityBuilder a(ArrayList<Uri> uris) {
        return new ActivityBuilder(uris);
    }

    /** The cropped images of a result intent, in the order given; empty when there are none. */
    public static List<Uri> c(Intent data) {
        ArrayList<Uri> out = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULTS);
        return out == null ? new ArrayList<>() : out;
    }

    public static class ActivityBuilder {
        private final ArrayList<Uri> sources;
        private int aspectX;
        private int aspectY;
        private int minWidth;
        private int minHeight;

        ActivityBuilder(ArrayList<Uri> sources) {
            this.sources = sources == null ? new ArrayList<>() : new ArrayList<>(sources);
        }

        /** Aspect ratio x : y of the crop. */
        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        /** Smallest width and height of a result, in pixels. */
        public ActivityBuilder F(int width, int height) {
            minWidth = width;
            minHeight = height;
            return this;
        }

        public void S(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putParcelableArrayListExtra(EXTRA_SOURCES, sources);
            intent.putExtra(EXTRA_ASPECT, new int[] {aspectX, aspectY});
            intent.putExtra(EXTRA_MIN_SIZE, new int[] {minWidth, minHeight});
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
