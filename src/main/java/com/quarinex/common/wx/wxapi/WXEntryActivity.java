/*
 * Receives WeChat SDK callbacks in an Activity. onCreate builds an IWXAPI for the app id taken
 * from SdkRegistry's third-party account and hands it the launching Intent, and onNewIntent does
 * the same for later intents. Each response goes to a new WxShareReceiver and then the activity
 * closes; requests are ignored.
 */
package com.quarinex.common.wx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.share2.WxShareReceiver;

import app.account.SdkRegistry;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		String weChatAppId = null;
		// Each link of the registry chain is null-checked; if any is missing, the id stays null
		// and createWXAPI receives null.
		if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getAppProxy() != null
				&& SdkRegistry.getInstance().getAppProxy().getThirdAccount() != null) {
			weChatAppId = SdkRegistry.getInstance().getAppProxy().getThirdAccount().getWxAppid();
		}

		api = WXAPIFactory.createWXAPI(getApplicationContext(), weChatAppId);
		api.handleIntent(intent, this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Relies on api having been created in onCreate.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {

		WxShareReceiver weiXinReceiver = new WxShareReceiver(this);
		weiXinReceiver.onResp(baseResp);
		// Closes right after forwarding, so the screen lasts only as long as one response.
		finish();

	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
