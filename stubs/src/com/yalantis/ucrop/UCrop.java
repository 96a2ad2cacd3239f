/* Stand-in for uCrop's 3-argument API as PictureSelector's fork has it (com.yalantis.ucrop.UCrop): only the members this app calls. */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Builds the crop request and starts {@link UCropActivity} for result from a fragment.
 */
public class UCrop {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_DATA_SOURCE = "com.yalantis.ucrop.DataSourceCrop";
    public static final String EXTRA_OPTIONS = "com.yalantis.ucrop.Options";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        intent.putStringArrayListExtra(EXTRA_DATA_SOURCE, dataSource);
    }

    /** of */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    /** withOptions */
    public UCrop withOptions(Options options) {
        intent.putExtra(EXTRA_OPTIONS, options.bundle);
        return this;
    }

    /** start: opens the crop page; its result reaches the fragment's onActivityResult. */
    public void start(Context context, Fragment fragment, int requestCode) {
        intent.setClass(context, UCropActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Crop page options; the app sets its flags through the library's short names. */
    public static class Options {
        static final String ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
        static final String ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
        final Bundle bundle = new Bundle();

        public void b(boolean value) {
            bundle.putBoolean("com.yalantis.ucrop.Option.b", value);
        }

        public void c(boolean value) {
            bundle.putBoolean("com.yalantis.ucrop.Option.c", value);
        }

        public void d(boolean value) {
            bundle.putBoolean("com.yalantis.ucrop.Option.d", value);
        }

        public void e(boolean value) {
            bundle.putBoolean("com.yalantis.ucrop.Option.e", value);
        }

        public void f(boolean value) {
            bundle.putBoolean("com.yalantis.ucrop.Option.f", value);
        }

        /** withAspectRatio: the crop keeps x:y. */
        public void withAspectRatio(float x, float y) {
            bundle.putFloat(ASPECT_X, x);
            bundle.putFloat(ASPECT_Y, y);
        }
    }
}
