package talravo.smsPack;

import android.app.Application;

/**
 * Initialises the game center and the ad SDK when the app starts.
 */
public class SDKApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity starts, so both SDKs are set up before SDKHelper.init.
		XiaoMi.XiaoMiApplication(this);
		XiaoMiDev.XiaoMiDevApplication(this);
	}
}
