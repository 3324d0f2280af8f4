/*
 * A fixed-size JFrame whose content pane paints a classpath image stretched to fill it, and which
 * the user moves by dragging anywhere on that pane. Both constructors run initialize, which sizes
 * the frame, turns focus gain into a window-activated event and installs the lazily built pane.
 * The image constructor loads the image before that, so the first paint already has it.
 */
package NorriRa.Graphics.Component;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class WaxWindow extends JFrame {

	private static final long serialVersionUID = 15092367345067698L;
	private BufferedImage image;
	/**
	 * Pointer position, relative to the pane, of the last press.
	 */
	private int clickedx;
	private int clickedy;

	/**
	 * Loads no image, so image stays null; only this constructor makes the frame focusable and
	 * always on top.
	 */
	public WaxWindow()
	{
		super();

		this.setFocusable(true);
		initialize();

		this.setAlwaysOnTop(true);
	}

	public WaxWindow(String img)
	{
		super();

		loadBackgroundImage(img);
		initialize();
	}

	private void initialize() {
		// The content pane setup below resizes the frame again to 577 by 350 on its first call,
		// after this.
		this.setSize(577, 339);
		this.setMaximumSize(new Dimension(577, 313));
		this.setMinimumSize(new Dimension(577, 313));
		this.setPreferredSize(new Dimension(577, 313));
		this.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				WaxWindow.this.this_focusGained(e);
			}
		});
		try {
			this.setContentPane(this.getJContentPane());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void this_focusGained(FocusEvent e)
	{
		// Re-sending focus gain as WINDOW_ACTIVATED lets window listeners on this frame react to
		// it.
		this.dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_ACTIVATED));
	}

	protected JPanel jContentPane = null;

	private JPanel getJContentPane() throws MalformedURLException, IOException
	{
		if (jContentPane == null)
		{
			jContentPane = new javax.swing.JPanel()
			{
				private static final long serialVersionUID = 1L;

				public void paintComponent(Graphics g)
				{
					super.paintComponent(g);
					g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
				}
			};

			this.setSize(577, 350);
			jContentPane.setLayout(new BorderLayout());

			// Dragging the content pane moves the whole window
			this.jContentPane.addMouseMotionListener(new MouseMotionAdapter()
			{
				public void mouseDragged(MouseEvent e)
				{
					// newX is minus the pointer's move since the anchor: with anchor (100, 50) and
					// a drag to (110, 55) it gives (-10, -5), which moves the window right 10 and
					// down 5, and the two lines below set the anchor back to (100, 50).
					int newX = clickedx-e.getX();
					int newY = clickedy-e.getY();
					Point old = WaxWindow.this.getLocation();
					WaxWindow.this.setLocation(old.x-newX,old.y-newY);
					clickedx = e.getX()+newX;
					clickedy = e.getY()+newY;
				}
			});

			this.jContentPane.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					// The press that starts a drag sets the anchor point that mouseDragged measures
					// offsets from.
					clickedx = e.getX();
					clickedy = e.getY();

				}
			});

			jContentPane.setBackground(new Color(127, 127, 200, 255));
		}
		return jContentPane;
	}

	protected void loadBackgroundImage(String img) {
		try {
			image = ImageIO.read(getClass().getClassLoader().getResource(img));
		} catch (Exception e) {
			// A missing name gives a null URL, which ImageIO refuses.
			e.printStackTrace();
		}
	}
}
