/*
 * Drives MainActivity under Robolectric through its drawer, the document picker, the rating and
 * exit dialogs and the in-app update listener, and checks the fragments, started intents, dialogs,
 * toasts and logs that result. Each test starts from a fresh activity made by start(), with
 * storage access granted. Each test uses Screens to click views and then runs the work those
 * clicks post to the paused main looper before asserting. Started activities are not launched:
 * ShadowActivity only records their intents, and the tests read them back in order.
 */
package com.tormerio.pdfreader;

import static com.tormerio.pdfreader.Screens.click;
import static com.tormerio.pdfreader.Screens.dialog;
import static com.tormerio.pdfreader.Screens.idle;
import static com.tormerio.pdfreader.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;

import com.tormerio.pdreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ui.HomeFragment;
import app.ui.RecentFragment;

/** Jobs 1 and 10-13: the start, the drawer's Open file, Rate us and Exit, and in-app update states. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void start() {
        Screens.storage(true);
        activity = Screens.startMain();
    }

    /**
     * The fragment currently in the main container, or null if none; the drawer test compares its
     * class to tell which screen is up.
     */
    private Object screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private boolean drawerOpen() {
        // The drawer animates on the main looper clock, so one simulated second runs first;
        // computeScroll then lets the drawer take the position its drag helper reached, and idle()
        // runs what that posts before the open state is read.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.drawer.computeScroll();
        idle();
        return activity.drawer.isDrawerOpen(Gravity.START);
    }

    @Test
    public void opensOnHomeAndTheDrawerSwitchesScreens() {
        assertTrue(screen() instanceof HomeFragment);
        // The menu button opens the drawer; choosing a screen in the drawer both swaps the
        // fragment and closes the drawer.
        click(activity, R.id.button_drmenu);
        assertTrue(drawerOpen());
        click(activity, R.id.nav_recent);
        assertTrue(screen() instanceof RecentFragment);
        assertFalse(drawerOpen());
        click(activity, R.id.button_drmenu);
        assertTrue(drawerOpen());
        click(activity, R.id.nav_home);
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void openFileShowsThePickedDocument() {
        click(activity, R.id.nav_open);
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the cancelled result started.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // receiveResult hands the result to the activity under the request code the picker was
        // started with; a cancel carries no data and must start nothing.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Uri document = Uri.parse("content://documents/doc.pdf");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewer.class.getName(), open.getComponent().getClassName());
        // The viewer gets the picked uri as the fileUri extra, the same extra the other tests use
        // to open a file.
        assertEquals(document, open.getParcelableExtra("fileUri"));
    }

    /**
     * Opens Rate us, chooses the star with the given view id, presses the rate button and returns
     * the dialog. The button starts disabled, so the clock first moves on two seconds, which runs
     * any tasks delayed up to then.
     */
    private Dialog rateWithStars(int star) {
        click(activity, R.id.nav_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertFalse(rate.findViewById(R.id.rate_us).isEnabled());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rate.findViewById(star).performClick();
        press(rate, R.id.rate_us);
        return rate;
    }

    @Test
    public void rateUsSendsFeedbackForFewStarsAndOpensTheStoreOnlyOnline() {
        // Robolectric's package manager resolves no mailto intent unless one is added, so a mail
        // app is registered before rating low.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail";
        mailApp.activityInfo.name = "Mail";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        // With two stars the dialog closes, shows the second emoji and the low-rating texts, and a
        // feedback mail is started.
        Dialog rate = rateWithStars(R.id.rate_ic2);
        assertFalse(rate.isShowing());
        assertEquals(R.drawable.e2, shadowOf(rate.findViewById(R.id.emojiIcon).getBackground()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.rate_msg123), Screens.text(rate, R.id.r_head1));
        assertEquals(activity.getString(R.string.rate_msgR), Screens.text(rate, R.id.rate_us));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("Feedback: PDF Reader", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline case.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, five stars only show the connection failure toast and start
        // nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        rateWithStars(R.id.rate_ic5);
        assertEquals(activity.getString(R.string.connectionfail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        rateWithStars(R.id.rate_ic5);
        // When online, five stars start a store intent whose data ends with the app id.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.tormerio.pdreader"));
        Dialog last = ShadowDialog.getLatestDialog();
        click(activity, R.id.nav_rate);
        // After that, Rate us shows no further dialog: the latest dialog is still the one from the
        // last rating.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitDialogNoKeepsTheApp() {
        click(activity, R.id.nav_exit);
        Dialog exit = dialog();
        assertEquals("Do you want to exit?", Screens.text(exit, R.id.message));
        assertEquals("Yes", Screens.text(exit, R.id.button1));
        // button2 is the negative (No) button; it must close the dialog without finishing the
        // activity.
        press(exit, R.id.button2);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadedUpdateAsksToRestartAndInstalledStateUnregisters() {
        // Makes Log.isLoggable true for the PlayCore tag at error level, so messages that check it
        // before logging reach ShadowLog.
        ShadowLog.setLoggable("PlayCore", Log.ERROR);
        // publish feeds an install state straight to the registered listeners; state 11 must show
        // the restart dialog.
        activity.updateManager.listenerRegistry.publish(11);
        Dialog update = dialog();
        assertTrue(update.isShowing());
        // The positive button closes the dialog; in this test the first PlayCore log then ends
        // with onError(-9).
        press(update, R.id.button1);
        assertFalse(update.isShowing());
        assertTrue(ShadowLog.getLogsForTag("PlayCore").get(0).msg.endsWith("onError(-9)"));

        activity.updateManager.listenerRegistry.publish(2);
        // States 2 and 4 only get a MainActivity log line, with the state number at its end.
        assertEquals("InstallStateUpdatedListener: state: 2", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
        activity.updateManager.listenerRegistry.publish(4);
        // After 4 has been published, a further 11 shows no new dialog, so the listener is no
        // longer registered.
        activity.updateManager.listenerRegistry.publish(11);
        assertSame(update, dialog());
    }
}
