/*
 * Robolectric tests for the SirenClass activity. setUp registers media info for the four raw siren
 * sounds so the shadow player can prepare them, then builds the activity through its full setup.
 * Each test drives clicks and back presses and checks the outcome: player state and source,
 * drawables, dialogs, started intents, toasts and the interstitial. The helpers build resource
 * data sources, read a drawable's resource id, press back to get the dialog it shows, and click a
 * dialog button and then idle the main looper.
 */
package com.valtemex.siren.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SirenClassTest {
    /**
     * The order matches the button order police, fire, resque, swat, so index i pairs button i
     * with sound i.
     */
    private static final int[] SOUNDS = {R.raw.police, R.raw.fire, R.raw.rescue, R.raw.swat};
    private ActivityController<SirenClass> controller;
    private SirenClass activity;

    @Before
    public void setUp() {
        for (int sound : SOUNDS) {
            // This must be registered before setup, because the activity already prepares the
            // police sound while it is created.
            ShadowMediaPlayer.addMediaInfo(source(sound), new ShadowMediaPlayer.MediaInfo());
        }
        controller = Robolectric.buildActivity(SirenClass.class).setup();
        activity = controller.get();
    }

    private static DataSource source(int sound) {
        // The URI joins the package name and the numeric resource id, so it compares equal to the
        // data source the activity sets.
        return DataSource.toDataSource("android.resource://com.valtemex.siren.prank/" + sound);
    }

    private static int resId(Drawable drawable) {
        // Drawables are compared by the resource id they were created from, not as instances.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private AlertDialog back() {
        activity.onBackPressed();
        // The latest dialog is the one this back press just showed.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the posted work, so the dismissal and the button's effects are visible
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithQuarterWidthButtonsAndPoliceSoundPrepared() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        for (ImageView button : new ImageView[] {activity.police, activity.fire, activity.resque, activity.swat}) {
            // Integer division: for example, a 480 px wide display gives buttons 120 px wide.
            assertEquals(size.x / 4, button.getLayoutParams().width);
        }
        assertEquals(source(R.raw.police), shadowOf(activity.mp).getDataSource());
        assertEquals(State.PREPARED, shadowOf(activity.mp).getState());
    }

    @Test
    public void eachSirenButtonLoopsItsSoundAndSwitchesPictures() {
        ImageView[] buttons = {activity.police, activity.fire, activity.resque, activity.swat};
        int[] pictures = {R.drawable.police, R.drawable.fire, R.drawable.ambulance, R.drawable.swat};
        int[] clicked = {R.drawable.police_click, R.drawable.fire_click, R.drawable.rescue_click, R.drawable.swat_click};
        int[] unclicked = {R.drawable.police_unc, R.drawable.fire_unc, R.drawable.rescue_unc, R.drawable.swat_unc};
        // Police comes again last, so every branch has a highlighted button to reset.
        for (int tap = 0; tap <= buttons.length; tap++) {
            // Taps 0 to 4 give i = 0, 1, 2, 3, 0.
            int i = tap % buttons.length;
            MediaPlayer before = activity.mp;
            buttons[i].performClick();
            // The old player must reach END, so it was released and not only stopped.
            assertEquals(State.END, shadowOf(before).getState());
            assertEquals(source(SOUNDS[i]), shadowOf(activity.mp).getDataSource());
            assertTrue(activity.mp.isPlaying() && activity.mp.isLooping());
            assertEquals(pictures[i], resId(activity.mainimage.getBackground()));
            for (int j = 0; j < buttons.length; j++) {
                assertEquals(j == i ? clicked[j] : unclicked[j], resId(buttons[j].getDrawable()));
            }
        }
    }

    @Test
    public void stopStopsAPlayingSirenAndLeavesAnIdlePlayerAlone() {
        activity.stop.performClick();
        // Stop on a prepared player that is not playing leaves it PREPARED.
        assertEquals(State.PREPARED, shadowOf(activity.mp).getState());
        activity.fire.performClick();
        activity.stop.performClick();
        // Once a siren plays, stop leaves the player IDLE, so it was reset as well as stopped.
        assertEquals(State.IDLE, shadowOf(activity.mp).getState());
    }

    @Test
    public void backAsksBeforeExitingAndOnlyExitFinishes() {
        AlertDialog dialog = back();
        assertEquals(activity.getString(R.string.decision), shadowOf(dialog).getMessage());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        // Negative closes the dialog and the activity keeps running.
        assertFalse(dialog.isShowing() || activity.isFinishing());
        click(back(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOnlineAndAsksForANetworkOffline() {
        // Neutral is the rate action, tried first with the default connectivity.
        click(back(), AlertDialog.BUTTON_NEUTRAL);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.valtemex.siren.prank"), intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // A null network and a disconnected one are both offline cases; the toast reset before
        // each click makes the latest toast come from that click.
        for (NetworkInfo offline : new NetworkInfo[] {null, disconnected}) {
            shadowOf(cm).setActiveNetworkInfo(offline);
            ShadowToast.reset();
            click(back(), AlertDialog.BUTTON_NEUTRAL);
            assertEquals("Please enable wifi or data from settings", ShadowToast.getTextOfLatestToast());
            // Offline, no activity is started.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void backShowsTheLoadedInterstitialThenLoadsAnother() {
        // The field is read reflectively because the test cannot reach it directly.
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
        activity.onBackPressed();
        // loadAd sets the loaded flag and show clears it. The first back shows the ad loaded at
        // creation, and the second back finds none ready and loads another.
        assertFalse(interstitial.isLoaded());
        activity.onBackPressed();
        assertTrue(interstitial.isLoaded());
    }

    @Test
    public void destroyStopsAndReleasesAPlayingSiren() {
        activity.swat.performClick();
        MediaPlayer playing = activity.mp;
        controller.destroy();
        // Destroy stops the playing player and releases it, which moves it to END.
        assertEquals(State.END, shadowOf(playing).getState());
    }
}
