/* Stand-in for the ad service's ad types (the ad service is not rebuilt here). */
package com.xiaomi.ad.common.pojo;

public enum AdType {
	AD_SPLASH, AD_INTERSTITIAL, AD_BANNER, AD_REWARDED_VIDEO, AD_TEMPLATE
}
