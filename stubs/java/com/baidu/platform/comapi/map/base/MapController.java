/*
 * STAND-IN of the map SDK's controller behind BaseMapView.mapController, written from the calls of
 * OverlayMapView and OverlayCallback. It owns the in-memory BaseMap.
 */
package com.baidu.platform.comapi.map.base;

import com.baidu.platform.comjni.map.basemap.BaseMap;

public class MapController {
	public int compassOverlayLayerId;
	private final BaseMap baseMap = new BaseMap();

	public BaseMap getBaseMap() {
		return baseMap;
	}

	/** adds and shows a named base layer; returns its id */
	public int addLayer(String name) {
		int id = baseMap.addLayer(0, 0, name);
		baseMap.showLayer(id, true);
		return id;
	}

	/** the stand-in map draws nothing, so the mode changes nothing */
	public void setMapMode(MapMode mode) {
	}
}
