/*
 * Implements DrawManager over a Graphics2D and a BufferedImage: setPixel writes the image's raster
 * directly, and every other call draws through g with its current color, paint, composite and
 * font. PRINT_MODE 1 makes setColor gray and turns the float fillRect, and so the double and
 * angled ones, into outlines. The angled methods set an absolute rotation on g, draw at the
 * origin, then undo it.
 */
package NorriRa.Graphics.Manager;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class DrawManager_Java2D implements DrawManager{
	/**
	 * 0 draws normally and 1 is the print mode read by setColor and the float fillRect; any other
	 * value acts like 0.
	 */
	int PRINT_MODE=0;
	public Graphics2D g=null;
	public BufferedImage m_imgOffScr =null;

	public DrawManager_Java2D(Graphics2D g2d, BufferedImage m_imgOffScr1)
	{
		m_imgOffScr = m_imgOffScr1;
		g = g2d;
	}

	public void setPixel(int x, int y, int[] trameCol) {
		m_imgOffScr .getRaster().setPixel(x, y, trameCol);
	}

	/**
	 * Samples go to the raster in red, green, blue, alpha order, bypassing g, so g's color,
	 * composite and transform have no effect here.
	 */
	public void setPixel(int x,int y,Color col)
	{
		int m[]=new int[4];
		m[0]=col.getRed();
		m[1] = col.getGreen();
		m[2] = col.getBlue();
		m[3] = col.getAlpha();
		m_imgOffScr.getRaster().setPixel(x, y,m);
	}

	public void fillRect(double x, double y, double w, double h)
	{
		fillRect((float)x,(float)y,(float)w,(float)h);
	}
	public void fillRect(float x, float y, float w, float h)
	{
		if(PRINT_MODE==1)
		{
			// Only a rectangle with both sides positive is used as given; otherwise it is flipped
			// on each axis whose side is negative. Example: x=10, y=5, w=-4, h=3 gives (6, 5, 4, 3).
			if (w > 0 && h > 0)
				g.drawRect((int) x, (int) y, (int) w, (int) h);
			else
				g.drawRect(
					(int) Math.min(x, x + w),
					(int) Math.min(y, y + h),
					(int) Math.abs(w),
					(int) Math.abs(h));

		}
		else
		if (w > 0 && h > 0)
			g.fillRect((int) x, (int) y, (int) w, (int) h);
		else
			g.fillRect(
				(int) Math.min(x, x + w),
				(int) Math.min(y, y + h),
				(int) Math.abs(w),
				(int) Math.abs(h));
	}
	public void fillRect(float x, float y, float w, float h, int angle)
	{
		// setTransform replaces g's transform rather than composing with it, and the closing
		// rotate and translate leave g at the identity up to rounding, not at its earlier
		// transform.
		AffineTransform af = new AffineTransform();
		af.translate(x, y);
		af.rotate((float) Math.PI * angle / 180);
		g.setTransform(af);
		// With int arguments this resolves to the float overload, so PRINT_MODE still applies; w
		// and h are truncated first.
		fillRect(0, 0, (int) w, (int) h);
		af.rotate((float) Math.PI * -angle / 180);
		af.translate(-x, -y);
		g.setTransform(af);
	}
	/**
	 * Same arithmetic as the float fillRect but ignores PRINT_MODE, so it fills even when outlines
	 * are on.
	 */
	public void TruefillRect(float x, float y, float w, float h)
	{
		if (w > 0 && h > 0)
			g.fillRect((int) x, (int) y, (int) w, (int) h);
		else
			g.fillRect(
				(int) Math.min(x, x + w),
				(int) Math.min(y, y + h),
				(int) Math.abs(w),
				(int) Math.abs(h));
	}
	public void FillTriangle(float x, float y, float w, float h, int sens)
	{
		// x, y, w and h give the bounding box, with the apex at the middle of the opposite side; a
		// sens outside 0 to 3 leaves the polygon empty.
		Polygon p = new Polygon();
			if (sens == 0)
			{
				// UP
				p.addPoint((int) x, (int) (y + h));
				p.addPoint((int) (x + w), (int) (y + h));
				p.addPoint((int) (x + w / 2), (int) y);
			}
			if (sens == 1)
			{
				// RIGHT
				p.addPoint((int) x, (int) y);
				p.addPoint((int) x, (int) (y + h));
				p.addPoint((int) (x + w), (int) (y + h / 2));
			}
			if (sens == 2)
			{
				// DOWN
				p.addPoint((int) x, (int) y);
				p.addPoint((int) (x + w), (int) y);
				p.addPoint((int) (x + w / 2), (int) (y + h));
			}
			if (sens == 3)
			{
				// LEFT
				p.addPoint((int) (x + w), (int) y);
				p.addPoint((int) (x + w), (int) (y + h));
				p.addPoint((int) x, (int) (y + h / 2));
			}
			g.fillPolygon(p);
	}
	public void setColor(Color col)
	{
		if (PRINT_MODE==1)
		{
			// Plain channel average, e.g. (200, 100, 0) gives 100; the new color is opaque, so
			// col's alpha is dropped.
			int v=(col.getRed()+col.getGreen()+col.getBlue())/3;
			g.setColor(new Color(v,v,v));
		}
		else
		{
			g.setColor(col);
		}
	}
	public void setPaint(TexturePaint paint)
	{
		g.setPaint(paint);
	}
	public float getAlpha()
	{
		if (g.getComposite() instanceof AlphaComposite)
			return ((AlphaComposite) g.getComposite()).getAlpha();
		return 1;
	}
	public void setAlpha(float val)
	{
		g.setComposite(makeComposite(val));
	}
	public void fillOval(int x, int y, int w, int h) {

		g.fillOval(x,y,w,h);
	}
	public void drawLine(int x,int y,int x1,int y1)
	{
		g.drawLine(x,y,x1,y1);
	}
	public void drawLine(float x,float y,float x1,float y1)
	{
		g.drawLine((int)x,(int)y,(int)x1,(int)y1);
	}
	private AlphaComposite makeComposite(float alpha) {
	      // SRC_OVER blends new pixels over existing ones, scaled by alpha, which must lie in 0 to
	      // 1 or getInstance throws.
	      int type = AlphaComposite.SRC_OVER;
	      return(AlphaComposite.getInstance(type, alpha));
	    
	}
	public void setFont(Font font)
	{
		g.setFont(font);
	}
	public void drawString(String text, int x, int y)
	{
		g.drawString(text,x,y);
	}
	public void drawString(String text, int x, int y, int angle ,Color backgroundColor, int fontsize)
	{
			Font f = g.getFont();
			JPanel o=new JPanel();
			// The metrics come from g's current font, so the font set beforehand decides both the
			// box size and the text.
			FontMetrics Fm = o.getFontMetrics(f);
			Rectangle2D r2d= Fm.getStringBounds(text,g);
			Rectangle rect=r2d .getBounds();
			float PRECISION_FACTOR_XY=1.f;
			Color col = g.getColor();
			AffineTransform af = new AffineTransform();
			af.translate(x, y);
			af.rotate((float) Math.PI * angle / 180);
			g.setTransform(af);
			g.setColor(backgroundColor);
			// The box top sits fontsize minus 1 above the baseline: fontsize 12 gives y = -(12 -
			// 2) - 1 = -11, and the box takes the string bounds' width and height.
			if (backgroundColor != null)
				g.fillRect(0,(int)-(fontsize - 4 * PRECISION_FACTOR_XY / 2) - 1, rect.width, rect.height);
			af.rotate((float) Math.PI * -angle / 180);
			af.translate(-x, -y);
			g.setTransform(af);
			g.setColor(col);
			af = new AffineTransform();
			af.translate(x, y);
			af.rotate((float) Math.PI * angle / 180);
			g.setTransform(af);
			g.drawString(text,0,0);
			af.rotate((float) Math.PI * -angle / 180);
			af.translate(-x, -y);
			g.setTransform(af);
		}

	public void drawString(String text, int x, int y, int angle)
	{
		AffineTransform af = new AffineTransform();
		af.translate(x, y);
		af.rotate((float) Math.PI * angle / 180);
		g.setTransform(af);
		g.drawString(text,0,0);
		af.rotate((float) Math.PI * -angle / 180);
		af.translate(-x, -y);
		g.setTransform(af);
	}
	public void drawPixel(float x, float y)
	{
		g.fillRect((int)x,(int)y,2,2);
	}

	public synchronized int getPRINT_MODE() {
		return PRINT_MODE;
	}

	public synchronized void setPRINT_MODE(int print_mode) {
		PRINT_MODE = print_mode;
	}

	public void blit(int x, int y, BufferedImage img_logo, boolean center) {

		if(center)
		{
			// Integer halving: a 31 by 20 image centered at (100, 100) is placed at (85, 90).
			x-=img_logo.getWidth()/2;
			y-=img_logo.getHeight()/2;
		}
		// The texture is anchored at the fill rectangle, so the image is drawn once, unscaled and
		// untiled; the paint in force before comes back after.
		Paint old = g.getPaint();
		setPaint(new TexturePaint(
				img_logo,
			    new Rectangle(x, y,img_logo.getWidth(),img_logo.getHeight())
			));
			g.fillRect(x, y,img_logo.getWidth(),img_logo.getHeight());
			g.setPaint(old);
	}
}
