/*
 * STAND-IN of the map SDK's native base map (the renderer can't be had). Written from its callers
 * in OverlayMapView/OverlayCallback: it draws nothing and only keeps its layers in memory.
 */
package com.baidu.platform.comjni.map.basemap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseMap {
	/** maps made in this process; a map's handle is its place here plus one */
	private static final List<BaseMap> maps = new ArrayList<BaseMap>();
	private static int nextLayerId = 1;

	public static class Layer {
		public final String name;
		public boolean shown, enabled;
		public int updates, clears;

		Layer(String name) {
			this.name = name;
		}
	}

	/** layers by id, in the order they were added */
	public final Map<Integer, Layer> layers = new LinkedHashMap<Integer, Layer>();
	public final int handle;

	public BaseMap() {
		synchronized (maps) {
			maps.add(this);
			handle = maps.size();
		}
	}

	public static BaseMap get(int handle) {
		synchronized (maps) {
			return maps.get(handle - 1);
		}
	}

	/** returns the new layer's id, never 0 */
	public int addLayer(int updateTime, int type, String name) {
		int id = nextLayerId++;
		layers.put(id, new Layer(name));
		return id;
	}

	public void showLayer(int id, boolean show) {
		Layer layer = layers.get(id);
		if (layer != null)
			layer.shown = show;
	}

	public void setLayerEnabled(int id, boolean enabled) {
		Layer layer = layers.get(id);
		if (layer != null)
			layer.enabled = enabled;
	}

	public void updateLayer(int id) {
		Layer layer = layers.get(id);
		if (layer != null)
			layer.updates++;
	}

	public void clearLayer(int id) {
		Layer layer = layers.get(id);
		if (layer != null)
			layer.clears++;
	}

	public void removeLayer(int id) {
		layers.remove(id);
	}
}
