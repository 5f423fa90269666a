/*
 * STAND-IN of the map SDK's device info, written from OverlayMapView's calls: the screen density
 * of this device.
 */
package com.baidu.platform.comapi.device;

import android.content.res.Resources;

public class DeviceInfo {
	public static float density = Resources.getSystem().getDisplayMetrics().density;

	public static int getDensityDpi() {
		return Resources.getSystem().getDisplayMetrics().densityDpi;
	}
}
