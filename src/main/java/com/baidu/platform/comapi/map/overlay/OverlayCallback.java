/*
 * Creates and tears down map layers for the overlays an OverlayMapView adds or removes. On add, an
 * overlay with a matching type code gets a layer, and the layer is then refreshed or shown through
 * the base map. On remove, the layer is detached, cleared, updated and freed, and the overlay's
 * layer id is reset to 0. A layer id of 0 means "no layer", so an overlay can be added again once
 * it has been removed.
 */
package com.baidu.platform.comapi.map.overlay;

import com.baidu.mapapi.map.GroundOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TextOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.platform.comapi.map.base.LayerOverlay;
import com.baidu.platform.comapi.map.base.OverlayListener;

/**
 * Sets up the layers of overlays added to the map view and releases them
 * when they are removed.
 */
class OverlayCallback implements OverlayListener {
	final OverlayMapView mapView;

	OverlayCallback(OverlayMapView mapLib) {
		mapView = mapLib;
	}
	
	@Override
	public void onOverlayAdded(Object object) {
		Overlay overlay = (Overlay)object;
		// A nonzero layer id means this overlay already owns a layer, so adding it again would
		// create a second layer for the same object.
		if (overlay.mLayerID != 0)
			throw new RuntimeException(
					"cat not add overlay, overlay already exists in mapview");
		// These type codes are cast to LayerOverlay and refresh themselves after the layer is
		// made, instead of calling showLayer on the base map.
		if (overlay.mType == 29 || overlay.mType == 30
				|| overlay.mType == 31 || overlay.mType == 27
				|| overlay.mType == 32 || overlay.mType == 21) {
			LayerOverlay overlay2 = (LayerOverlay) overlay;
            overlay2.createLayer();
            overlay2.refresh();
		} else if (overlay.mType == 12) {
			RouteOverlay  routeOverlay  = (RouteOverlay) overlay;
            routeOverlay.createLayer();
            mapView.mapController.getBaseMap().showLayer(routeOverlay.mLayerID, true);
		} else if (overlay.mType == 28) {
			TransitOverlay  transitOverlay  = (TransitOverlay) overlay;
            transitOverlay.createLayer();
            mapView.mapController.getBaseMap().showLayer(transitOverlay.mLayerID, true);
		} else if (overlay.mType == 14){
			PoiOverlay poiOverlay = (PoiOverlay) overlay;
            poiOverlay.createLayer();
            mapView.mapController.getBaseMap().showLayer(poiOverlay.mLayerID, true);
		} else if (overlay.mType == 7) {
			MyLocationOverlay myLocationOverlay = (MyLocationOverlay) overlay;
            myLocationOverlay.createLayer();
            mapView.mapController.getBaseMap().showLayer(myLocationOverlay.mLayerID, true);
		}
	}

	@Override
	public void onOverlayRemoved(Object object) {
		Overlay overlay = (Overlay)object;
		// The logo's layer is never torn down by a removal.
		if (overlay.mLayerID != mapView.logoOverlay.mLayerID) {
			// The compass keeps its layer and only has its contents cleared.
			if (overlay.mLayerID == mapView.compassOverlay.mLayerID) {
				mapView.compassOverlay.clear();
			}else {
				// Detach, clear and update come before the layer is freed, so the view stops using
				// it and the map redraws without it.
				mapView.detachLayer(overlay.mLayerID);
				mapView.mapController.getBaseMap().clearLayer(overlay.mLayerID);
				mapView.mapController.getBaseMap().updateLayer(overlay.mLayerID);
				// Item, ground and text overlays are freed through the view's item-layer teardown,
				// and all others through the base map.
				if (overlay instanceof ItemizedOverlay || overlay instanceof GroundOverlay || overlay instanceof TextOverlay) {
					mapView.destroyItemLayer(overlay.mLayerID);
				} else {
					mapView.mapController.getBaseMap().removeLayer(overlay.mLayerID);
				}
				// Resetting to 0 lets the add check accept this overlay again.
				overlay.mLayerID = 0;
			}
		}
	}
}
