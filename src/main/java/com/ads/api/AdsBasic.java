package com.ads.api;

/***
 * 
 * you must set your ad id for each product.
 * 
 */
public class AdsBasic {

	// your admob ad id
	public static String ADMOB_BANNER_ID = "";
	// your admob ad id
	public static String ADMOB_INTERSTITIAL_ID = "";

	public static boolean OPEN_ADS = true;
	public static boolean OPEN_LOG = false;

	public static boolean OPEN_NOTIFICATION = true;

	/** default ad config file name **/
	public static String DEFAULT_CONFIG = "";
	/**
	 * Parsed as an integer and compared with versionCode by Admeng.isUpdateVersion. Empty means no
	 * update.
	 */
	public static String VERSION = "";
}
