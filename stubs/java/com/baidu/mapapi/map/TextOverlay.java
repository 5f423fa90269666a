/*
 * STAND-IN of the map SDK's text overlay (type 30), drawn on its own layer.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.LayerOverlay;

public class TextOverlay extends LayerOverlay {
	public TextOverlay(BaseMapView mapView) {
		super(mapView, 30);
	}
}
