// Stand-in for uCrop (com.yalantis.ucrop), which is not served: with no crop page, start() keeps the
// whole picture as the crop (copies the source to the destination) and hands the result back to the
// fragment as uCrop's page would.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    /** The key the picture selector reads the crop's output under. */
    public static final String EXTRA_OUTPUT_URI = MediaStore.EXTRA_OUTPUT;
    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        int result = Activity.RESULT_OK;
        try (InputStream in = context.getContentResolver().openInputStream(source);
             // the selector's destination is a file in its own folder
             OutputStream out = "file".equals(destination.getScheme()) ? new FileOutputStream(destination.getPath())
                     : context.getContentResolver().openOutputStream(destination)) {
            in.transferTo(out);
        } catch (Exception e) {
            result = Activity.RESULT_CANCELED;
        }
        fragment.onActivityResult(requestCode, result, new Intent().putExtra(EXTRA_OUTPUT_URI, destination));
    }
}
