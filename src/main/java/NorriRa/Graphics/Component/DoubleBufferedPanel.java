/*
 * Keeps a fixed-size ARGB off-screen image that other code draws into, and paints it scaled by a
 * zoom and shifted by a translation measured in image pixels. paintComponent applies that
 * transform, and convertViewXYtoRealXY reverses it so that a mouse position maps back to an image
 * pixel. The button methods only set or clear the pressed flags. The middle press also records the
 * drag start, and it must come before scrollMouse. Each scrollMouse call adds the mouse's move,
 * divided by the zoom, to the translation and then moves the recorded point.
 */
package NorriRa.Graphics.Component;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Shows an off-screen image under a zoom and a translation: a view point is (real + trans) x zoom,
 * with trans in image pixels. The MB_ fields are 1 while that mouse button is down.
 */
public class DoubleBufferedPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public BufferedImage m_imgOffScr = null;
	public int BUFF_WIDTH;
	public int BUFF_HEIGHT;

	public int MB_LEFT_CLICKED = 0;
	public int MB_MIDDLE_CLICKED = 0;
	public int MB_RIGHT_CLICKED = 0;

	private double ZOOM = 1.0;
	private double transX = 0;
	private double transY = 0;
	// Mouse position at the middle press, then at each scrollMouse.
	private int lastX;
	private int lastY;

	public DoubleBufferedPanel(int width, int height, double zoom) {
		super();
		BUFF_WIDTH = width;
		BUFF_HEIGHT = height;
		// The image size is fixed once built; afterwards only the zoom and the translation change
		// how it appears.
		m_imgOffScr = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		setZOOM(zoom);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Draws on a copy of the Graphics, so the scale and translate do not carry over to the
		// rest of this panel's painting; the copy is disposed once the image is drawn.
		Graphics2D g2 = (Graphics2D) g.create();
		// Scale comes before translate, so the translation is in image pixels: image x appears at
		// (x + transX) × ZOOM in the view.
		g2.scale(ZOOM, ZOOM);
		g2.translate(transX, transY);
		g2.drawImage(m_imgOffScr, 0, 0, null);
		g2.dispose();
	}

	public Point convertViewXYtoRealXY(int x, int y) {
		// Floors each coordinate, so positions left of or above the image give negative pixels
		// instead of rounding to 0. Example: ZOOM 2, transX 10, view x 100 gives 100 / 2 − 10 =
		// 40.
		return new Point((int) Math.floor(x / ZOOM - transX), (int) Math.floor(y / ZOOM - transY));
	}

	public double getZOOM_X() {
		return ZOOM;
	}

	public void setZOOM(double zoom) {
		ZOOM = zoom;
		// The preferred size follows the zoomed image, truncated: a 300-pixel buffer at zoom 1.1
		// gives 330.
		setPreferredSize(new Dimension((int) (BUFF_WIDTH * zoom), (int) (BUFF_HEIGHT * zoom)));
		revalidate();
		repaint();
	}

	public double getTransX() {
		return transX;
	}

	public double getTransY() {
		return transY;
	}

	public void scroll_notrelative(double x, double y) {
		transX = x;
		transY = y;
		repaint();
	}

	/**
	 * Moves the view by the mouse's move since the middle press or the last call.
	 */
	public void scrollMouse(int x, int y) {
		// The move is divided by ZOOM, so the image point under the cursor stays there: at ZOOM 2
		// a 30-pixel move adds 15 to transX.
		scroll_notrelative(transX + (x - lastX) / ZOOM, transY + (y - lastY) / ZOOM);
		lastX = x;
		lastY = y;
	}

	public void Leftmouseclick(int x, int y) {
		MB_LEFT_CLICKED = 1;
	}

	public void Leftmouseunclick(int x, int y) {
		MB_LEFT_CLICKED = 0;
	}

	public void Middlemouseclick(int x, int y) {
		MB_MIDDLE_CLICKED = 1;
		lastX = x;
		lastY = y;
	}

	public void Middlemouseunclick(int x, int y) {
		MB_MIDDLE_CLICKED = 0;
	}

	public void Rightmouseclick(int x, int y) {
		MB_RIGHT_CLICKED = 1;
	}

	public void Rightmouseunclick(int x, int y) {
		MB_RIGHT_CLICKED = 0;
	}
}
