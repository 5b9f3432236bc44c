/*
 * Plays through the SDKHelper calls in one run in the order a game would make them: init, ad ids,
 * SDK_init with permissions granted, then splash, banner, interstitial, video, hiding the banner,
 * a template ad and the exit dialog. Nothing is asserted; the log lines and the two printed lines
 * are the output.
 */
package talravo.smsPack;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import cool.uuu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the Unity game's part on a plain activity, with Robolectric as the Android host.
 * Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void playTheGame() {
		// Sends every captured log line to standard output, so the ad and Unity messages read as a
		// running record.
		ShadowLog.stream = System.out;
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SDKHelper.init(game);
		SDKHelper.SP_Banner_ID = "banner-1";
		SDKHelper.SP_Splash_ID = "splash-1";
		SDKHelper.SDK_native(0, "template-1");
		SDKHelper.SDK_init("inters-1", "video-1");
		String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		shadowOf(game.getApplication()).grantPermissions(permissions);
		// Grant results of 0 are PERMISSION_GRANTED for both, matching the shadow's grant just
		// above.
		new XiaoMiDev().onRequestPermissionsResult(100, permissions, new int[] {0, 0});
		idle();
		SDKHelper.spSplash();
		SDKHelper.spBanner(0);
		SDKHelper.spInters();
		idle();
		SDKHelper.spVidio();
		SDKHelper.visableBanner(false);
		SDKHelper.mSleep = false; // a minute later
		SDKHelper.spNative();
		SDKHelper.onExit();
		idle();
		Dialog exit = ShadowDialog.getLatestDialog();
		System.out.println("Exit dialog showing: " + exit.isShowing() + "; the player taps 退出");
		exit.findViewById(R.id.acc_yes).performClick();
		System.out.println("Game activity finishing: " + game.isFinishing());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
