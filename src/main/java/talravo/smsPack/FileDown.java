package talravo.smsPack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

import java.util.Arrays;
import java.util.List;

/**
 * The order of the ad sources, and the exit dialog. This build has one source, "A": the ads of
 * XiaoMiDev.
 */
public class FileDown {
	public static boolean toolDebug = false;
	static Activity instance;
	static int[][] res;
	static SharedPreferences sp;
	static final List<String> AD_SOURCES = Arrays.asList("A");
	static final List<String> BANNER_SOURCES = Arrays.asList("A");
	static final List<String> VIDIO_SOURCES = Arrays.asList("A");

	/**
	 * Must run before setShow and onExit, which read sp, instance and res; these stay null until
	 * then.
	 */
	public static void init(Activity ins, String getId, String spName, int[][] resTable, boolean whitePack, boolean debug) {
		instance = ins;
		res = resTable;
		toolDebug = debug;
		sp = ins.getSharedPreferences(spName, Context.MODE_PRIVATE);
	}

	// The source after failed in the list, or null when there is none.
	private static String next(List<String> sources, String failed) {
		// An unknown source gives -1, so the result is null.
		int i = sources.indexOf(failed);
		// With the one-entry lists here, "A" is at 0 and 1 is not below size 1, so every fallback
		// chain ends after "A".
		return i >= 0 && i + 1 < sources.size() ? sources.get(i + 1) : null;
	}

	public static String getFailAd(String failed) {
		return next(AD_SOURCES, failed);
	}

	public static String getBannerFailAd(String failed) {
		return next(BANNER_SOURCES, failed);
	}

	public static String getVidioFailAd(String failed) {
		return next(VIDIO_SOURCES, failed);
	}

	/**
	 * Any source other than "A" shows nothing.
	 */
	public static void AD_List(String source) {
		if ("A".equals(source)) {
			XiaoMiDev.show();
		}
	}

	public static void banner_List(String source, int position) {
		if ("A".equals(source)) {
			XiaoMiDev.BannerInit(position);
		}
	}

	public static void vidio_List(String source, int vidioId) {
		if ("A".equals(source)) {
			XiaoMiDev.showVidio();
		}
	}

	public static void showInters() {
		// Always starts from the first source; the fail getters walk on from there.
		AD_List(AD_SOURCES.get(0));
	}

	public static int getVidioNum() {
		return VIDIO_SOURCES.size();
	}

	// Counts the shows of one type ("chaping" is the interstitial).
	public static void setShow(String type) {
		// The key is the type string itself; the first show stores 1.
		sp.edit().putInt(type, sp.getInt(type, 0) + 1).apply();
	}

	// res[2] is the exit dialog: the yes and no buttons, then the landscape and portrait layouts.
	public static void onExit() {
		// A Dialog has to be built on the UI thread, so this may be called from any thread.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(instance);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				boolean landscape = instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
				// res[2] needs at least four entries.
				dialog.setContentView(landscape ? res[2][2] : res[2][3]);
				dialog.findViewById(res[2][0]).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Dismissed first so no dialog window is left on the finishing activity.
						dialog.dismiss();
						instance.finish();
					}
				});
				dialog.findViewById(res[2][1]).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}
}
