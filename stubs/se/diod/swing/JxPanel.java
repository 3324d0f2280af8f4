/*
 * Stand-in for the outside se.diod.swing.JxPanel, which no package registry serves: a small
 * plain-Swing collapsible panel with only the members that this project calls, written from its
 * callers. A title bar shows the text, icon and colour; a click on it folds and unfolds the
 * content when the panel is collapsable; the picture is painted behind the content.
 */
package se.diod.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JxPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel title;
	private JPanel content;
	private ImageIcon picture;
	private boolean collapsable = false;

	public JxPanel(String text) {
		super(new BorderLayout());
		title = new JLabel(text);
		title.setOpaque(true);
		title.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (collapsable) {
					content.setVisible(!content.isVisible());
					revalidate();
				}
			}
		});
		JPanel c = new JPanel() {
			private static final long serialVersionUID = 1L;

			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				if (picture != null)
					g.drawImage(picture.getImage(), 0, 0, getWidth(), getHeight(), this);
			}
		};
		super.addImpl(title, BorderLayout.NORTH, -1);
		super.addImpl(c, BorderLayout.CENTER, -1);
		content = c;
	}

	/** Once built, the layout and the components added go to the content. */
	public void setLayout(LayoutManager mgr) {
		if (content == null)
			super.setLayout(mgr);
		else
			content.setLayout(mgr);
	}

	protected void addImpl(Component comp, Object constraints, int index) {
		if (content == null)
			super.addImpl(comp, constraints, index);
		else
			content.add(comp, constraints, index);
	}

	public void setTitleBackground(Color color) {
		title.setBackground(color);
	}

	public void addShadow() {
		setBorder(BorderFactory.createMatteBorder(0, 0, 3, 3, new Color(0, 0, 0, 64)));
	}

	public void setCollapsable(boolean collapsable) {
		this.collapsable = collapsable;
	}

	public void setIcon(ImageIcon icon) {
		title.setIcon(icon);
	}

	public void setBackgroundPicture(ImageIcon picture) {
		this.picture = picture;
		repaint();
	}
}
