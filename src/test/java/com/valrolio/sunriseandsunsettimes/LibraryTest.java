/*
 * Checks FontLoader's font fetch from a content provider, its layout suppression and its reuse of
 * one loader thread, along with the frame and vector animation actions, all under Robolectric.
 * Before each test, installTheProvider registers the package fonts.example, signed with SECOND
 * then FIRST, whose provider answers under the same authority. It also zeroes
 * FontProvider.queries, so a test can tell whether fetchFonts ever reached the provider. Requests
 * are built by request and read back through describe. Animations come from frames and are sampled
 * at chosen play times by play and shownFrame.
 */
package com.valrolio.sunriseandsunsettimes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import animation.AnimatableAction;
import animation.FrameAnimationAction;
import app.font.FontLoader;
import vector.AnimatedVector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The provider package is signed with both arrays. A request's certificate set matches only
     * when it holds both, in either order; a set of FIRST alone gets status 1.
     */
    static final byte[] FIRST = {1, 2, 3};
    static final byte[] SECOND = {4, 5};

    /** A font provider that answers every column for "full", and only _id otherwise. */
    public static class FontProvider extends ContentProvider {
        /**
         * This is static because Robolectric, not the test, creates the provider instance. It
         * counts every query until installTheProvider resets it.
         */
        static int queries;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            queries++;
            // The request's query string arrives here as args[0], which picks between the two
            // column sets.
            boolean full = args[0].equals("full");
            // The full row carries file_id 9, ttc index 2, weight 700, italic 1 and result code 3.
            // fetchFonts turns it into a file/9 URI under the authority and "2 700 true 3".
            MatrixCursor fonts = new MatrixCursor(full ? new String[] {"_id", "file_id", "font_ttc_index", "font_weight", "font_italic", "result_code"} : new String[] {"_id"});
            fonts.addRow(full ? new Object[] {1, 9, 2, 700, 1, 3} : new Object[] {7});
            return fonts;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    Context context = RuntimeEnvironment.getApplication();

    /**
     * The package is installed before the provider is built from the same ProviderInfo, so the
     * authority resolves to both. The counter is cleared last because the static field outlives
     * each test.
     */
    @Before
    public void installTheProvider() {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "fonts.example";
        provider.packageName = "fonts.example";
        provider.name = FontProvider.class.getName();
        PackageInfo fonts = new PackageInfo();
        fonts.packageName = "fonts.example";
        fonts.signatures = new Signature[] {new Signature(SECOND), new Signature(FIRST)};
        fonts.providers = new ProviderInfo[] {provider};
        shadowOf(context.getPackageManager()).installPackage(fonts);
        Robolectric.buildContentProvider(FontProvider.class).create(provider);
        FontProvider.queries = 0;
    }

    /**
     * Fills the fields c, d, e and f with the authority, package, query and certificate sets, in
     * that order, so each test states only what differs.
     */
    h.p_2 request(String authority, String pkg, String query, List<List<byte[]>> certificates) {
        h.p_2 request = new h.p_2();
        request.c = authority;
        request.d = pkg;
        request.e = query;
        request.f = certificates;
        return request;
    }

    @Test
    public void fetchFontsRefusesAnUnknownAuthorityOrAnotherPackage() {
        assertThrows(PackageManager.NameNotFoundException.class, () -> FontLoader.fetchFonts(context, request("none.example", "fonts.example", "full", null)));
        // The authority exists here, but it belongs to fonts.example, not to the package the
        // request names.
        assertThrows(PackageManager.NameNotFoundException.class, () -> FontLoader.fetchFonts(context, request("fonts.example", "other.example", "full", null)));
    }

    @Test
    public void fetchFontsDoesNotQueryAProviderWhoseCertificatesMatchNoSet() throws Exception {
        assertEquals(1, FontLoader.fetchFonts(context, request("fonts.example", "fonts.example", "full", Arrays.asList(Arrays.asList(FIRST)))).status);
        // Without sets of its own, the request reads them from its array resource; none here.
        assertEquals(1, FontLoader.fetchFonts(context, request("fonts.example", "fonts.example", "full", null)).status);
        // Both refusals happen before any query, so the provider's counter stays at zero.
        assertEquals(0, FontProvider.queries);
    }

    /**
     * Joins the URI, ttc index, weight, italic flag and result code with spaces, so a whole row
     * compares as one string.
     */
    String describe(a0.g_2 font) {
        return font.uri + " " + font.ttcIndex + " " + font.weight + " " + font.italic + " " + font.resultCode;
    }

    @Test
    public void fetchFontsQueriesAMatchingProviderForItsRows() throws Exception {
        a0.f_2 result = FontLoader.fetchFonts(context, request("fonts.example", "fonts.example", "full", Arrays.asList(Arrays.asList(FIRST, SECOND))));
        assertEquals(0, result.status);
        assertEquals(1, result.fonts.length);
        assertEquals("content://fonts.example/file/9 2 700 true 3", describe(result.fonts[0]));
        // With only _id, the URI is built from _id 7 without file/. The other fields fall back to
        // 0, 400, false and 0.
        a0.g_2 plain = FontLoader.fetchFonts(context, request("fonts.example", "fonts.example", "ids", Arrays.asList(Arrays.asList(SECOND, FIRST)))).fonts[0];
        assertEquals("content://fonts.example/7 0 400 false 0", describe(plain));
    }

    @Test
    public void setLayoutSuppressedSuppressesAndRestores() {
        FrameLayout group = new FrameLayout(context);
        FontLoader.setLayoutSuppressed(group, true);
        assertTrue(group.isLayoutSuppressed());
        FontLoader.setLayoutSuppressed(group, false);
        assertFalse(group.isLayoutSuppressed());
    }

    @Test
    public void getClassLoaderStartsOneLoaderThreadAndReusesIt() {
        FontLoader.getClassLoader();
        Thread loader = FontLoader.loaderThread;
        assertEquals("GmsDynamite", loader.getName());
        assertEquals("dynamiteLoader", loader.getThreadGroup().getName());
        assertTrue(loader.isAlive());
        // Clearing loaderThread and asking again must return the same Thread object. So
        // getClassLoader finds the running GmsDynamite thread rather than starting a second one.
        FontLoader.loaderThread = null;
        FontLoader.getClassLoader();
        assertSame(loader, FontLoader.loaderThread);
    }

    /**
     * Builds four frames of 100, 200, 300 and 400 ms, 1000 ms in all. Each is a separate
     * ColorDrawable, so shownFrame can tell them apart by identity.
     */
    AnimationDrawable frames() {
        AnimationDrawable animation = new AnimationDrawable();
        int[] durations = {100, 200, 300, 400};
        for (int duration : durations) {
            animation.addFrame(new ColorDrawable(duration), duration);
        }
        return animation;
    }

    int shownFrame(AnimationDrawable animation) {
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            if (animation.getFrame(i) == animation.getCurrent()) {
                return i;
            }
        }
        return -1;
    }

    /** The frame shown at each of the given times, in ms from the start. */
    int[] play(FrameAnimationAction action, AnimationDrawable animation, int... times) {
        int[] shown = new int[times.length];
        for (int i = 0; i < times.length; i++) {
            // Setting the play time directly updates the animator without running the clock, so
            // each sample is exact.
            action.animator.setCurrentPlayTime(times[i]);
            shown[i] = shownFrame(animation);
        }
        return shown;
    }

    @Test
    public void frameAnimationShowsEachFrameForItsOwnDurationEitherWay() {
        AnimationDrawable forwards = frames();
        FrameAnimationAction action = new FrameAnimationAction(forwards, false, true);
        // The duration is the sum of the frame durations. Forwards, the frames span 0–100,
        // 100–300, 300–600 and 600–1000 ms, so times 50, 150, 250, 350 and 700 show frames 0, 1,
        // 1, 2 and 3.
        assertEquals(1000, action.animator.getDuration());
        assertArrayEquals(new int[] {0, 1, 1, 2, 3}, play(action, forwards, 50, 150, 250, 350, 700));

        // Backwards, the spans are 0–400 for frame 3, 400–700 for frame 2, 700–900 for frame 1 and
        // 900–1000 for frame 0. So times 50 and 350 both show frame 3, and 950 shows frame 0.
        AnimationDrawable backwards = frames();
        FrameAnimationAction reversed = new FrameAnimationAction(backwards, true, false);
        assertFalse(reversed.canReverse());
        // Backwards the last frame, 400 ms, comes first.
        assertArrayEquals(new int[] {3, 3, 2, 1, 0}, play(reversed, backwards, 50, 350, 450, 750, 950));

        // Reversing right after start and draining the main looper plays back to the beginning,
        // leaving frame 0 on screen.
        assertTrue(action.canReverse());
        action.start();
        action.reverse();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shownFrame(forwards));
    }

    @Test
    public void animatableActionStartsAndStopsPlainAndVectorAnimations() {
        AnimationDrawable plain = frames();
        // The second argument is 0 for the AnimationDrawable and 1 for the AnimatedVector. start
        // and stop reach the drawable either way, the vector's in order as the list records.
        AnimatableAction action = new AnimatableAction(plain, 0);
        action.start();
        assertTrue(plain.isRunning());
        action.stop();
        assertFalse(plain.isRunning());
        List<String> calls = new ArrayList<>();
        AnimatedVector vector = new AnimatedVector() {
            @Override
            public void start() {
                calls.add("start");
            }

            @Override
            public void stop() {
                calls.add("stop");
            }
        };
        AnimatableAction vectorAction = new AnimatableAction(vector, 1);
        vectorAction.start();
        vectorAction.stop();
        assertEquals(Arrays.asList("start", "stop"), calls);
    }
}
