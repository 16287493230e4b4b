/*
 * Drives the app's launcher activity through Robolectric to check the consent flow. A first launch
 * shows a dialog that back cannot close, and agreeing stores YINSI_ID as "1" and moves on to
 * StartGameActivity2. The link in the dialog text opens WebActivity on the local page, and a
 * stored consent skips the dialog and starts the game after a delay. Preferences start empty in
 * each test, so only the last test, which writes consent before launching, takes the second path.
 */
package com.example.kantudemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.kantudemo.findgame.StartGameActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the manifest's launcher intent, then the activity that it names.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private Activity launch() throws Exception {
		// Resolves the class the manifest names for the launch intent and loads it by name, so the
		// tests follow the manifest instead of naming SplashActivity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume and makes the window visible, so a dialog shown
		// during start-up already exists on return.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void firstLaunchShowsPrivacyDialogThatBackLeavesOpen() throws Exception {
		assertTrue(launch() instanceof SplashActivity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Back goes to the dialog itself, and the looper is drained so any posted dismissal would
		// run before the second check.
		dialog.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(dialog.isShowing());
	}

	@Test
	public void agreeingStoresConsentAndStartsGame() throws Exception {
		Activity splash = launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// One click must store "1", start StartGameActivity2, finish the splash and close the
		// dialog, all without idling the looper.
		dialog.findViewById(R.id.tv_yes).performClick();
		assertEquals("1", PreferencesUtil.getString(app, PreferencesUtil.YINSI_ID));
		assertEquals(StartGameActivity2.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void policyLinkOpensLocalPolicyPage() throws Exception {
		Activity splash = launch();
		TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_text);
		Spanned spanned = (Spanned) text.getText();
		// Takes the first ClickableSpan; the next assertion pins it to the 《隐私政策》 range of the
		// text.
		ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
		assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
		link.onClick(text);
		Intent started = shadowOf(splash).getNextStartedActivity();
		// Robolectric only records started intents, so the recorded one is replayed into a fresh
		// WebActivity.
		WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
		// The WebView is the first child of android.R.id.content because WebActivity passes it
		// directly to setContentView.
		WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/yinsi.html", shadowOf(page).getLastLoadedUrl());
		// Opening the asset throws IOException unless yinsi.html is packaged, so the URL check is
		// backed by a real file.
		web.getAssets().open("yinsi.html").close();
	}

	@Test
	public void laterLaunchSkipsDialogAndStartsGameAfterTimer() throws Exception {
		PreferencesUtil.putString(app, PreferencesUtil.YINSI_ID, "1");
		Activity splash = launch();
		assertNull(ShadowDialog.getLatestDialog());
		// Nothing is started at launch; the loop then sleeps in real time without idling the
		// looper, waiting at most 50 × 100 ms = 5 s for the game to start.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(StartGameActivity2.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
