/*
 * STAND-IN of the map SDK's my-location overlay (type 7), drawn on its own layer.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.LayerOverlay;

public class MyLocationOverlay extends LayerOverlay {
	public MyLocationOverlay(BaseMapView mapView) {
		super(mapView, 7);
	}
}
