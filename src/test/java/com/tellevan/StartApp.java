/*
 * Builds the launcher activity, lays its window out at a fixed 720×1280 pixels, prints each
 * visible text or hint depth first, then draws the same tree into a bitmap and writes it as PNG.
 * Extending TestBase starts the stub server before the activity can reach it.
 */
package com.tellevan;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevan.ui.UserLoginActivity;

/**
 * The README's start command: starts the stub server on this machine, opens the launcher activity
 * in Robolectric, prints the texts on the screen and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends TestBase {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// 360dp by 640dp at the xhdpi factor of 2 gives 720 by 1280 pixels, matching the
		// qualifiers.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		// Measuring and laying out by hand fixes every view's size before draw runs.
		root.layout(0, 0, 720, 1280);
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screenshot.png");
		out.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(out);
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("screenshot: " + out.getAbsolutePath());
	}

	private static void print(View v) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// A view with empty text prints its hint instead.
			CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (s != null && s.length() > 0)
				System.out.println("[" + v.getClass().getSimpleName() + "] " + s);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
