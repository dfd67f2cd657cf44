package com.ads.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ads.api.Admeng;
import com.ads.api.AdsBasic;

/**
 * A game's Activity, doing the host app's part and no more: it sets its ad ids and test mode,
 * hands its lifecycle to Admeng and shows the banner.
 */
public class ExampleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new View(this)); // the game's own screen, before the banner goes over it

		AdsBasic.ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/1111111111";
		AdsBasic.ADMOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/2222222222";
		Admeng.setTestAD(true, "EXAMPLE_TEST_DEVICE");
		Admeng.setOpenLog(true);

		Admeng.onCreate(this, true);
		Admeng.showAdmobB();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Admeng.onResume(this);
	}

	@Override
	protected void onDestroy() {
		Admeng.onDestroy();
		super.onDestroy();
	}
}
