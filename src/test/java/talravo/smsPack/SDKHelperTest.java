/*
 * Drives SDKHelper on a Robolectric activity and checks each result by what it leaves behind: log
 * lines caught by ShadowLog, toasts, dialogs, the chaping count in shared preferences, and
 * placeholder views whose text is their AdType name. setUp resets the shared static state and
 * calls SDKHelper.init before every test, and start then grants the permissions and calls
 * SDK_init. Work posted to the main looper runs only when idle drains it, so asserts on views and
 * toasts follow an idle call.
 */
package talravo.smsPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cool.uuu.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job as the game calls it through SDKHelper, on Robolectric as the Android host. */
@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {
	private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// XiaoMiDev and SDKHelper keep these flags in static fields, so they are reset here to
		// keep one test's values out of the next before init binds the new activity.
		XiaoMiDev.isInit = false;
		XiaoMiDev.BannerDestroyOut();
		SDKHelper.mSleep = false;
		SDKHelper.WHITEPACK = false;
		SDKHelper.init(activity);
	}

	// SDK_init once the player has granted the permissions.
	private void start(String interId, String vidioId) {
		// With both permissions granted on the application shadow, checkSelfPermission reports
		// them granted, so SDK_init goes ahead without the runtime request.
		shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
		SDKHelper.SDK_init(interId, vidioId);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ArrayList<View> find(View root, String adType) {
		ArrayList<View> views = new ArrayList<>();
		// Collects every view under root whose text contains adType, so the list size is the
		// number of placeholders of that type on screen.
		root.findViewsWithText(views, adType, View.FIND_VIEWS_WITH_TEXT);
		return views;
	}

	private View content() {
		return activity.findViewById(android.R.id.content);
	}

	private int chaping() {
		return activity.getSharedPreferences(SDKHelper.SP_NAME, 0).getInt("chaping", 0);
	}

	private static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
	}

	private int bannerGravity() {
		ArrayList<View> banners = find(content(), "AD_BANNER");
		assertEquals(1, banners.size());
		// Requires exactly one banner, then reads the gravity from the layout params of the
		// placeholder's parent, which the cast requires to be FrameLayout.LayoutParams; a banner
		// at position 0 gives CENTER_HORIZONTAL | BOTTOM.
		return ((FrameLayout.LayoutParams) ((View) banners.get(0).getParent()).getLayoutParams()).gravity;
	}

	@Test
	public void appStartInitialisesTheAdSdk() {
		assertTrue(logged("xiaomi", "SDK initialize succeed"));
	}

	@Test
	public void sdkInitAsksForLoginUnlessWhitePack() {
		start("i1", "v1");
		assertTrue(logged("MiCommplatform", "miLogin requested"));
		ShadowLog.clear();
		SDKHelper.WHITEPACK = true;
		start("i1", "v1");
		assertFalse(logged("MiCommplatform", "miLogin requested"));
	}

	@Test
	public void permissionsAreRequestedThenTheInterstitialShows() {
		SDKHelper.SDK_init("i1", "v1");
		assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(PERMISSIONS[0]));
		// Result codes -1 and 0 are PackageManager's PERMISSION_DENIED and PERMISSION_GRANTED; the
		// denial must raise a toast naming READ_PHONE_STATE, and the grant is sent only after the
		// shadow also grants, so later permission checks agree with it.
		new XiaoMiDev().onRequestPermissionsResult(100, PERMISSIONS, new int[] {-1, -1});
		assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
		shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
		new XiaoMiDev().onRequestPermissionsResult(100, PERMISSIONS, new int[] {0, 0});
		idle();
		SDKHelper.spInters();
		idle();
		assertEquals(1, find(content(), "AD_INTERSTITIAL").size());
		assertEquals(1, chaping());
	}

	@Test
	public void interstitialsAreLimitedToOneAMinuteAndOffForIdZero() {
		start("i1", "v1");
		SDKHelper.spInters();
		// The second call comes straight after the first, so it must be turned away with the toast
		// below and leave the count at 1.
		SDKHelper.spInters();
		idle();
		assertEquals("广告调用频繁", ShadowToast.getTextOfLatestToast());
		assertEquals(1, chaping());
		// Clearing mSleep lets the next interstitial through; an interstitial id of "0", which the
		// ad worker refuses to load, must then leave the count at 1.
		SDKHelper.mSleep = false;
		start("0", "v1");
		SDKHelper.spInters();
		idle();
		assertEquals(1, chaping());
	}

	@Test
	public void templateAdShowsInADialogAndFallsBackToAnInterstitial() {
		start("i1", "v1");
		SDKHelper.SDK_native(0, "t1");
		SDKHelper.spNative();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(1, find(dialog.findViewById(R.id.template_container), "AD_TEMPLATE").size());
		dialog.dismiss();
		SDKHelper.mSleep = false;
		// With template id "0" the load fails, so no dialog may be showing and an interstitial
		// placeholder appears in the content view instead.
		SDKHelper.SDK_native(0, "0");
		SDKHelper.spNative();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, find(content(), "AD_INTERSTITIAL").size());
	}

	@Test
	public void completedVideoRewardsTheGame() {
		SDKHelper.vivo_vidio_id = 7;
		start("i1", "v1");
		SDKHelper.spVidio();
		// vivo_vidio_id reaches UnityPlayer as the message, logged as
		// Android_Unity_Ads.VideoHandleAds(7); no idle is needed because the worker's show reports
		// the video complete at once.
		assertTrue(logged("Unity", "Android_Unity_Ads.VideoHandleAds(7)"));
	}

	@Test
	public void failedVideoShowsAnInterstitialInstead() {
		// Video id "0" fails to load, so nothing may reach the Unity tag and an interstitial shows
		// in its place.
		start("i1", "0");
		SDKHelper.spVidio();
		idle();
		assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
		assertEquals(1, find(content(), "AD_INTERSTITIAL").size());
	}

	@Test
	public void bannerDocksAtItsPositionAndComesBackWhereItWas() {
		start("i1", "v1");
		SDKHelper.SP_Banner_ID = "b1";
		SDKHelper.spBanner(0);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, bannerGravity());
		// Hiding takes the placeholder out of the view tree; showing again must bring it back at
		// the same gravity.
		SDKHelper.visableBanner(false);
		assertEquals(0, find(content(), "AD_BANNER").size());
		SDKHelper.visableBanner(true);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, bannerGravity());
		SDKHelper.visableBanner(false);
		SDKHelper.spBanner(1);
		assertEquals(Gravity.CENTER | Gravity.TOP, bannerGravity());
	}

	@Test
	public void splashShowsInTheDecorView() {
		start("i1", "v1");
		SDKHelper.SP_Splash_ID = "s1";
		SDKHelper.spSplash();
		idle();
		assertEquals(1, find(activity.getWindow().getDecorView(), "AD_SPLASH").size());
	}

	@Test
	public void hostMessagesBuildTheBannerAndRefreshItWithTheSplash() {
		start("i1", "v1");
		SDKHelper.SP_Banner_ID = "0";
		SDKHelper.SP_Splash_ID = "0";
		// With both ids "0" these messages lead to failed loads, so nothing of either type may
		// appear anywhere in the decor view.
		XiaoMiDev.mHandler.sendEmptyMessage(2);
		XiaoMiDev.mHandler.sendEmptyMessage(0);
		idle();
		View decor = activity.getWindow().getDecorView();
		assertEquals(0, find(decor, "AD_BANNER").size() + find(decor, "AD_SPLASH").size());
		SDKHelper.SP_Banner_ID = "b1";
		SDKHelper.SP_Splash_ID = "s1";
		XiaoMiDev.mHandler.sendEmptyMessage(102); // loads the banner
		XiaoMiDev.mHandler.sendEmptyMessage(100); // loads the splash, shows the banner
		XiaoMiDev.mHandler.sendEmptyMessage(100); // shows the splash
		idle();
		assertEquals(1, find(decor, "AD_SPLASH").size());
		assertEquals(Gravity.CENTER | Gravity.TOP, bannerGravity());
	}

	@Test
	public void exitDialogYesFinishesTheGameAndNoOnlyCloses() {
		SDKHelper.onExit();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.acc_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		SDKHelper.onExit();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.acc_yes).performClick();
		assertTrue(activity.isFinishing());
	}
}
