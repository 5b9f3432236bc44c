/*
 * Wraps the Mimo ad SDK behind static methods that share one host activity and one worker per ad
 * type: splash, interstitial, banner, rewarded video and template. XiaoMiDevApplication starts the
 * SDK. XiaoMiDevInit stores the activity and interstitial id and checks runtime permissions, which
 * leads to initAds posting message 1 so that mHandler builds the interstitial worker. show() then
 * loads that worker, and its onAdLoaded callback displays it. Banners are built by BannerInit and
 * torn down by BannerDestroyOut. Most failure callbacks hand off to FileDown methods. Because all
 * state is static, only one activity is served at a time, and it must be set before views are
 * built.
 */
package talravo.smsPack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.ArrayList;
import java.util.List;

public class XiaoMiDev {
	private static final String TAG = "xiaomi";
	private static final int REQUEST_PERMISSIONS_CODE = 100;
	/**
	 * Permissions found missing by checkAndRequestPermissions. The list is static and is not
	 * cleared, so each later check appends any still-missing permission again.
	 */
	private static List<String> mNeedRequestPMSList = new ArrayList<>();
	/**
	 * Set as soon as message 1 is posted, so it means the interstitial worker has been requested,
	 * not that it exists yet.
	 */
	public static boolean isInit = false;
	/**
	 * Host activity for permission checks, the interstitial and banner views, and runOnUiThread.
	 * showVidio and showNative use SDKHelper.instance instead.
	 */
	public static Activity instance;
	public static final String POSITION_ID_Splash = null;
	/**
	 * Replaced by XiaoMiDevInit. A null value or "0" makes show() return without doing anything.
	 */
	public static String POSITION_ID_Inters = null;
	private static final String BANNER_POS_ID = null;
	private static IAdWorker mAdWorker_Splash;
	private static IAdWorker mAdWorker_Inters;
	private static IAdWorker mBannerAd=null;
	private static ViewGroup mBannerContainer;
	private static ViewGroup mContainer;
	public static LinearLayout containerLayout;
	public static IAdWorker mTemplateAdWorker;
	public static final String POSITION_ID_vidio = null;

	public static void XiaoMiDevApplication(Application application){
		MimoSdk.setDebug(false);
		// The listener only logs the result. No other method waits for or checks SDK init success
		// before creating workers.
		MimoSdk.init(application, SDKHelper.SP_APP_ID, SDKHelper.Xiaomi_APP_KEY, SDKHelper.APP_TOKEN, new IMimoSdkListener() {
			@Override
			public void onSdkInitSuccess() {
				Log.i(TAG, "SDK initialize succeed");
			}

			@Override
			public void onSdkInitFailed() {
				Log.i(TAG, "SDK initialize onFailed");
			}
		});
	}
	public static void XiaoMiDevInit(final Activity activity, String inters){
		instance=activity;
		POSITION_ID_Inters=inters;
		// Runtime permissions exist only above API 22. Older devices skip the check and go
		// straight to initAds.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			checkAndRequestPermissions();
		} else {
			initAds();
		}
	}
	public static void show() {
		// Treats "0" the same as no id, so callers can switch interstitials off.
		if(POSITION_ID_Inters==null||POSITION_ID_Inters.equals("0")){
			return;
		}
		// The worker load and the toasts touch views, so they are posted to the activity's UI
		// thread.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(FileDown.toolDebug){
					Toast.makeText(SDKHelper.instance,"SP chaping show"+SDKHelper.SP_Inter_ID,Toast.LENGTH_SHORT).show();
				}
				// Each call re-checks permissions, which may call initAds. The isInit guard keeps
				// message 1 from being posted twice.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
					checkAndRequestPermissions();
				}
				if (isInit) {
					try{
						// Only load is called here. Display happens in the onAdLoaded callback
						// registered in handler case 1.
						mAdWorker_Inters.load(POSITION_ID_Inters);
						if(FileDown.toolDebug){
							Toast.makeText(instance,"SP AD Show",Toast.LENGTH_SHORT).show();
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}

			}
		});
	}
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that first
	 * loads this class. Messages: 0 creates the splash worker and shows it; 100 shows or reloads
	 * the splash; 1 creates the interstitial; 2 creates a top banner. Both 100 and 102 then fall
	 * through to the banner reload below.
	 */
	@SuppressLint("HandlerLeak")
	public static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					try {
						// The splash ad is attached straight to the window's decor view, so it
						// covers the whole activity.
						mContainer = (ViewGroup) instance.getWindow().getDecorView();
						mAdWorker_Splash =
								AdWorkerFactory.getAdWorker(instance, mContainer, new MimoAdListener() {
									@Override
									public void onAdPresent() {
										Log.d(TAG, "onAdPresent");
									}

									@Override
									public void onAdClick() {
										Log.d(TAG, "onAdClick");
									}

									@Override
									public void onAdLoaded(int size) {
									}

									@Override
									public void onStimulateSuccess() {
									}

									@Override
									public void onAdDismissed() {
										Log.d(TAG, "onAdDismissed");
									}

									@Override
									public void onAdFailed(String reason) {
										Log.e(TAG, "ad fail message : " + reason);
									}
								}, AdType.AD_SPLASH);
						mAdWorker_Splash.loadAndShow(SDKHelper.SP_Splash_ID);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				case 100:
					try {
						// Needs a worker already created by message 0. Otherwise the exception is
						// caught, and control still continues to the banner reload.
						if (!mAdWorker_Splash.isReady()) {
							mAdWorker_Splash.load(SDKHelper.SP_Splash_ID);
						} else {
							mAdWorker_Splash.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 102:
					break;
				case 1:
					try{
						// mContainer is stored, but the interstitial is hosted by the new
						// FrameLayout below and not by the decor view.
						mContainer = (ViewGroup) instance.getWindow().getDecorView();
						FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						// The container spans the full width, wraps its content height and sits at
						// the top center, above the existing content.
						lpp.gravity = Gravity.CENTER|Gravity.TOP;
						FrameLayout container = new FrameLayout(instance);
						mAdWorker_Inters =
								AdWorkerFactory.getAdWorker(
										instance, container, new MimoAdListener() {
											@Override
											public void onAdPresent() {
												Log.e(TAG, "onAdPresent");
											}

											@Override
											public void onAdClick() {
												Log.e(TAG, "onAdClick");
											}

											@Override
											public void onStimulateSuccess() {

											}

											@Override
											public void onAdLoaded(int size) {
												Log.e(TAG,"ad loaded");
												try {
													// Shows the interstitial as soon as it loads, so
													// each load() from show() leads to a display, and
													// then reports it to FileDown.
													mAdWorker_Inters.show();
                                                    FileDown.setShow("chaping");
												} catch (Exception e) {
													e.printStackTrace();
												}
											}

											@Override
											public void onAdDismissed() {
												Log.e(TAG, "onAdDismissed");
											}

											@Override
											public void onAdFailed(String reason) {
												Log.e(TAG, "onAdFailed");
												// On failure the next fallback id from FileDown is
												// passed to FileDown.AD_List.
												FileDown.AD_List(FileDown.getFailAd("A"));

											}
										}, AdType.AD_INTERSTITIAL);

						instance.addContentView(container, lpp);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				case 2:
					try{
						FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						// Unlike BannerInit, this always places the banner at the top and does not
						// check whether a banner already exists.
						lpp.gravity = Gravity.CENTER|Gravity.TOP;
						FrameLayout container = new FrameLayout(instance);
						mBannerContainer = container;
						mBannerAd=
								AdWorkerFactory.getAdWorker(
										instance, container, new MimoAdListener() {
											@Override
											public void onAdPresent() {
												Log.e(TAG, "onAdPresent");
											}

											@Override
											public void onAdClick() {
												Log.e(TAG, "onAdClick");
											}

											@Override
											public void onStimulateSuccess() {

											}

											@Override
											public void onAdLoaded(int size) {

											}

											@Override
											public void onAdDismissed() {

											}

											@Override
											public void onAdFailed(String reason) {
											}
										}, AdType.AD_BANNER);
						instance.addContentView(container, lpp);
						mBannerAd.loadAndShow(SDKHelper.SP_Banner_ID);
					}catch (Exception e){
						e.printStackTrace();
					}

					return;
				default:
					return;
			}
			// Only messages 100 and 102 reach the banner reload below
			try {
				if (!mBannerAd.isReady()) {
					mBannerAd.load(SDKHelper.SP_Banner_ID);
				} else {
					mBannerAd.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Ensures message 1 is posted only once per process. Later calls do nothing, even if the
	 * worker failed to build.
	 */
	public static void initAds(){
		if (!isInit) {
			mHandler.sendEmptyMessage(1);
			isInit = true;
		}
	}

	private static void checkAndRequestPermissions() {
		if (ActivityCompat.checkSelfPermission(instance, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(android.Manifest.permission.READ_PHONE_STATE);
		}

		if (ActivityCompat.checkSelfPermission(instance, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (ActivityCompat.checkSelfPermission(instance, android.Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(android.Manifest.permission.WRITE_CALENDAR);
		}

		if (ActivityCompat.checkSelfPermission(instance, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
		}


		// Ads start when nothing is missing, or when the two required permissions are granted. For
		// example, if only calendar and location are missing, the list holds 2 entries but initAds
		// still runs without a prompt.
		if (mNeedRequestPMSList.size() == 0) {
			initAds();
		} else if (hasNecessaryPMSGranted()) {
			initAds();
		} else {
			// Requests every missing permission, including the two optional ones, under code 100.
			String[] permissions = new String[mNeedRequestPMSList.size()];

			mNeedRequestPMSList.toArray(permissions);
			ActivityCompat.requestPermissions(instance, permissions, REQUEST_PERMISSIONS_CODE);
		}

	}

	/**
	 * Handle permission requests results
	 */
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {

		// This is an instance method, so the host activity has to forward its results to an
		// instance of this class. Without that, initAds never runs after a prompt.
		if (requestCode == REQUEST_PERMISSIONS_CODE) {
			if (hasNecessaryPMSGranted()) {
				initAds();
			} else {
				// When a required permission is refused, ads stay uninitialised and the user sees
				// a long toast asking them to enable the permissions.
				Toast.makeText(instance, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are required. Calendar and location are
	 * requested but can be refused.
	 */
	private static boolean hasNecessaryPMSGranted() {
		if (ActivityCompat.checkSelfPermission(instance, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(instance, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}
	/**
	 * 0 places the banner at the bottom center. Any other value places it at the top center.
	 */
	public static int banner_position=1;
	public static void BannerInit(int position){
		// The position is stored even when a banner already exists. A new position only takes
		// effect after BannerDestroyOut and another BannerInit.
		banner_position=position;
		if(mBannerAd!=null){
			return;
		}
		try{
			FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if(banner_position==0){
				lpp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
			}else{
				lpp.gravity = Gravity.CENTER|Gravity.TOP;
			}
			FrameLayout container = new FrameLayout(instance);
			mBannerContainer = container;
			mBannerAd=
					AdWorkerFactory.getAdWorker(
							instance, container, new MimoAdListener() {
								@Override
								public void onAdPresent() {
									Log.e(TAG, "onAdPresent");
								}

								@Override
								public void onAdClick() {
									Log.e(TAG, "onAdClick");
								}

								@Override
								public void onStimulateSuccess() {

								}

								@Override
								public void onAdLoaded(int size) {

								}

								@Override
								public void onAdDismissed() {

								}

								@Override
								public void onAdFailed(String reason) {
									// On failure, passes FileDown's fallback banner id and the
									// current position to FileDown.banner_List.
									FileDown.banner_List(FileDown.getBannerFailAd("A"),banner_position);
									if(FileDown.toolDebug){
										Toast.makeText(SDKHelper.instance,"Failed--- "+reason,Toast.LENGTH_SHORT).show();
									}
								}
							}, AdType.AD_BANNER);
			instance.addContentView(container, lpp);
			mBannerAd.loadAndShow(SDKHelper.SP_Banner_ID);
			if(FileDown.toolDebug){
				Toast.makeText(SDKHelper.instance,"SP Banner show",Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Hiding recycles the banner and removes its container. Showing rebuilds it at the last position.
	 */
	public static void setBannerVisable(boolean isv) {
		if(!isv){
			BannerDestroyOut();
		}else{
			BannerInit(banner_position);
		}
	}

	/**
	 * The worker is recycled and nulled before its container is removed. So even if the removal
	 * throws, such as when the container has no parent, a later BannerInit still builds a fresh
	 * banner.
	 */
	public static void BannerDestroyOut() {
		if(mBannerAd!=null){
			try{
				mBannerAd.recycle();
				mBannerAd= null;
				((ViewGroup) mBannerContainer.getParent()).removeView(mBannerContainer);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Picks the fallback after a failed rewarded video. If FileDown returns no id, an interstitial
	 * is shown only when FileDown.getVidioNum() is above 0. Otherwise the id goes to
	 * FileDown.vidio_List.
	 */
	public static void vidioFail() {
		String vId=FileDown.getVidioFailAd("A");
		if(vId==null){
			if(FileDown.getVidioNum()>0){
				FileDown.showInters();
			}
		}else{
			FileDown.vidio_List(vId,SDKHelper.vivo_vidio_id);
		}
	}

	public static void showVidio() {
		try{
			// A new reward worker is made on each call, and the previous one is recycled. The video is
			// shown from onAdLoaded.
			if (mLandscapeVideoAdWorker != null) {
				mLandscapeVideoAdWorker.recycle();
			}
			mLandscapeVideoAdWorker =
					AdWorkerFactory.getRewardVideoAdWorker(SDKHelper.instance, SDKHelper.SP_Vidio_ID,
							AdType.AD_REWARDED_VIDEO);
			mLandscapeVideoAdWorker.setListener(new MimoRewardVideoListener() {

				@Override
				public void onStimulateSuccess() {
				}

				@Override
				public void onAdLoaded(int size) {
					if(FileDown.toolDebug){
						Toast.makeText(SDKHelper.instance,"Mi Vidio Loaded"+size,Toast.LENGTH_SHORT).show();
					}
					try {
						// Shows from the load callback, so a call to showVidio leads to a display
						// only after loading finishes.
						mLandscapeVideoAdWorker.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onAdClick() {
				}

				@Override
				public void onAdPresent() {
				}

				// Callback while Ad dismissed
				@Override
				public void onAdDismissed() {
					if (FileDown.toolDebug) {
						Toast.makeText(SDKHelper.instance, "Mi Vidio Dismissed", Toast.LENGTH_SHORT).show();
					}
				}

				// Callback while Ad failed. error is the error message
				@Override
				public void onAdFailed(String error) {
					// Starts the fallback chain before the debug toast.
					vidioFail();
					if (FileDown.toolDebug) {
						Toast.makeText(SDKHelper.instance, "Mi Vidio Failed" + error, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onVideoStart() {

				}

				@Override
				public void onVideoPause() {

				}

				// Callback when video complete
				@Override
				public void onVideoComplete() {
					// Reward success is reported only when the video finishes, not when it is
					// shown or dismissed.
					SDKHelper.getVidioSuccess(SDKHelper.vivo_vidio_id);
				}

			});

			// load() is requested only while the fresh worker reports it is not ready.
			if (!mLandscapeVideoAdWorker.isReady()) {
				mLandscapeVideoAdWorker.load();
				if(FileDown.toolDebug){
					Toast.makeText(SDKHelper.instance,"SP Vidio show"+SDKHelper.SP_Vidio_ID,Toast.LENGTH_SHORT).show();
				}
			}
		}catch (Exception e){
			Log.e(TAG, "Video Ad Worker e : ", e);
		}

	}
	/**
	 * Holds the single current rewarded-video worker. showVidio recycles it before replacing it.
	 */
	public static IRewardVideoAdWorker mLandscapeVideoAdWorker;

	/**
	 * This shows a full-screen, non-cancelable, transparent dialog that hosts a template ad. The
	 * dialog is closed on click, dismiss or failure, and its worker is then recycled.
	 */
	public static void showNative() {
		final Dialog dialog = new Dialog(SDKHelper.instance);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(SDKHelper.res[6][0]);
		// The dialog keeps no dim layer and has a transparent background, so only the ad content
		// is drawn over the activity.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		// Each close below (click, dismiss or failure) cancels the dialog, which recycles its worker.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				try{
					mTemplateAdWorker.recycle();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// The size comes from the display's full width and height, so the dialog covers the
		// screen.
		lp.width =SDKHelper.instance.getWindowManager().getDefaultDisplay().getWidth();
		lp.height =SDKHelper.instance.getWindowManager().getDefaultDisplay().getHeight();
		lp.y = 0;
		lp.x = 0;
		dialogWindow.setAttributes(lp);
		containerLayout = dialog.findViewById(SDKHelper.res[6][1]);
		// The dialog is shown before the worker is created so that containerLayout is attached
		// when the ad loads into it.
		dialog.show();
		try{
			mTemplateAdWorker =
					AdWorkerFactory.getAdWorker(
							SDKHelper.instance, containerLayout, new MimoAdListener() {
								@Override
								public void onAdPresent() {
									showToast("onAdPresent");
									FileDown.setShow("chaping");
								}

								@Override
								public void onAdClick() {
									showToast("onAdClick");
									dialog.cancel();
								}

								@Override
								public void onStimulateSuccess() {
									showToast("onStimulateSuccess");
								}

								@Override
								public void onAdLoaded(int size) {
									showToast("onAdLoaded");
								}

								@Override
								public void onAdDismissed() {
									showToast("onAdDismissed");
									dialog.cancel();
								}

								@Override
								public void onAdFailed(String reason) {
									// On failure, show() is called first to try the interstitial
									// before this dialog closes.
									show();
									showToast("onAdFailed");
									dialog.cancel();
								}
							}, AdType.AD_TEMPLATE);
			containerLayout.setPadding(0,0,0,0);
			mTemplateAdWorker.loadAndShow(SDKHelper.SP_Native_ID[0]);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public static void showToast(String text) {
	}
}
