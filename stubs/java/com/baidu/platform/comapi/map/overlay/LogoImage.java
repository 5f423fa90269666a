/*
 * STAND-IN of the map view's logo image holder (not in the first commit), written from
 * OverlayMapView's calls.
 */
package com.baidu.platform.comapi.map.overlay;

import android.graphics.Bitmap;

public class LogoImage {
	Bitmap bitmap;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
