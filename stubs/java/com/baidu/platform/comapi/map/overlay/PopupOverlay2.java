/*
 * STAND-IN of the overlay drawn on the map view's compass layer (not in the first commit), written
 * from OverlayMapView's calls: it holds the JSON data set and redraws its layer on update.
 */
package com.baidu.platform.comapi.map.overlay;

import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comjni.map.basemap.BaseMap;

public class PopupOverlay2 extends Overlay {
	int mapHandle;
	String data;

	public PopupOverlay2(int type) {
		mType = type;
	}

	public void attach(int layerId, int mapHandle) {
		mLayerID = layerId;
		this.mapHandle = mapHandle;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void update() {
		BaseMap.get(mapHandle).updateLayer(mLayerID);
	}
}
