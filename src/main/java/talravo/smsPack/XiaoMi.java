/*
 * Registers the app id and key with MiCommplatform at application level. Once XiaoMiInit stores
 * the Activity, it starts the login on the UI thread unless WHITEPACK is set. The id and key
 * fields must hold their values before XiaoMiApplication runs.
 */
package talravo.smsPack;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class XiaoMi implements OnLoginProcessListener, OnPayProcessListener {
	public static Activity instance;
	public static void XiaoMiApplication(Application app){
		MiAppInfo info = new MiAppInfo();
		// The values are read at call time, so later changes to these SDKHelper fields have no
		// effect on this registration.
		info.setAppId(SDKHelper.SP_APP_ID);
		info.setAppKey(SDKHelper.Xiaomi_APP_KEY);
		MiCommplatform.Init(app,info);
	}
	
	public static void XiaoMiInit(Activity ins) {
		instance = ins;
		instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (SDKHelper.WHITEPACK == false) {
						login();
					}
				}
			});
	}

	public static void login() {
		// Each call passes a new XiaoMi as the listener. The activity comes from XiaoMiInit, so
		// login before XiaoMiInit passes null.
		MiCommplatform.getInstance().miLogin(instance, new XiaoMi());
	}
	
	
	
	@Override
	public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
	}
	@Override
	public void finishPayProcess(int i) {
	}

}
