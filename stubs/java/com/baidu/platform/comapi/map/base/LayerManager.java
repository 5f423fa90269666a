/*
 * STAND-IN of the map SDK's layer manager behind BaseMapView.layerManager. The stand-in map draws
 * nothing, so a registered overlay needs no keeping.
 */
package com.baidu.platform.comapi.map.base;

import com.baidu.mapapi.map.Overlay;

public class LayerManager {
	public void register(Overlay overlay) {
	}
}
