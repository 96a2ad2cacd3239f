/* Stand-in for uCrop's crop page (com.yalantis.ucrop.UCropActivity): only what UCrop.j starts. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops without asking: the largest centred area with the requested aspect ratio (the whole image
 * when none is set) is written as JPEG to the destination, and the result carries the output Uri,
 * size, offsets and ratio under uCrop's keys. For several images (dataSource) each is cropped
 * into the destination's folder and the result is uCrop's JSON array under "output".
 */
public class UCropActivity extends Activity {
    public static final int RESULT_ERROR = 96;
    private static final String PREFIX = "com.yalantis.ucrop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ArrayList<String> dataSource = request.getStringArrayListExtra(UCrop.EXTRA_DATA_SOURCE);
        Bundle options = request.getBundleExtra(UCrop.EXTRA_OPTIONS);
        // Only the aspect ratio is read from the options bundle, and the other flags the app sets
        // are ignored here, whereas uCrop applies its options to the crop page.
        float ratioX = options == null ? 0f : options.getFloat(UCrop.Options.ASPECT_X, 0f);
        float ratioY = options == null ? 0f : options.getFloat(UCrop.Options.ASPECT_Y, 0f);
        Intent result = new Intent();
        try {
            if (dataSource == null || dataSource.size() <= 1) {
                Result r = crop(source, destination, ratioX, ratioY);
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
                result.putExtra(PREFIX + ".ImageWidth", r.width);
                result.putExtra(PREFIX + ".ImageHeight", r.height);
                result.putExtra(PREFIX + ".OffsetX", r.offsetX);
                result.putExtra(PREFIX + ".OffsetY", r.offsetY);
                result.putExtra(PREFIX + ".CropAspectRatio", r.ratio);
            } else {
                File dir = new File(destination.getPath()).getParentFile();
                JSONArray array = new JSONArray();
                for (int i = 0; i < dataSource.size(); i++) {
                    String path = dataSource.get(i);
                    Uri in = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
                    Uri out = Uri.fromFile(new File(dir, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg"));
                    Result r = crop(in, out, ratioX, ratioY);
                    JSONObject item = new JSONObject();
                    item.put("outPutPath", out.getPath());
                    item.put("imageWidth", r.width);
                    item.put("imageHeight", r.height);
                    item.put("offsetX", r.offsetX);
                    item.put("offsetY", r.offsetY);
                    item.put("aspectRatio", (double) r.ratio);
                    array.put(item);
                }
                result.putExtra("output", array.toString());
            }
            setResult(RESULT_OK, result);
        } catch (IOException | JSONException | RuntimeException e) {
            result.putExtra(PREFIX + ".Error", e);
            setResult(RESULT_ERROR, result);
        }
        finish();
    }

    private Result crop(Uri source, Uri destination, float ratioX, float ratioY) throws IOException {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new FileNotFoundException(String.valueOf(source));
            }
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropW = width;
        int cropH = height;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if ((float) width / height > ratio) {
                cropW = Math.max(1, Math.round(height * ratio));
            } else {
                cropH = Math.max(1, Math.round(width / ratio));
            }
        }
        int offsetX = (width - cropW) / 2;
        int offsetY = (height - cropH) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, cropW, cropH);
        File parent = destination.getPath() == null ? null : new File(destination.getPath()).getParentFile();
        if ("file".equals(destination.getScheme()) && parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            if (out == null) {
                throw new FileNotFoundException(String.valueOf(destination));
            }
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Result r = new Result();
        r.width = cropW;
        r.height = cropH;
        r.offsetX = offsetX;
        r.offsetY = offsetY;
        r.ratio = (float) cropW / cropH;
        return r;
    }

    private static class Result {
        int width;
        int height;
        int offsetX;
        int offsetY;
        float ratio;
    }
}
