/*
 * Checks three things: that WaxWindow's content pane paints a picture from the class path or keeps
 * its own colour, that dragging the pane moves the window, and that DrawManager_Java2D blends
 * fills with the alpha it is given. The pictures are painted into 20 × 20 images and read at their
 * centre pixel.
 */
package NorriRa.Graphics;

import static NorriRa.SwingFinder.mouse;
import static NorriRa.SwingFinder.onEdt;
import static org.junit.Assert.assertEquals;

import NorriRa.Graphics.Component.WaxWindow;
import NorriRa.Graphics.Manager.DrawManager_Java2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.junit.Test;

/**
 * WaxWindow's picture and DrawManager_Java2D's alpha.
 */
public class PaintTest {

	private static int paintedPixel(String picture) throws Exception {
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		// The window is built, painted and disposed in one EDT task, and the pixel is read once
		// invokeAndWait returns.
		onEdt(() -> {
			WaxWindow w = new WaxWindow(picture);
			JComponent pane = (JComponent) w.getContentPane();
			pane.setSize(20, 20);
			pane.paint(img.createGraphics());
			w.dispose();
		});
		return img.getRGB(10, 10);
	}

	@Test
	public void waxWindowPaintsThePictureFoundOnTheClassPath() throws Exception {
		assertEquals(Color.RED.getRGB(), paintedPixel("NorriRa/Graphics/Component/WaxTest.png"));
		// A name that is not found leaves the pane's own colour.
		assertEquals(new Color(127, 127, 200).getRGB(), paintedPixel("NorriRa/none.png"));
	}

	@Test
	public void draggingThePaneMovesTheWindow() throws Exception {
		WaxWindow[] w = new WaxWindow[1];
		onEdt(() -> {
			w[0] = new WaxWindow();
			w[0].setLocation(100, 100);
		});
		mouse(w[0].getContentPane(), MouseEvent.MOUSE_PRESSED, 10, 10, MouseEvent.BUTTON1);
		mouse(w[0].getContentPane(), MouseEvent.MOUSE_DRAGGED, 15, 12, MouseEvent.BUTTON1);
		// A drag of 5,2 from the press point moves the window from 100,100 to 105,102.
		assertEquals(new Point(105, 102), w[0].getLocation());
		onEdt(() -> w[0].dispose());
	}

	@Test
	public void drawsWithTheAlphaSet() {
		BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 4, 4);
		DrawManager_Java2D dm = new DrawManager_Java2D(g, img);
		assertEquals(1f, dm.getAlpha(), 0);
		dm.setAlpha(0.25f);
		assertEquals(0.25f, dm.getAlpha(), 0);
		dm.setColor(Color.BLACK);
		dm.fillRect(0f, 0f, 4f, 4f);
		// Black at alpha 0.25 over white leaves about 255 × 0.75 = 191 red, with 1 allowed either
		// way.
		assertEquals(191, new Color(img.getRGB(1, 1)).getRed(), 1);
	}
}
