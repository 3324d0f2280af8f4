/*
 * Starts two of the library's demos through their mains and checks what they show. For Caree, it
 * moves the pointer, paints the panel into an image and reads a pixel on the square's edge to see
 * whether the square turned. For JXPanelTest, it checks that the three JxPanels each hold the
 * component expected.
 */
package NorriRa.Graphics.Component;

import static NorriRa.SwingFinder.find;
import static NorriRa.SwingFinder.frame;
import static NorriRa.SwingFinder.mouseEventsFirst;
import static NorriRa.SwingFinder.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import se.diod.swing.JxPanel;

/**
 * The library's demo frames, started by their main.
 */
public class DemoMainsTest {

	@BeforeClass
	public static void beforeAnyWindow() throws Exception {
		// Must run before the first demo opens a window.
		mouseEventsFirst();
	}

	private int pixelAfterMove(Caree c, int x, int y) throws Exception {
		BufferedImage img = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> {
			// The move and the paint run in one EDT task, so the paint sees the angle the move
			// set.
			c.mouseMoved(new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
			c.paintComponent(img.createGraphics());
		});
		// Middle of the square's top side while it is not turned.
		return img.getRGB(300, 260);
	}

	@Test
	public void careeTurnsTowardTheMouse() throws Exception {
		Caree.main(new String[0]);
		Caree c = find(frame(Caree.class).getContentPane(), Caree.class).get(0);
		// With the pointer level with the centre, the square stays unturned and the pixel is
		// black. With the pointer below and to the right, the square turns and the pixel shows the
		// background.
		assertEquals(Color.BLACK.getRGB(), pixelAfterMove(c, 500, 300));
		assertEquals(c.getBackground().getRGB(), pixelAfterMove(c, 500, 500));
	}

	@Test
	public void jxPanelTestBuildsEachPanel() throws Exception {
		JXPanelTest.main(new String[0]);
		List<JxPanel> panels = find(frame(JXPanelTest.class).getContentPane(), JxPanel.class);
		// Each panel is checked for one kind of component: a "Hello" button, a check box and a
		// text field.
		assertEquals(3, panels.size());
		assertEquals("Hello", find(panels.get(0), JButton.class).get(0).getText());
		assertNotNull(find(panels.get(1), JCheckBox.class).get(0));
		assertNotNull(find(panels.get(2), JTextField.class).get(0));
	}
}
