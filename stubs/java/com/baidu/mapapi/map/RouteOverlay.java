/*
 * STAND-IN of the map SDK's route overlay (type 12), drawn on its own layer.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.LayerOverlay;

public class RouteOverlay extends LayerOverlay {
	public RouteOverlay(BaseMapView mapView) {
		super(mapView, 12);
	}
}
