/*
 * Robolectric tests for library classes, each building its objects directly and checking what can
 * be observed. They cover SettableFuture completion and chaining, SignInPrefs reads,
 * SignatureCertificate equality, and tinting by TintDrawableState. They also cover carousel
 * offsets, keylines and relayout, clamping on a year click in the date picker, and ClickHandler's
 * lookup of a method. Some tests check calls caught by anonymous Canvas subclasses, and others
 * check main-looper idling or a static helper's result.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.async.SettableFuture;
import app.auth.SignInPrefs;
import app.carousel.CarouselDebugDecoration;
import app.carousel.CarouselLayoutListener;
import app.carousel.Keyline;
import app.dialog.ClickHandler;
import app.recycler.ViewHolderBase;
import app.signature.SignatureCertificate;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.YearGridAdapter;
import com.tormerio.pdreader.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tint.TintDrawableState;

/** Library parts of the first commit, each through the classes that use it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * get is called with no timeout, so the future has to be complete already. A normal return
     * gives null, and a failure gives the exception's cause.
     */
    private static Throwable failure(SettableFuture future) throws InterruptedException {
        try {
            future.get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void settableFutureCompletesFailsAndChains() throws Exception {
        SettableFuture done = new SettableFuture();
        done.completeValue("v");
        assertEquals("v", done.get());
        SettableFuture failed = new SettableFuture();
        Exception cause = new Exception();
        failed.completeExceptionally(cause);
        assertSame(cause, failure(failed));

        // source, chained and the listener counter are shared by the steps below.
        SettableFuture source = new SettableFuture();
        SettableFuture chained = new SettableFuture();
        int[] runs = {0};
        // Once chained mirrors source, chained cannot be completed on its own: completeValue
        // returns false and "other" is dropped.
        chained.chainFrom(source);
        chained.addListener(() -> runs[0]++, Runnable::run);
        assertFalse(chained.completeValue("other"));
        source.completeValue("s");
        // A second completion of source is ignored, so chained keeps "s" and its listener runs
        // once.
        source.completeValue("again");
        assertEquals("s", chained.get());
        assertEquals(1, runs[0]);

        // A failure in the source reaches the chained future with the same cause object.
        SettableFuture failing = new SettableFuture();
        chained = new SettableFuture();
        chained.chainFrom(failing);
        failing.completeExceptionally(cause);
        assertSame(cause, failure(chained));

        // Chaining a cancelled future to a pending source cancels that source.
        chained = new SettableFuture();
        chained.cancel(false);
        chained.chainFrom(source = new SettableFuture());
        assertTrue(source.isCancelled());
    }

    @Test
    public void signInPrefsReadsStoredStrings() {
        // A null context is rejected with a NullPointerException.
        assertThrows(NullPointerException.class, () -> SignInPrefs.getInstance(null));
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is in the signin preferences file before
        // getInstance reads it.
        app.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("k", "v").commit();
        assertEquals("v", SignInPrefs.getInstance(app).getString("k"));
    }

    /**
     * Builds a certificate over length bytes, all equal to fill, and getCertificateBytes returns
     * that same array. Equality and hashCode follow these bytes, and the constructor accepts 25
     * bytes but throws IllegalArgumentException for 24.
     */
    private static SignatureCertificate certificate(int length, int fill) {
        byte[] bytes = new byte[length];
        Arrays.fill(bytes, (byte) fill);
        return new SignatureCertificate(bytes) {
            @Override
            public byte[] getCertificateBytes() {
                return bytes;
            }
        };
    }

    @Test
    public void signatureCertificatesCompareByBytes() {
        assertEquals(certificate(25, 1), certificate(25, 1));
        assertEquals(certificate(25, 1).hashCode(), certificate(25, 1).hashCode());
        assertNotEquals(certificate(25, 1), certificate(25, 2));
        assertThrows(IllegalArgumentException.class, () -> certificate(24, 1));
    }

    @Test
    public void tintStateDrawsTheDelegateTinted() {
        // Only the delegate and the tint list are set; the tint mode is whatever TintDrawableState
        // supplies by default.
        TintDrawableState state = new TintDrawableState(null);
        state.delegateState = new ColorDrawable(Color.WHITE).getConstantState();
        state.tintList = ColorStateList.valueOf(Color.RED);
        // A one-element array, so the anonymous Canvas can hand the captured filter back.
        ColorFilter[] filter = {null};
        Drawable drawable = state.newDrawable();
        drawable.setBounds(0, 0, 10, 10);
        drawable.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint p) {
                // Only a rectangle covering the full 10x10 bounds counts, so a draw of any other
                // size leaves null.
                filter[0] = r.equals(new Rect(0, 0, 10, 10)) ? p.getColorFilter() : null;
            }
        });
        // A BlendModeColorFilter carrying red shows the delegate was tinted through the tint-list
        // path, not through a PorterDuffColorFilter.
        assertEquals(Color.RED, ((BlendModeColorFilter) filter[0]).getColor());
    }

    /**
     * Padding is left 10, top 20, right 30, bottom 40, and the adapter is empty. Idling the main
     * looper lets the list be measured and laid out before the offsets are read.
     */
    private static RecyclerView carousel(Activity activity, int orientation) {
        RecyclerView list = new RecyclerView(activity);
        list.setPadding(10, 20, 30, 40);
        list.setLayoutManager(new CarouselLayoutManager(orientation));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return null; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 0; }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * A single default Keyline, so the first line drawn belongs to it; each drawLine call is
     * stored as {x0, y0, x1, y1}.
     */
    private static List<float[]> keylines(RecyclerView list) throws Exception {
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        decoration.keylineList = Collections.singletonList(new Keyline());
        List<float[]> lines = new ArrayList<>();
        list.addItemDecoration(decoration);
        list.draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                lines.add(new float[] {x0, y0, x1, y1});
            }
        });
        return lines;
    }

    @Test
    public void carouselOffsetsRelayoutAndKeylines() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Android honours RTL layout direction only when the app declares RTL support, so the
        // later setLayoutDirection needs this flag.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        RecyclerView list = carousel(activity, RecyclerView.VERTICAL);
        CarouselLayoutManager manager = (CarouselLayoutManager) list.getLayoutManager();
        int width = list.getWidth();
        // Vertical: the end offset is the width minus the right padding of 30, and the keyline
        // runs across at y 0 from the left padding of 10 to width - 30.
        assertEquals(width - 30, manager.orientationHelper.getEndOffset());
        assertEquals(0, manager.orientationHelper.getStartOffset());
        assertArrayEquals(new float[] {10, 0, width - 30, 0}, keylines(list).get(0), 0);

        list = carousel(activity, RecyclerView.HORIZONTAL);
        manager = (CarouselLayoutManager) list.getLayoutManager();
        // Horizontal, with the same width reused because both lists fill the same activity: the
        // end offset is the full width, and it becomes the start offset once the layout is
        // right-to-left.
        assertEquals(width, manager.orientationHelper.getEndOffset());
        assertEquals(0, manager.orientationHelper.getStartOffset());
        list.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        assertEquals(width, manager.orientationHelper.getStartOffset());
        // The keyline now runs down at x 0, from the top padding of 20 to the height minus the
        // bottom padding of 40.
        assertArrayEquals(new float[] {0, 20, 0, list.getHeight() - 40}, keylines(list).get(0), 0);

        shadowOf(Looper.getMainLooper()).idle();
        int[] layouts = {0};
        list.getViewTreeObserver().addOnGlobalLayoutListener(() -> layouts[0]++);
        // Unchanged bounds (0,0,5,5 to 0,0,5,5) trigger no layout. A new right edge (9 against 5)
        // does, but through a post: nothing is requested at once, and one global layout follows
        // after idling.
        CarouselLayoutListener listener = new CarouselLayoutListener(manager, 0);
        listener.onLayoutChange(list, 0, 0, 5, 5, 0, 0, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layouts[0]);
        listener.onLayoutChange(list, 0, 0, 9, 5, 0, 0, 5, 5);
        assertFalse(list.isLayoutRequested());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layouts[0]);
    }

    /**
     * The constraints run from year 2020 month 9 to year 2022 month 2, and the calendar opens at
     * 2021 month 8. Clicking a year keeps month 8 but clamps it to the constraints. So 2020 month
     * 8 moves up to the start, 2022 month 8 moves down to the end, and 2021 month 8 stays.
     * selectorMode must be 1 after every click.
     */
    private static Month clickYear(int position) {
        CalendarConstraints constraints = new CalendarConstraints(Month.create(2020, 9), Month.create(2022, 2));
        MaterialCalendar calendar = new MaterialCalendar(constraints, Month.create(2021, 8));
        YearGridAdapter years = new YearGridAdapter(calendar);
        ViewHolderBase row = years.createViewHolder(new RecyclerView(RuntimeEnvironment.getApplication()), 0);
        years.bindViewHolder(row, position);
        row.itemView.performClick();
        assertEquals(1, calendar.selectorMode);
        return calendar.current;
    }

    @Test
    public void yearClickIsClampedToTheConstraints() {
        assertEquals(Month.create(2020, 9).firstOfMonth, clickYear(0).firstOfMonth);
        assertEquals(Month.create(2022, 2).firstOfMonth, clickYear(2).firstOfMonth);
        assertEquals(Month.create(2021, 8).firstOfMonth, clickYear(1).firstOfMonth);
    }

    /** A context declaring an android:onClick handler. */
    public static class Host extends ContextWrapper {
        /**
         * Set by onTap, so the test can see which view the handler passed.
         */
        public View clicked;

        public Host(Context base) {
            super(base);
        }

        /**
         * ClickHandler finds this public method that takes a View on the view's context, by the
         * name it is given.
         */
        public void onTap(View view) {
            clicked = view;
        }
    }

    @Test
    public void clickHandlerCallsTheContextMethod() {
        Host host = new Host(RuntimeEnvironment.getApplication());
        View view = new View(host);
        // Gives the view an id, so the error for a missing method can name it as 'name_a'.
        view.setId(R.id.name_a);
        new ClickHandler(view, "onTap").onClick(view);
        assertSame(view, host.clicked);
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new ClickHandler(view, "missing").onClick(view));
        assertTrue(e.getMessage().contains("'name_a'"));
    }
}
