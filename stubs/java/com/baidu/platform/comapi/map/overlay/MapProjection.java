/*
 * STAND-IN of the map view's projection (not in the first commit): OverlayMapView only makes and
 * returns it.
 */
package com.baidu.platform.comapi.map.overlay;

import com.baidu.platform.comapi.map.Projection;
import com.baidu.platform.comapi.map.base.MapController;

public class MapProjection implements Projection {
	public MapProjection(MapController controller) {
	}
}
