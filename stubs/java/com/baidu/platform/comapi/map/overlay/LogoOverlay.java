/*
 * STAND-IN of the map view's logo layer (not in the first commit), written from the calls of
 * OverlayMapView and OverlayCallback. setImage keeps its own copy, as the caller recycles the
 * bitmap afterwards.
 */
package com.baidu.platform.comapi.map.overlay;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.map.base.LayerOverlay;

public class LogoOverlay extends LayerOverlay {
	Bitmap logo;

	public LogoOverlay(OverlayMapView mapView) {
		super(mapView, 31);
	}

	public void setImage(LogoImage image) {
		logo = image.bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}
}
