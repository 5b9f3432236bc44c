/*
 * A static bridge between Unity-facing calls and the ad and login helpers. init keeps the Activity
 * and hands the ids and the resource table to FileDown. SDK_init then starts the XiaoMi login and
 * XiaoMiDev. The show methods forward to XiaoMiDev, with interstitial and native requests sharing
 * a one-minute cooldown. Video results return to Unity through UnitySendMessage.
 */
package talravo.smsPack;

import android.app.Activity;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import cool.uuu.R;

import java.util.Timer;
import java.util.TimerTask;

public class SDKHelper{
	/**
	 * Set only by init and then read by SDK_init and by the cooldown toasts, so init must run
	 * before either of them.
	 */
	static Activity instance;
	public static String SP_NAME = "xiaomi",GET_ID="44",SP_APP_ID="YOUR_XIAOMI_APP_ID",Xiaomi_APP_KEY="YOUR_XIAOMI_APP_KEY";
	public static final int landscape = 0;
	public static final int portrait = 1;
	public static int mRawX ;
	public static int mRawY ;
	public static boolean WHITEPACK=false;
	public static String TD_Key = "YOUR_TD_KEY";
	
	public static String OPEN_App_ID = "0";
	public static String SP_Banner_ID="0",SP_Inter_ID="0",SP_Vidio_ID="0";
	public static String APP_TOKEN="YOUR_APP_TOKEN";
	public static String Oppo_appSecret="0";
	public static int vivo_vidio_id = 0;
	public static String SP_Splash_ID = "0";
	public static boolean mSleep = false;
	/**
	 * Filled by SDK_native. Valid indexes are 0 to 2; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] SP_Native_ID = new String[]{
			"0","0","0"
	};
	public static void spSplash(){
		XiaoMiDev.mHandler.sendEmptyMessage(0);
	}
	public static String[][] smsInfo =new String[][]{
		 { "200", "商品名称", "商品描述"},
		 { "300", "商品名称", "商品描述"},
		 { "400", "商品名称", "商品描述"}
	};
	public static void spVidio(){
		XiaoMiDev.showVidio();
	}
	public static void getVidioSuccess(int result){
		// The result goes as a decimal string to the Unity object Android_Unity_Ads, method
		// VideoHandleAds. For example, a result of 1 arrives as "1".
		UnityPlayer.UnitySendMessage("Android_Unity_Ads", "VideoHandleAds", Integer.toString(result));
	}
	// ads may be shown at most once per minute; mSleep is cleared by the timer
	public static void spInters(){
		// spNative tests and sets this same flag. An interstitial shown now therefore also blocks
		// native ads for the next minute, and the reverse.
		if(!mSleep){
			mSleep = true;
			// Each accepted call creates a new Timer, cancelled once its task has run so that its
			// thread ends.
			Timer	timer = new Timer();
			timer.schedule(new TimerTask() {

					@Override
					public void run() {
						mSleep = false;
						timer.cancel();
					}
				}, 60000);
			XiaoMiDev.show();
		}else{
			// The toast is posted to the UI thread because the caller may be on another thread,
			// such as Unity's.
			instance.runOnUiThread(new Runnable(){

					@Override
					public void run() {
						Toast.makeText(instance, "广告调用频繁",Toast.LENGTH_SHORT).show();
					}
				
			});
		}
	}
	public static void spNative(){
		// This shares the flag and 60000 ms timer with spInters, so both request types draw on one
		// cooldown.
		if(!mSleep){
			mSleep = true;
			Timer	timer = new Timer();
			timer.schedule(new TimerTask() {

					@Override
					public void run() {
						mSleep = false;
						timer.cancel();
					}
				}, 60000);
			XiaoMiDev.showNative();
		}else{
			instance.runOnUiThread(new Runnable(){

					@Override
					public void run() {
						Toast.makeText(instance, "广告调用频繁",Toast.LENGTH_SHORT).show();
					}

				});
		}
	}
	public static String Vivo_APP_ID="0",Vivo_APP_Key="0",Vivo_Cp_ID="0";
	public static void onExit(){
		FileDown.onExit();
	}
	/**
	 * The entries carry no names, and the whole table goes to FileDown.init. Only row and position
	 * tell the ids apart, so reordering rows or entries changes what the receiver gets.
	 */
	public static int[][] res = {
		{ 0 },
		{ R.id.down, R.layout.closeview_oppo,R.drawable.full_bg_img_l,R.drawable.full_bg_img_p,R.drawable.two_img},
		{ R.id.acc_yes, R.id.acc_no ,
			R.layout.morygame_landscape,R.layout.morygame_portrait,
			R.layout.morygame2_landscape,R.layout.morygame2_portrait,
			R.layout.morygame3_landscape, R.layout.morygame3_portrait
		},
		{ 
			R.layout.native_portrait,R.layout.native_landscape,R.id.container,R.id.action_close
		},
		{
			R.layout.stimulate_ad_layout,R.id.vidio_close,R.id.container1,R.id.container2
		},
		{
			R.layout.activity_gdtnativead_demo2,R.id.jf_app_layout,R.layout.activity_splash2,R.id.image,R.id.skipView
		},
		{	
			R.layout.template_ad_layout,R.id.template_container
		}
	};
	
	public static void init(Activity ins) {
		instance = ins;
		// WHITEPACK is passed as it stands now, so it must be set before this call.
		FileDown.init(instance, GET_ID, SP_NAME,res,WHITEPACK,false);
	}
	
	public static void SDK_init(String interId, String vidioId) {
		XiaoMi.XiaoMiInit(instance);
		// Only interId goes on to XiaoMiDevInit. The video id is just stored here in SP_Vidio_ID.
		SP_Vidio_ID = vidioId;SP_Inter_ID = interId;
		XiaoMiDev.XiaoMiDevInit(instance,interId);
	}
	public static void SDK_native(int index, String id) {
		SP_Native_ID[index]= id;
	}
	public static void spBanner(int position){
		XiaoMiDev.BannerInit(position);
	}
	public static void visableBanner(boolean visible){
		XiaoMiDev.setBannerVisable(visible);
	}
	public static void PayShow(int WeB){


	}
	public static void PaySuccess(int WeB) {


	}
	public static void PayFailure(int Web) {

	}
	
}
