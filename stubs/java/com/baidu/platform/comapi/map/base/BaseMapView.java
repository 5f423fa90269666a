/*
 * STAND-IN of the map SDK's base map view (the renderer can't be had), written from the calls of
 * OverlayMapView and OverlayCallback. It draws nothing: its overlay list tells the listener of each
 * add and remove, and its layers live in the controller's in-memory BaseMap.
 */
package com.baidu.platform.comapi.map.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.map.Projection;

import java.util.ArrayList;
import java.util.List;

public class BaseMapView extends View {
	protected Context context;
	public final MapController mapController = new MapController();
	protected final LayerManager layerManager = new LayerManager();
	private OverlayListener overlayListener;
	private final List<Overlay> overlays = new ArrayList<Overlay>() {
		@Override
		public boolean add(Overlay overlay) {
			// the listener may refuse the overlay by throwing; it is then not listed
			if (overlayListener != null)
				overlayListener.onOverlayAdded(overlay);
			return super.add(overlay);
		}

		@Override
		public boolean remove(Object overlay) {
			boolean removed = super.remove(overlay);
			if (removed && overlayListener != null)
				overlayListener.onOverlayRemoved(overlay);
			return removed;
		}
	};

	public BaseMapView(Context ctx, AttributeSet attr) {
		super(ctx, attr);
		context = ctx;
	}

	public void setOverlayListener(OverlayListener listener) {
		overlayListener = listener;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public int getMapHandle() {
		return mapController.getBaseMap().handle;
	}

	/** takes the layer off the screen */
	public void detachLayer(int layerId) {
		mapController.getBaseMap().showLayer(layerId, false);
	}

	/** releases the layer of an item, ground or text overlay */
	public void destroyItemLayer(int layerId) {
		mapController.getBaseMap().removeLayer(layerId);
	}

	public Projection getProjection() {
		return null;
	}
}
