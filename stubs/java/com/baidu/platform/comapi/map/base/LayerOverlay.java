/*
 * STAND-IN of the map SDK's overlay that owns a layer, written from OverlayCallback's calls:
 * createLayer adds its layer to the map, refresh shows and redraws it.
 */
package com.baidu.platform.comapi.map.base;

import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comjni.map.basemap.BaseMap;

public class LayerOverlay extends Overlay {
	protected final BaseMapView mapView;

	public LayerOverlay(BaseMapView mapView, int type) {
		this.mapView = mapView;
		mType = type;
	}

	public void createLayer() {
		mLayerID = mapView.mapController.getBaseMap().addLayer(0, mType, getClass().getSimpleName());
	}

	public void refresh() {
		BaseMap baseMap = mapView.mapController.getBaseMap();
		baseMap.showLayer(mLayerID, true);
		baseMap.updateLayer(mLayerID);
	}
}
