/*
 * Map view that builds its fixed layers while the overlay listener is being set, which the
 * constructor does before it creates the projection and sets the map mode. The listener override
 * registers the callback, then adds four named base layers, and throws if any addLayer call
 * returns 0. After that it builds a compass layer with a popup overlay, loads the logo and adds
 * the compass overlay. The compass position is sent to the popup overlay as a JSON dataset, and
 * only when that overlay exists.
 */
package com.baidu.platform.comapi.map.overlay;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.baidu.platform.comapi.device.DeviceInfo;
import com.baidu.platform.comapi.map.Projection;
import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.MapMode;
import com.baidu.platform.comapi.map.base.OverlayListener;

import java.io.InputStream;

/**
 * Map view that adds the base layers, the logo and the compass.
 */
public class OverlayMapView extends BaseMapView {
	/**
	 * logo overlay
	 */
	LogoOverlay logoOverlay;

	/**
	 * compass
	 */
	public CompassOverlay compassOverlay;
	
	/**
	 * compass layer id
	 */
	int compassLayerId;

	/**
	 * overlay drawn on the compass layer
	 */
	PopupOverlay2 popupOverlay;

	/**
	 * position written to the compass layer
	 */
	int popupX, popupY;
	
	/**
	 * Built from mapController in the constructor and returned by getProjection.
	 */
	MapProjection projection;

	/**
	 * Constructs a new OverlayMapView with the specified context.
	 */
	public OverlayMapView(Context ctx) {
		this(ctx, null);
	}

	/**
	 * Constructs a new OverlayMapView with the specified context and
	 * attribute set.
	 * 
	 */
	public OverlayMapView(Context ctx, AttributeSet attr) {
		super(ctx, attr);
		// The override below runs here, so the base layers, compass and logo exist before the
		// projection is created.
		setOverlayListener(new OverlayCallback(this));
		projection = new MapProjection(mapController);
		mapController.setMapMode(MapMode.DEFAULT);
	}

	private void loadLogo() {
		try {
			AssetManager amanager = context.getAssets();
			InputStream inputStream;
			// high density screens get the larger logo
			if (DeviceInfo.getDensityDpi() >= 180)
				inputStream = amanager.open("logo_h.png");
			else
				inputStream = amanager.open("logo_l.png");
			// Any failure to open or decode the logo is caught and printed, and logoOverlay then
			// stays null.
			if (inputStream != null) {
				Bitmap pin = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				LogoImage logoImage = new LogoImage();
				logoImage.setBitmap(pin);
				logoOverlay = new LogoOverlay(this);
				getOverlays().add(logoOverlay);
				logoOverlay.setImage(logoImage);
				// The layer id is read after the overlay has been added to the list.
				mapController.getBaseMap().updateLayer(logoOverlay.mLayerID);
				pin.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addCompassOverlay() {
		compassOverlay = new CompassOverlay(this);
		getOverlays().add(compassOverlay);
		// The compass layer id is copied to the controller only after the overlay has been added
		// to the list.
		mapController.compassOverlayLayerId = compassOverlay.mLayerID;
	}

	private void initCompass() {
		com.baidu.platform.comjni.map.basemap.BaseMap bm = mapController.getBaseMap();
		int layerId = bm.addLayer(0, 0, "compass");
		// A 0 id is treated as failure, so popupOverlay stays null and setCompassPosition only
		// stores the coordinates.
		if (layerId != 0) {
			compassLayerId = layerId;
			bm.showLayer(layerId, true);
			bm.setLayerEnabled(layerId, true);
			popupOverlay = new PopupOverlay2(2 * 10);
			popupOverlay.attach(layerId, getMapHandle());
			layerManager.register(popupOverlay);
		}
		// The default position scales with density: at density 2.0 it is (72, 80).
		popupX = (int) (36 * DeviceInfo.density);
		popupY = (int) (40 * DeviceInfo.density);
		setCompassPosition(popupX, popupY);
	}

	@Override
	public void setOverlayListener(OverlayListener callback) {
		// The callback is registered first, so it is in place before the logo and compass overlays
		// are added to the list.
		super.setOverlayListener(callback);
		if (mapController.addLayer("map") == 0) {
			throw new RuntimeException("add base map layer failed");
		}
		if (mapController.addLayer("its") == 0) {
			throw new RuntimeException("add its layer failed");
		}
		if (mapController.addLayer("mappoi") == 0) {
			throw new RuntimeException("add poimark layer failed");
		}
		if (mapController.addLayer("itsevent") == 0) {
			throw new RuntimeException("add itsevent layer failed");
		}
		// The compass layer is set up before the logo and the compass overlay are added.
		initCompass();
		loadLogo();
		addCompassOverlay();
	}
	
    /**
     * Repositions the compass.
     * 
     * @param x
     * @param y
     */
    public void setCompassPosition(int x, int y) {
        popupX = x;
        popupY = y;
        // With x=72 and y=80 this gives {"dataset":[{"x":72,"y":80,"hidetime":1000}]}.
        String jsonStr = String
                .format("{\"dataset\":[{\"x\":%d,\"y\":%d,\"hidetime\":1000}]}",
                        popupX, popupY);
        if (popupOverlay != null) {
            popupOverlay.setData(jsonStr);
            // setData alone does not redraw, so update is called to apply the new position.
            popupOverlay.update();
        }
    }

    @Override
    public Projection getProjection() {
    	return projection;
    }
}
