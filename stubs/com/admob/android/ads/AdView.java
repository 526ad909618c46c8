/*
 * Stand-in for the ad SDK's AdView, which is an ad service and can't be had here. It holds only the
 * constructor that layout inflation calls; it loads no ads and shows nothing.
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
