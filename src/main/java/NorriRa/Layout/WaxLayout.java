/*
 * Lays out components row by row in a grid of equal cells. grid fixes the column and row counts,
 * and both sizing and layout use them. For sizing, every cell takes the largest preferred or
 * minimum width and height among the children. At layout time, the parent's inner space minus
 * margins and gaps is split evenly among the cells.
 */
package NorriRa.Layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Grid of equal cells, as GridLayout: rows and columns (0 = as many as needed), the gaps between
 * cells, and a margin all around.
 */
public class WaxLayout implements LayoutManager {
	int rows;
	int cols;
	int hgap;
	int vgap;
	int margin;

	public WaxLayout(int rows, int cols, int hgap, int vgap, int margin) {
		this.rows=rows;
		this.cols=cols;
		this.hgap=hgap;
		this.vgap=vgap;
		this.margin=margin;
	}

	/**
	 * Columns in width, rows in height.
	 */
	private Dimension grid(Container parent) {
		int n=Math.max(parent.getComponentCount(),1);
		if(rows>0)
			return new Dimension((n+rows-1)/rows,rows);
		// Otherwise the column count is used as given and the row count rounds up: 7 components in
		// 2 columns give 4 rows.
		return new Dimension(cols,(n+cols-1)/cols);
	}

	private Dimension size(Container parent, boolean preferred) {
		Dimension g=grid(parent);
		int w=0;
		int h=0;
		Component[] cps=parent.getComponents();
		for (int i = 0; i < cps.length; i++) {
			Dimension d=preferred?cps[i].getPreferredSize():cps[i].getMinimumSize();
			w=Math.max(w,d.width);
			h=Math.max(h,d.height);
		}
		Insets in=parent.getInsets();
		// Insets plus a margin on each side, the cells, and one gap fewer than there are cells.
		// Example: 3 columns of width 50, hgap 5, margin 10 and no insets give 20 + 150 + 10 =
		// 180.
		return new Dimension(in.left+in.right+2*margin+g.width*w+(g.width-1)*hgap,
				in.top+in.bottom+2*margin+g.height*h+(g.height-1)*vgap);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent,true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent,false);
	}

	public void layoutContainer(Container parent) {
		Dimension g=grid(parent);
		Insets in=parent.getInsets();
		// Integer division leaves any remainder unused at the right or bottom edge.
		int w=(parent.getWidth()-in.left-in.right-2*margin-(g.width-1)*hgap)/g.width;
		int h=(parent.getHeight()-in.top-in.bottom-2*margin-(g.height-1)*vgap)/g.height;
		Component[] cps=parent.getComponents();
		for (int i = 0; i < cps.length; i++) {
			// Child i goes to column i % columns and row i / columns: with 3 columns, child 4 sits
			// in row 1, column 1.
			cps[i].setBounds(in.left+margin+(i%g.width)*(w+hgap),in.top+margin+(i/g.width)*(h+vgap),w,h);
		}
	}

	/**
	 * No component is tracked; each layout reads the parent's current children.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}
}
