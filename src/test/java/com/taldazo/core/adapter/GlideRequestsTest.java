/*
 * Exercises the GlideRequests and GlideRequest builders end to end under Robolectric: each test
 * starts a load, waits for it by draining the main looper, and checks the size, type, source or
 * thread of what comes back. setUp gives every test a fresh activity, a 40x30 red PNG and a local
 * HTTP server with a slow path and a 404 path, and tearDown resets Glide before the next test. The
 * nested Result class serves as both target and listener, and the static helpers turn requests
 * into results or size strings.
 */
package com.taldazo.core.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {

    private Activity activity;
    private GlideRequests glide;
    private File picture;
    /**
     * A file in the cache directory that is never written, used to make loads fail.
     */
    private File missing;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Works only because the app module makes every request manager a GlideRequests.
        glide = (GlideRequests) Glide.with(activity);
        picture = write("picture.png", 40, 30, Bitmap.CompressFormat.PNG);
        missing = new File(activity.getCacheDir(), "missing.png");
        // The server sends these same PNG bytes, so network loads and file loads can be compared
        // byte for byte.
        byte[] body = bytes(picture);
        // /slow answers after a second, /missing with 404, any other path with the picture.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 above lets the system pick a free port, read back by url(); a cached pool keeps
        // one sleeping /slow exchange from holding up the rest.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/slow")) {
                try {
                    // One second is longer than the 200 ms timeout in otherRequestOptions, and
                    // keeps /slow loads running while placeholders and thumbnails are checked.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            boolean found = !path.equals("/missing");
            // A length of -1 sends the 404 with no body; for 200 the exact length is declared
            // before the body is written.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Drops the Glide singleton, so the next test's Glide.with builds a new instance instead
        // of reusing this one's state.
        Glide.tearDown();
    }

    @Test
    public void loadsEachKindOfModelAsADrawable() throws Exception {
        // The application context gets a GlideRequests too, not only an activity.
        assertTrue(Glide.with(activity.getApplication()) instanceof GlideRequests);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (GlideRequest<Drawable> request : Arrays.asList(glide.load(picture.getPath()), glide.load(Uri.fromFile(picture)),
                glide.load(picture), glide.load(bytes(picture)), glide.load(bitmap),
                glide.load(new BitmapDrawable(activity.getResources(), bitmap)), glide.load(url("/picture")),
                glide.load((Object) picture))) {
            // Covers a String path, Uri, File, byte array, Bitmap, BitmapDrawable, URL and an
            // Object-typed File; each must come back as the 40x30 picture.
            assertEquals("40x30", size(load(request).resource));
        }
        Drawable star = activity.getDrawable(android.R.drawable.star_on);
        // A resource id is compared with the drawable the activity loads itself, since its size
        // depends on screen density.
        assertEquals(size(star), size(load(glide.load(android.R.drawable.star_on)).resource));
    }

    @Test
    public void choosesWhatComesBack() throws Exception {
        // asFile on a File model hands back that same File.
        assertEquals(picture, load(glide.asFile().load(picture)).resource);
        File gif = gif();
        assertEquals("40x30", size(load(bitmap()).resource));
        assertTrue(load(glide.asDrawable().load(picture)).resource instanceof BitmapDrawable);
        // The GIF from gif() is 20x10, so this size shows asGif decoded that file rather than the
        // PNG.
        assertEquals("20x10", size(load(glide.asGif().load(gif)).resource));
        assertEquals("40x30", size(load(glide.as(Bitmap.class).load(picture)).resource));
    }

    @Test
    public void downloadsIntoTheDiskCache() throws Exception {
        byte[] expected = bytes(picture);
        // Each download uses its own path so it misses earlier cache entries and really goes to
        // the server; the file handed back must hold exactly the served bytes.
        assertArrayEquals(expected, bytes(load(glide.download(url("/a"))).resource));
        assertArrayEquals(expected, bytes(load(glide.downloadOnly().load(url("/b"))).resource));
        // downloadOnly with a target reports through Result, whose done flag waitFor polls.
        Result<File> target = glide.load(url("/c")).diskCacheStrategy(DiskCacheStrategy.NONE)
                .downloadOnly(new Result<File>());
        waitFor(() -> target.done);
        assertArrayEquals(expected, bytes(target.resource));
        // Waiting for isDone first means get returns at once instead of blocking the test thread.
        FutureTarget<File> future = glide.load(url("/d")).downloadOnly(10, 10);
        waitFor(future::isDone);
        assertArrayEquals(expected, bytes(future.get()));
    }

    @Test
    public void defaultOptionsApplyToEveryLoadAndAreGlideOptions() throws Exception {
        // setDefaultRequestOptions replaces the defaults: override(20, 15) turns the 40x30 picture
        // into 20x15.
        glide.setDefaultRequestOptions(new RequestOptions().override(20, 15));
        // Even though plain RequestOptions were given, the request built afterwards holds a
        // GlideOptions.
        assertTrue(optionsOf(glide.as(Bitmap.class)) instanceof GlideOptions);
        assertEquals("20x15", size(load(bitmap()).resource));
        // applyDefaultRequestOptions adds to the defaults, so the override stays and circleCrop
        // makes a 15x15 circle from the smaller side of 20x15.
        glide.applyDefaultRequestOptions(new RequestOptions().circleCrop());
        assertTrue(optionsOf(glide.as(Bitmap.class)) instanceof GlideOptions);
        assertEquals("15x15", size(load(bitmap()).resource));
        // Setting empty options clears both, and the picture comes back at its own 40x30.
        glide.setDefaultRequestOptions(new RequestOptions());
        assertEquals("40x30", size(load(bitmap()).resource));
    }

    @Test
    public void optionsSetOnAGlideRequestAreGlideOptions() {
        // Both a single option and apply with plain RequestOptions must leave a GlideOptions in
        // the request.
        assertTrue(optionsOf(glide.load(picture).centerCrop()) instanceof GlideOptions);
        assertTrue(optionsOf(glide.load(picture).apply(new RequestOptions())) instanceof GlideOptions);
    }

    @Test
    public void transformsThePicture() throws Exception {
        // fitted loads the 40x30 picture into a 20x20 target: cropping fills it exactly, while
        // fitting inside scales by 20/40 to 20x15.
        assertEquals("20x20", fitted(bitmap().centerCrop()));
        assertEquals("20x15", fitted(bitmap().centerInside()));
        assertEquals("20x15", fitted(bitmap().fitCenter()));
        // circleCrop takes the smaller side of the target, so 40x20 gives a 20x20 circle; 30x20
        // below does the same.
        assertEquals("20x20", size(load(bitmap().circleCrop(), 40, 20).resource));
        assertEquals("20x20", fitted(bitmap().optionalCenterCrop()));
        assertEquals("20x15", fitted(bitmap().optionalCenterInside()));
        assertEquals("20x20", size(load(bitmap().optionalCircleCrop(), 30, 20).resource));
        assertEquals("20x15", fitted(bitmap().optionalFitCenter()));
        assertEquals("20x20", fitted(bitmap().transform(new CenterCrop())));
        assertEquals("20x20", fitted(bitmap().transform(Bitmap.class, new CenterCrop())));
        // transforms applies each in turn; rounding the corners after the crop keeps 20x20.
        assertEquals("20x20", fitted(bitmap().transforms(new CenterCrop(), new RoundedCorners(4))));
        assertEquals("20x20", fitted(bitmap().optionalTransform(new CenterCrop())));
        assertEquals("20x20", fitted(bitmap().optionalTransform(Bitmap.class, new CenterCrop())));
        // dontTransform drops the crop, leaving only scaling on decode: the picture scales by
        // 20/30 so both sides cover 20x20, taking 40x30 to about 26.7x20, shown as 27x20.
        assertEquals("27x20", fitted(bitmap().centerCrop().dontTransform()));
    }

    @Test
    public void sizesDecodesAndEncodes() throws Exception {
        // Glide's disk cache directory inside the activity's cache directory, where cached() looks
        // for entry files.
        File cache = new File(activity.getCacheDir(), "image_manager_disk_cache");
        // RESOURCE caches the transformed 20x20 result, here encoded as PNG.
        load(bitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .encodeFormat(Bitmap.CompressFormat.PNG).encodeQuality(50), 20, 20);
        // The encoded resource is written after the load ends, so the test waits for the file to
        // appear.
        waitFor(() -> cached(cache) != null);
        byte[] encoded = bytes(cached(cache));
        // The first two bytes match the start of the PNG signature, showing encodeFormat took
        // effect.
        assertEquals((byte) 0x89, encoded[0]);
        assertEquals((byte) 'P', encoded[1]);
        assertEquals("20x15", size(load(bitmap().override(20, 15)).resource));
        // override(10) asks for 10x10; the decoder scales by 10/30 so both sides cover it, and
        // 40x30 becomes about 13.3x10, shown as 13x10.
        assertEquals("13x10", size(load(bitmap().override(10)).resource));
        // sizeMultiplier 0.5 halves the 40x30 target to 20x15.
        assertEquals("20x15", size(load(bitmap().sizeMultiplier(0.5f), 40, 30).resource));
        assertEquals("20x15", fitted(bitmap().downsample(DownsampleStrategy.CENTER_INSIDE)));
        // A JPEG has no alpha channel, so the RGB_565 preference can take effect.
        File jpeg = write("picture.jpg", 40, 30, Bitmap.CompressFormat.JPEG);
        Bitmap decoded = (Bitmap) load(glide.asBitmap().load(jpeg).format(DecodeFormat.PREFER_RGB_565)
                .disallowHardwareConfig().frame(0)).resource;
        assertEquals(Bitmap.Config.RGB_565, decoded.getConfig());
        // decode(Bitmap.class) makes the GIF come back as a still BitmapDrawable.
        assertTrue(load(glide.asDrawable().load(gif()).decode(Bitmap.class)).resource instanceof BitmapDrawable);
    }

    @Test
    public void standInsShowWhileLoadingOnFailureAndForANullModel() throws Exception {
        ImageView view = new ImageView(activity);
        // The view gets a 40x30 size from its layout params, so Glide can start without a layout
        // pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
        ColorDrawable gray = new ColorDrawable(Color.GRAY);
        int star = android.R.drawable.star_on;

        // The placeholder is set when into is called, before any work runs, so it is already
        // showing on the next line.
        Request request = glide.load(picture).placeholder(gray).into(view).getRequest();
        assertSame(gray, view.getDrawable());
        waitFor(() -> request.isComplete());
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        // /slow takes a second, so the star placeholder is still showing when checked.
        glide.load(url("/slow")).placeholder(star).into(view);
        assertSameResource(star, view.getDrawable());

        // A missing file fails and the error drawable replaces the placeholder; a 404 does the
        // same for a URL.
        assertSame(gray, show(view, glide.load(missing).error(gray)));
        assertSameResource(star, show(view, glide.load(url("/missing")).error(star)));
        // An error request is loaded in place of the failed one, so the picture is shown.
        assertTrue(show(view, glide.load(missing).error(glide.load(picture))) instanceof BitmapDrawable);

        // A null model skips loading and shows the fallback; both the Object and String overloads
        // are checked.
        assertSame(gray, show(view, glide.load((Object) null).fallback(gray)));
        assertSameResource(star, show(view, glide.load((String) null).fallback(star)));
    }

    @Test
    public void cachesBySignatureAndSkipsTheMemoryCache() throws Exception {
        // DiskCacheStrategy.NONE keeps this load off the disk, so with the memory cache skipped
        // the next cache-only load has nothing to find and fails.
        load(glide.load(url("/picture")).diskCacheStrategy(DiskCacheStrategy.NONE));
        assertTrue(load(glide.load(url("/picture")).skipMemoryCache(true).onlyRetrieveFromCache(true)).failed);
        Result<Drawable> first = new Result<>();
        // A signature is part of the cache key; the first load with signature 1 must come from the
        // network and, under the default strategy, leaves its data on disk.
        load(glide.load(url("/picture")).signature(new ObjectKey(1)).skipMemoryCache(true).listener(first));
        assertEquals(DataSource.REMOTE, first.source);
        Result<Drawable> cached = new Result<>();
        // Same signature, memory skipped, cache only: the listener reports that the data came from
        // the disk cache.
        load(glide.load(url("/picture")).signature(new ObjectKey(1)).skipMemoryCache(true).onlyRetrieveFromCache(true)
                .listener(cached));
        assertEquals(DataSource.DATA_DISK_CACHE, cached.source);
        // Signature 2 makes a key no load has used, so a cache-only load fails.
        assertTrue(load(glide.load(url("/picture")).signature(new ObjectKey(2)).onlyRetrieveFromCache(true)).failed);
    }

    @Test
    public void listenersHearHowALoadEnded() throws Exception {
        Result<Drawable> replaced = new Result<>();
        Result<Drawable> first = new Result<>();
        Result<Drawable> added = new Result<>();
        // listener replaces any listeners added before it, while addListener after it adds
        // another; only replaced stays silent.
        load(glide.load(picture).addListener(replaced).listener(first).addListener(added));
        assertNull(replaced.source);
        assertNotNull(first.source);
        assertNotNull(added.source);
        // A missing file and a 404 URL both reach the listener's failure callback, which leaves
        // source unset.
        for (Object model : Arrays.asList(missing, url("/missing"))) {
            Result<Drawable> failed = new Result<>();
            load(glide.load(model).listener(failed));
            assertTrue(failed.failed);
            assertNull(failed.source);
        }
    }

    @Test
    public void thumbnailsShowBeforeThePicture() throws Exception {
        // Loading at 20x15 first puts that size in the memory cache, so the half-size thumbnail
        // for the 40x30 target is found there and reaches the target before the full picture.
        load(glide.load(picture), 20, 15);
        // thumbnail(0.5f) scales the 40x30 target by half, asking for 20x15.
        Result<Drawable> target = glide.load(picture).thumbnail(0.5f).into(new Result<Drawable>(40, 30));
        waitFor(() -> target.resources.size() == 2);
        assertEquals("20x15", size(target.resources.get(0)));
        assertEquals("40x30", size(target.resources.get(1)));

        File small = write("small.png", 8, 6, Bitmap.CompressFormat.PNG);
        // /slow delays the main load by a second, so the small 8x6 thumbnail arrives first.
        Result<Drawable> single = glide.load(url("/slow")).thumbnail(glide.load(small)).into(new Result<Drawable>());
        // In a thumbnail chain the missing file fails and the next request, small, is shown
        // instead; the full picture follows.
        Result<Drawable> chain = glide.load(url("/slow")).thumbnail(glide.load(missing), glide.load(small))
                .into(new Result<Drawable>());
        waitFor(() -> single.resources.size() == 2 && chain.resources.size() == 2);
        assertEquals("8x6", size(single.resources.get(0)));
        assertEquals("8x6", size(chain.resources.get(0)));
        assertEquals("40x30", size(chain.resources.get(1)));
    }

    @Test
    public void transitionsAndAnimation() throws Exception {
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
        // A cross-fade leaves a TransitionDrawable in the view.
        assertTrue(show(view, glide.load(picture).transition(DrawableTransitionOptions.withCrossFade()))
                instanceof TransitionDrawable);
        // useAnimationPool moves the decode onto Glide's animation executor, whose thread names
        // hold -animation-.
        assertTrue(decodingThread(bitmap().useAnimationPool(true)).contains("-animation-"));
        // dontAnimate makes a GIF come back as a still BitmapDrawable.
        assertTrue(load(glide.load(gif()).dontAnimate()).resource instanceof BitmapDrawable);
    }

    @Test
    public void otherRequestOptions() throws Exception {
        // /slow answers after 1000 ms, past the 200 ms timeout, so the load fails.
        assertTrue(load(glide.load(url("/slow")).timeout(200)).failed);
        assertEquals("20x15", size(load(glide.load(picture).apply(RequestOptions.overrideOf(20, 15))).resource));
        File jpeg = write("picture.jpg", 40, 30, Bitmap.CompressFormat.JPEG);
        // Setting the Downsampler option directly works like format(...): the JPEG decodes as
        // RGB_565.
        Bitmap decoded = (Bitmap) load(glide.asBitmap().load(jpeg).set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .priority(Priority.HIGH)).resource;
        assertEquals(Bitmap.Config.RGB_565, decoded.getConfig());
        // useUnlimitedSourceGeneratorsPool moves the work onto a pool whose thread names hold
        // -source-unlimited-.
        assertTrue(decodingThread(bitmap().useUnlimitedSourceGeneratorsPool(true))
                .contains("-source-unlimited-"));
        int star = android.R.drawable.star_on;
        // Loading a resource id with the activity's theme gives the same size as the activity
        // loading it.
        assertEquals(size(activity.getDrawable(star)), size(load(glide.load(star).theme(activity.getTheme())).resource));
    }

    @Test
    public void aCloneKeepsItsOwnOptions() throws Exception {
        GlideRequest<Bitmap> original = bitmap().override(20, 15);
        // clone gives the copy its own options, so the circleCrop added to copy leaves original at
        // 20x15 while copy becomes a 15x15 circle.
        GlideRequest<Bitmap> copy = original.clone().circleCrop();
        assertEquals("15x15", size(load(copy).resource));
        assertEquals("20x15", size(load(original).resource));
    }

    /** A target and a listener that keep what they were handed. */
    private static final class Result<T> extends SimpleTarget<T> implements RequestListener<T> {
        /**
         * Every resource handed to the target, in order; thumbnails land here before the full
         * picture.
         */
        final List<T> resources = new ArrayList<>();
        T resource;
        /**
         * Set only by the listener callback; stays null when the load fails or the Result is not
         * used as a listener.
         */
        DataSource source;
        boolean failed;
        /**
         * Set by either target callback and polled by waitFor; the listener callbacks never set
         * it, so a Result used only as a listener must not be waited on.
         */
        boolean done;

        Result() {
        }

        /**
         * Fixes the size the target reports; the no-argument form keeps SimpleTarget's default.
         */
        Result(int width, int height) {
            super(width, height);
        }

        @Override
        public void onResourceReady(T resource, Transition<? super T> transition) {
            resources.add(resource);
            this.resource = resource;
            done = true;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            failed = true;
            done = true;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            failed = true;
            return false;
        }

        /**
         * Records where the data came from; returning false lets Glide still hand the resource to
         * the target.
         */
        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource,
                                       boolean isFirstResource) {
            source = dataSource;
            return false;
        }
    }

    /** Reads the options that a request holds. */
    private static final class Probe extends GlideRequest<Object> {
        /**
         * Goes through the constructor that takes another request; options() then returns the
         * protected requestOptions field, which the tests check for its runtime class.
         */
        Probe(GlideRequest<?> other) {
            super(Object.class, other);
        }

        RequestOptions options() {
            return requestOptions;
        }
    }

    private static RequestOptions optionsOf(GlideRequest<?> request) {
        return new Probe(request).options();
    }

    private static <T> Result<T> load(GlideRequest<T> request) throws InterruptedException {
        // SIZE_ORIGINAL for both sides asks for the picture at its own size.
        return load(request, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    private static <T> Result<T> load(GlideRequest<T> request, int width, int height) throws InterruptedException {
        // The same Result is the target and the return value; into hands back the target it was
        // given.
        Result<T> result = request.into(new Result<T>(width, height));
        waitFor(() -> result.done);
        return result;
    }

    private GlideRequest<Bitmap> bitmap() {
        return glide.asBitmap().load(picture);
    }

    /** The name of the thread that decodes what the request loads. */
    private static String decodingThread(GlideRequest<Bitmap> request) throws InterruptedException {
        // A one-element array lets the anonymous transformation write the name back out of its
        // method.
        String[] thread = new String[1];
        // Skipping both caches makes the decode, and so the transformation, run every time on a
        // worker thread.
        load(request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).transform(new Transformation<Bitmap>() {
            @Override
            public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
                // Runs on the thread doing the decode, so its name tells which executor Glide
                // chose.
                thread[0] = Thread.currentThread().getName();
                return resource;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
            }
        }));
        return thread[0];
    }

    private static String fitted(GlideRequest<Bitmap> request) throws InterruptedException {
        // Every fitted size is for a 20x20 target.
        return size(load(request, 20, 20).resource);
    }

    private static Drawable show(ImageView view, GlideRequest<Drawable> request) throws InterruptedException {
        // The request is kept so that either outcome, complete or failed, ends the wait.
        Request started = request.into(view).getRequest();
        waitFor(() -> started.isComplete() || started.isFailed());
        return view.getDrawable();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds; each round runs what Glide posted to the
        // main looper, which Robolectric otherwise leaves queued.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test with this message when the time runs out.
        assertTrue("the load did not end", done.getAsBoolean());
    }

    private static String size(Object picture) {
        // Bitmaps give their pixel size; anything else is cast to Drawable and gives its intrinsic
        // size, so another type fails with a ClassCastException.
        if (picture instanceof Bitmap) {
            return ((Bitmap) picture).getWidth() + "x" + ((Bitmap) picture).getHeight();
        }
        return ((Drawable) picture).getIntrinsicWidth() + "x" + ((Drawable) picture).getIntrinsicHeight();
    }

    private void assertSameResource(int id, Drawable shown) {
        // Two drawables from the same resource are separate objects, so their shared constant
        // state is compared instead.
        assertSame(activity.getDrawable(id).getConstantState(), shown.getConstantState());
    }

    private URL url(String path) throws IOException {
        // Uses the port the server was bound to, since setUp asks for any free one.
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    private File write(String name, int width, int height, Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A plain red fill at quality 100; the tests only look at the size and bytes of the file.
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    private File gif() throws IOException {
        File file = new File(activity.getCacheDir(), "picture.gif");
        // Bitmap.CompressFormat has no GIF, so the JVM's ImageIO writes a 20x10 all-black GIF
        // instead.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "gif", file);
        return file;
    }

    private static File cached(File cacheDirectory) {
        // Entry files in the disk cache end in .0; the first one found is returned, or null while
        // the directory is missing or has none yet.
        File[] entries = cacheDirectory.listFiles((dir, name) -> name.endsWith(".0"));
        return entries == null || entries.length == 0 ? null : entries[0];
    }

    private static byte[] bytes(File file) throws IOException {
        // Reads the whole file into memory so tests can compare bytes.
        return Files.readAllBytes(file.toPath());
    }
}
