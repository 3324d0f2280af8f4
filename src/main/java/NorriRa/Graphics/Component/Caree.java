package NorriRa.Graphics.Component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Draws an 80-pixel square centred in the panel, turned towards the last mouse position.
 */
public class Caree extends JPanel implements MouseMotionListener
{
	public static void main(String args[])
	{
		JFrame f = new JFrame("Salut");
	  Caree c = new Caree();
	  f.getContentPane().add(c);
	  f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	  f.pack();
	  f.setLocationRelativeTo(null);
	  f.setVisible(true);
	}
	
	private static final long serialVersionUID = -90764976233066280L;
	int xPrec;
	int yPrec;

	public Caree()
	{
		super();
		this.addMouseMotionListener(this);
		this.setPreferredSize(new Dimension(600, 600));
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		xPrec = e.getX();
		yPrec = e.getY();
		repaint();
	}

	@Override
	public void mouseMoved(MouseEvent e)
	{
		xPrec = e.getX();
		yPrec = e.getY();
		repaint();
	}

	@Override
	public void paintComponent(Graphics graphics)
	{
		Graphics2D g = (Graphics2D) graphics;
		int centerx = (int) this.getBounds().getCenterX();
		int centery = (int) this.getBounds().getCenterY();

		// atan2 gives a right angle for a mouse directly above or below the centre, and 0 for a
		// mouse on the centre itself. Its whole-turn range is more than needed, because a square
		// repeats every quarter turn.
		double angle = Math.atan2(yPrec - centery, xPrec - centerx);

		Color c = g.getColor();

		// Clear the area around the square before drawing it rotated towards the mouse
		g.setColor(this.getBackground());
		// An 80-pixel square has a diagonal of about 113 pixels, so at any angle it stays inside
		// this 120-pixel box.
		g.fillRect(centerx - 60, centery - 60, 120, 120);

		g.translate(centerx, centery);
		g.rotate(angle);
		g.translate(-centerx, -centery);

		g.setColor(Color.BLACK);
		g.drawRect(centerx - 40, centery - 40, 80, 80);

		// Undo the rotation so later painting with this Graphics is not turned.
		g.translate(centerx, centery);
		g.rotate(-angle);
		g.translate(-centerx, -centery);
		g.setColor(c);
	}
}
