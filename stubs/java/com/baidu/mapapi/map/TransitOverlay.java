/*
 * STAND-IN of the map SDK's transit overlay (type 28), drawn on its own layer.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.LayerOverlay;

public class TransitOverlay extends LayerOverlay {
	public TransitOverlay(BaseMapView mapView) {
		super(mapView, 28);
	}
}
