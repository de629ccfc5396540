/*
 * Callbacks reporting banner initialization and load outcomes, with error text on failure, and
 * clicks.
 */
package com.ironsource.sdk.j;

public interface b extends a {
	
	void onBannerInitSuccess();

	void onBannerInitFailed(String error);
	
	void onBannerLoadSuccess(com.ironsource.sdk.c.a banner);
	
	void onBannerLoadFail(String errorMessage);
	
	void onBannerClick();
	
}
