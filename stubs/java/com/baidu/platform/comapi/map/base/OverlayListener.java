/*
 * STAND-IN of the map SDK's overlay listener: BaseMapView calls it when an overlay is added to or
 * removed from its overlay list.
 */
package com.baidu.platform.comapi.map.base;

public interface OverlayListener {
	void onOverlayAdded(Object overlay);

	void onOverlayRemoved(Object overlay);
}
