/*
 * Robolectric tests of OverlayMapView's layers. A new view must carry the base layers plus the
 * compass and logo layers. Adding or removing overlays through getOverlays() must create, show,
 * update and drop layers in the BaseMap from the view's map controller. build() runs before each
 * test, so every test starts with a fresh view and layer table. names() lists the layer names in
 * the table's iteration order, which the first test pins exactly.
 */
package com.baidu.platform.comapi.map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.platform.comjni.map.basemap.BaseMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayMapViewTest {
	OverlayMapView view;
	BaseMap bm;

	@Before
	public void build() {
		view = new OverlayMapView(RuntimeEnvironment.getApplication());
		bm = view.mapController.getBaseMap();
	}

	List<String> names() {
		List<String> l = new ArrayList<String>();
		for (BaseMap.Layer layer : bm.layers.values())
			l.add(layer.name);
		return l;
	}

	@Test
	public void buildsBaseLayersCompassAndLogo() {
		// Compares the names as one string, so both the set of layers and their order are checked.
		assertEquals("[map, its, mappoi, itsevent, compass, LogoOverlay, CompassOverlay]", names().toString());
		assertTrue(bm.layers.get(view.compassLayerId).shown);
		assertTrue(bm.layers.get(view.compassLayerId).enabled);
		assertNotNull(view.logoOverlay.logo);
		assertEquals(view.compassOverlay.mLayerID, view.mapController.compassOverlayLayerId);
		view.setCompassPosition(72, 80);
		// The compass position reaches the popup overlay as JSON with x, y and a hidetime of 1000.
		assertEquals("{\"dataset\":[{\"x\":72,\"y\":80,\"hidetime\":1000}]}", view.popupOverlay.data);
	}

	@Test
	public void addAndRemoveOverlays() {
		RouteOverlay route = new RouteOverlay(view);
		ItemizedOverlay items = new ItemizedOverlay(view);
		// route, transit, poi and location overlays get a layer that is shown
		for (Overlay o : new Overlay[] { route, new TransitOverlay(view), new PoiOverlay(view), new MyLocationOverlay(view) }) {
			view.getOverlays().add(o);
			assertTrue(bm.layers.get(o.mLayerID).shown);
		}
		view.getOverlays().add(items);
		// An itemized overlay's layer records exactly one update when it is attached.
		assertEquals(1, bm.layers.get(items.mLayerID).updates);
		try {
			view.getOverlays().add(items);
			fail("an attached overlay was added again");
		} catch (RuntimeException expected) {
		}
		int itemLayer = items.mLayerID;
		view.getOverlays().remove(items);
		view.getOverlays().remove(route);
		assertFalse(bm.layers.containsKey(itemLayer));
		// Removal drops the layer from the table and resets mLayerID to 0, for itemized and route
		// overlays alike.
		assertEquals(0, items.mLayerID);
		assertEquals(0, route.mLayerID);
		view.getOverlays().add(items); // a removed overlay can come back
		assertTrue(bm.layers.containsKey(items.mLayerID));

		int logoLayer = view.logoOverlay.mLayerID, compassLayer = view.compassOverlay.mLayerID;
		view.getOverlays().remove(view.compassOverlay);
		view.getOverlays().remove(view.logoOverlay);
		// The compass layer is cleared once but stays in the table, while the logo layer stays
		// with no clears.
		assertEquals(1, bm.layers.get(compassLayer).clears);
		assertTrue(bm.layers.containsKey(logoLayer));
		assertEquals(0, bm.layers.get(logoLayer).clears);
	}
}
