package com.fendavel.stadium;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fendavel.stadium.activities.Home;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the launcher screen, Home, against the feed stand-in,
 * prints the texts on screen and writes a picture of it to target/home.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {

	@Test
	public void start() throws Exception {
		Home home = Screens.launchHome().get();
		View imvAdv = home.findViewById(R.id.imvAdv);
		// Waits until the imvAdv view is visible, which here marks the end of Home's loads.
		// Settling afterwards lets the last frames run, so the picture is complete.
		Screens.waitUntil(() -> imvAdv.getVisibility() == View.VISIBLE);
		Screens.settle();

		View screen = home.getWindow().getDecorView();
		System.out.println("Home shows:");
		for (String text : Screens.shownTexts(screen)) {
			System.out.println("  " + text);
		}
		// The bitmap takes the laid-out size of the decor view, which the w360dp-h640dp qualifier
		// fixes. A view that was never laid out has zero size, and createBitmap throws on zero.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, or the stream cannot be opened.
		try (OutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/home.png");
	}
}
