/*
 * STAND-IN of the map SDK's layer manager behind BaseMapView.layerManager: keeps the overlays that
 * were registered on their own layer.
 */
package com.baidu.platform.comapi.map.base;

import com.baidu.mapapi.map.Overlay;

import java.util.ArrayList;
import java.util.List;

public class LayerManager {
	final List<Overlay> registered = new ArrayList<Overlay>();

	public void register(Overlay overlay) {
		registered.add(overlay);
	}
}
