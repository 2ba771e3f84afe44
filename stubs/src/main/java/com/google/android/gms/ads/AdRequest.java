// Stand-in for Google Mobile Ads' AdRequest, an ad service not rebuilt here: only what the app calls.
package com.google.android.gms.ads;

/** A request for one ad; it carries nothing, since no ad network is reached. */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
