/*
 * Declares a set of drawing operations, from filled rectangles, lines, ovals and rotated text to
 * per-pixel writes and image blits; DrawManager_Java2D implements every one of them on a
 * Graphics2D and a BufferedImage.
 */
package NorriRa.Graphics.Manager;

import java.awt.Color;
import java.awt.Font;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public interface DrawManager
{
	public abstract void fillRect(double x, double y, double w, double h);

	public abstract void   fillRect(float x, float y, float w, float h);

	public abstract void fillRect(float x, float y, float w, float h, int angle);

	public abstract void TruefillRect(float x, float y, float w, float h);

	public abstract void setColor(Color col);

	public abstract void setPaint(TexturePaint paint);

	public abstract float getAlpha();

	public abstract void setAlpha(float val);

	public abstract void 	drawLine(int x, int y, int x1, int y1);

	public abstract void drawLine(float x, float y, float x1, float y1);

	public abstract void fillOval(int x, int y, int w, int h);

	public abstract void setFont(Font font);

	public abstract void drawString(String text, int x, int y);

	public abstract void drawString(String text, int x, int y, int angle);

	/**
	 * In DrawManager_Java2D, fontsize only places the background box's top edge; the text keeps
	 * g's current font.
	 */
	public abstract void drawString(String text, int x, int y, int angle, Color backgroundColor, int fontsize);

	/**
	 * In DrawManager_Java2D, sens 0 to 3 points the triangle up, right, down or left, and other
	 * values draw nothing.
	 */
	public abstract void FillTriangle(float x, float y, float w, float h, int sens);

	public abstract void setPixel(int x, int y, int[] col);

	public abstract void setPixel(int x,int y,Color col);

	public abstract void blit(int x, int y, BufferedImage img, boolean center);

}
