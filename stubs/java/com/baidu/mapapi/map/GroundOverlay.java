/*
 * STAND-IN of the map SDK's ground overlay (type 29), drawn on its own layer.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.LayerOverlay;

public class GroundOverlay extends LayerOverlay {
	public GroundOverlay(BaseMapView mapView) {
		super(mapView, 29);
	}
}
