/*
 * STAND-IN of the map view's compass layer (not in the first commit), written from the calls of
 * OverlayMapView and OverlayCallback.
 */
package com.baidu.platform.comapi.map.overlay;

import com.baidu.platform.comapi.map.base.LayerOverlay;

public class CompassOverlay extends LayerOverlay {
	public CompassOverlay(OverlayMapView mapView) {
		super(mapView, 32);
	}

	/** empties the compass layer, which stays on the map */
	public void clear() {
		mapView.mapController.getBaseMap().clearLayer(mLayerID);
	}
}
