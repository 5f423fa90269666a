/*
 * STAND-IN of the map SDK's poi overlay (type 14), drawn on its own layer.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.LayerOverlay;

public class PoiOverlay extends LayerOverlay {
	public PoiOverlay(BaseMapView mapView) {
		super(mapView, 14);
	}
}
