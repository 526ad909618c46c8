/*
 * Drives First under Robolectric the way a user would: each test relaunches it, taps image
 * buttons, and reads the player that First keeps in its mp field. Robolectric's player shadow then
 * shows which raw clip was loaded, whether it is playing, and whether an earlier player reached
 * END, meaning it was released. The 300 ms clip length set in launch is what lets the completion
 * test finish a clip by advancing the main looper.
 */
package com.nortanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import java.io.IOException;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.util.DataSource;

/** Starts First as the manifest's launcher and uses it as a person would. */
@RunWith(RobolectricTestRunner.class)
public class FirstTest {

	/**
	 * Matched to CLIPS by index: ImageButton01 must play CLIPS[0], and so on through button 20.
	 */
	static final int[] BUTTONS = {
		R.id.ImageButton01, R.id.ImageButton02, R.id.ImageButton03, R.id.ImageButton04,
		R.id.ImageButton05, R.id.ImageButton06, R.id.ImageButton07, R.id.ImageButton08,
		R.id.ImageButton09, R.id.ImageButton10, R.id.ImageButton11, R.id.ImageButton12,
		R.id.ImageButton13, R.id.ImageButton14, R.id.ImageButton15, R.id.ImageButton16,
		R.id.ImageButton17, R.id.ImageButton18, R.id.ImageButton19, R.id.ImageButton20};
	static final String[] CLIPS = {
		"arriverrderci", "anaziaintgotnohumanity", "blowupthebasket", "evidenceofourcruelty",
		"germanwillfearus", "gettinusintothatpremier", "handsofthess",
		"hitlerisattendingthepremier", "killinnazis", "neinneinnein", "obligehim",
		"punchthosegoonsout", "sauerkraut", "scalps", "soundgood", "takeyoufromthere", "tenhut",
		"thatsaboutitornot", "thebasterds", "tickledtohearyousaythat"};

	/**
	 * A new activity is built before every test, so no player or tab state carries over between
	 * tests.
	 */
	First first;

	@Before
	public void launch() throws Exception {
		// Robolectric's player stands in for the decoder: every clip lasts 300 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the manifest's launcher activity is not a First,
		// which fails every test at setup.
		Class<? extends First> activity =
				Class.forName(launcher.getComponent().getClassName()).asSubclass(First.class);
		// setup() runs create, start and resume, so the tabs and click listeners exist before any
		// test taps.
		first = Robolectric.buildActivity(activity, launcher).setup().get();
	}

	/**
	 * Reads mp straight after the click; a null result means First kept no player for that tap.
	 */
	private MediaPlayer tap(int button) {
		first.findViewById(button).performClick();
		return first.mp;
	}

	private void assertPlays(String clip, MediaPlayer player) {
		ShadowMediaPlayer shadow = shadowOf(player);
		assertEquals(clip, first.getResources().getResourceEntryName(shadow.getSourceResId()));
		// isReallyPlaying is true only while the shadow is in its started state, not just after
		// prepare.
		assertTrue(shadow.isReallyPlaying());
	}

	@Test
	public void opensWithTwoTabsOnTheFirst() {
		// Robolectric's TabActivity and TabHost shadows keep the tabs: they show none themselves.
		ShadowTabHost host = shadowOf(first.getTabHost());
		assertEquals("Basterds - 1", shadowOf(host.getSpecByTag("tab_test1")).getIndicatorLabel());
		assertEquals("Basterds - 2", shadowOf(host.getSpecByTag("tab_test2")).getIndicatorLabel());
		assertEquals(0, first.getTabHost().getCurrentTab());
		View content = first.getTabHost().getCurrentView();
		assertEquals(R.id.RelativeLayout01, content.getId());
		assertTrue(content.isShown());
		// Only the listener is checked here; which clip each button plays is tested in
		// eachButtonPlaysItsClip.
		for (int button : BUTTONS) {
			assertTrue(first.findViewById(button).hasOnClickListeners());
		}
	}

	@Test
	public void eachButtonPlaysItsClip() {
		for (int i = 0; i < BUTTONS.length; i++) {
			// Buttons 11 to 20 sit on the second tab, so it is selected before index 10, which
			// taps ImageButton11 for obligehim.
			if (i == 10) {
				first.getTabHost().setCurrentTab(1);
			}
			assertPlays(CLIPS[i], tap(BUTTONS[i]));
		}
	}

	@Test
	public void secondTapReleasesTheEarlierPlayer() {
		MediaPlayer earlier = tap(R.id.ImageButton03);
		MediaPlayer later = tap(R.id.ImageButton04);
		assertEquals(State.END, shadowOf(earlier).getState());
		assertPlays("evidenceofourcruelty", later);
	}

	@Test
	public void finishedClipReleasesItsPlayerAndTheNextTapPlays() {
		MediaPlayer player = tap(R.id.ImageButton05);
		// Advancing by exactly the 300 ms clip length is what delivers the completion callback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(State.END, shadowOf(player).getState());
		assertPlays("gettinusintothatpremier", tap(R.id.ImageButton06));
	}

	@Test
	public void unopenableClipGivesNoSoundAndTheNextTapPlays() {
		// The exception is keyed to this android.resource URI, so it only fires if First opens the
		// clip through that exact URI.
		ShadowMediaPlayer.addException(DataSource.toDataSource(
				"android.resource://com.nortanex/" + R.raw.arriverrderci), new IOException("bad clip"));
		// First must drop the player that failed to open rather than keep it in mp.
		assertNull(tap(R.id.ImageButton01));
		assertPlays("anaziaintgotnohumanity", tap(R.id.ImageButton02));
	}

	@Test
	public void finishReleasesThePlayingPlayer() {
		MediaPlayer player = tap(R.id.ImageButton07);
		// The player is still playing when finish runs, so only First's teardown can move it to
		// END.
		first.finish();
		assertEquals(State.END, shadowOf(player).getState());
	}
}
