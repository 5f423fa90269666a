/*
 * STAND-IN of the map SDK's item overlay (type 27), drawn on its own layer.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.LayerOverlay;

public class ItemizedOverlay extends LayerOverlay {
	public ItemizedOverlay(BaseMapView mapView) {
		super(mapView, 27);
	}
}
