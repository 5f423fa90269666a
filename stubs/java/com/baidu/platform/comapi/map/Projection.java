/*
 * STAND-IN of the map SDK's projection type: OverlayMapView only returns one.
 */
package com.baidu.platform.comapi.map;

public interface Projection {
}
