/*
 * STAND-IN of the map SDK's overlay: the layer it sits on (0 while not on a map) and its type.
 */
package com.baidu.mapapi.map;

public class Overlay {
	public int mLayerID;
	public int mType;
}
