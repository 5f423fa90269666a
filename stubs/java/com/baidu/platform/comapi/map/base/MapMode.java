/*
 * STAND-IN of the map SDK's map modes, written from OverlayMapView's calls.
 */
package com.baidu.platform.comapi.map.base;

public enum MapMode {
	DEFAULT
}
