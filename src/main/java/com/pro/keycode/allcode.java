package com.pro.keycode;

/**
 * getcp and getcp2 return identical strings, so both places share one ad unit id.
 */
public class allcode {
	//Ad network key
	public static String getLb(){
		return "YOUR_AD_NETWORK_KEY";
	}
	//AdMob banner ad unit id
	public static String getbr(){
		return "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	}
	//AdMob ad unit id, place 2
	public static String getcp2(){
		return "YOUR_ADMOB_AD_UNIT_ID";
	}
	//AdMob ad unit id, place 1
	public static String getcp(){
		return "YOUR_ADMOB_AD_UNIT_ID";
	}

}
