/*
 * Writes a PNG to the activity's cache and loads it into a sized ImageView through the
 * GlideRequests that Glide.with hands back. It then waits for the result and prints what the view
 * ends up showing; nothing is asserted, so the printed class and size are the whole outcome.
 */
package com.taldazo.core.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Loads a picture as an app does: mvn -B test -Dtest=GlideExample */
@RunWith(RobolectricTestRunner.class)
public class GlideExample {

    @Test
    public void loadIntoImageView() throws Exception {
        // Robolectric runs the activity through its lifecycle so Glide can tie the request to it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "example.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x30 bitmap compressed at quality 100 gives Glide a real file to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView imageView = new ImageView(activity);
        // Fixed layout params give the target a 100x100 size even though the view is never laid
        // out.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(100, 100));

        // The cast holds because the app module's factory builds every request manager as a
        // GlideRequests.
        GlideRequests glide = (GlideRequests) Glide.with(activity);
        glide.load(picture)
                .centerCrop()
                .placeholder(new ColorDrawable(Color.GRAY))
                .into(imageView);

        // The gray placeholder is a ColorDrawable, so the loop runs until something else is shown,
        // at most 500 rounds of 10 ms; each round drains the main looper, where Glide delivers
        // results.
        for (int i = 0; i < 500 && imageView.getDrawable() instanceof ColorDrawable; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Drawable shown = imageView.getDrawable();
        System.out.println("ImageView shows " + shown.getClass().getSimpleName() + " "
                + shown.getIntrinsicWidth() + "x" + shown.getIntrinsicHeight());
    }
}
