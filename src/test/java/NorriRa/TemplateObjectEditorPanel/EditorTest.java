/*
 * Tests the object editor. They run its own main on the example object and build editors on small
 * local classes. They check that the refresh thread pauses while the pointer is over the panel.
 * They also check that text, slider and check-box rows reach the setters, that an overriding
 * getter gives one row, and that the tree scan groups collections and stops on cycles.
 */
package NorriRa.TemplateObjectEditorPanel;

import static NorriRa.SwingFinder.find;
import static NorriRa.SwingFinder.frame;
import static NorriRa.SwingFinder.mouseEventsFirst;
import static NorriRa.SwingFinder.mouse;
import static NorriRa.SwingFinder.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NorriRa.TemplateObjectEditorPanel.Exemple.ApplicConfigTestObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The object editor: its own main, the rows that edit an object, and the tree scan.
 */
public class EditorTest {

	/**
	 * The Count getter gives a text field, the SLIDER Gain getter a JWSlider and the On getter a
	 * check box. items becomes a group node in the scan.
	 */
	public static class Edited implements Panelisable {
		int count = 3;
		float gain = 0;
		boolean on = false;
		public Vector<Object> items = new Vector<Object>();
		/**
		 * The object holds itself, so the scan would recurse without end if MAX_DEPTH did not stop
		 * it.
		 */
		public Edited self = this;

		public int getEDI_Count() { return count; }
		public void setEDI_Count(int count) { this.count = count; }
		public float getEDI_SLIDER_0_100_10_Gain() { return gain; }
		public void setEDI_SLIDER_0_100_10_Gain(float gain) { this.gain = gain; }
		public boolean getEDI_On() { return on; }
		public void setEDI_On(boolean on) { this.on = on; }
		public String getPanelisableName() { return "edited"; }
	}

	public static class Shown {
		public Number getEDI_Size() { return 1; }
	}

	/** Overrides a getter with a narrower type, and has a field whose name holds "get". */
	public static class Resized extends Shown {
		public Integer getEDI_Size() { return 2; }
		public void setEDI_Size(Integer size) { }
		public int getEDI_Budget() { return 5; }
		public void setEDI_Budget(int budget) { }
	}

	@BeforeClass
	public static void beforeAnyWindow() throws Exception {
		mouseEventsFirst();
	}

	@Test
	public void ownMainShowsTheExampleObject() throws Exception {
		CopyOfApplicationConfigurator.main(new String[0]);
		JTree tree = find(frame(CopyOfApplicationConfigurator.class).getContentPane(), JTree.class).get(0);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < tree.getRowCount(); i++)
			labels.add(tree.getPathForRow(i).getLastPathComponent().toString());
		// The example tree starts fully expanded, listed in row order.
		assertEquals(List.of("Test Object", "Sub Object", "Sub Sub Object", "Sub Sub Object"), labels);
		ApplicConfigTestObject obj = (ApplicConfigTestObject) CopyOfApplicationConfigurator.obj1;
		float first = obj.subtestobj.subsubtestobject_2.getEDI_float_sub2_2();
		// The example keeps changing this value, so after a second it must differ.
		Thread.sleep(1000);
		assertTrue(first != obj.subtestobj.subsubtestobject_2.getEDI_float_sub2_2());
	}

	private String countShown(JPanel editor) throws Exception {
		String[] text = new String[1];
		// The text is read on the EDT, since the refresh thread updates the field.
		onEdt(() -> text[0] = find(editor, JTextField.class).get(0).getText());
		return text[0];
	}

	@Test
	public void refreshThreadShowsNewValuesUnlessThePointerIsOver() throws Exception {
		Edited obj = new Edited();
		CopyOfApplicationConfigurator[] editor = new CopyOfApplicationConfigurator[1];
		onEdt(() -> {
			try {
				editor[0] = new CopyOfApplicationConfigurator(obj);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Selecting row 0 fills the editor's panel with the edited object's rows.
			find(editor[0], JTree.class).get(0).setSelectionRow(0);
			// Shown away from the screen's corner, so screen and panel coordinates differ.
			JFrame frame = new JFrame();
			frame.setContentPane(editor[0]);
			frame.setBounds(700, 0, 560, 400);
			frame.setVisible(true);
		});
		try {
			Field refresh = CopyOfApplicationConfigurator.class.getDeclaredField("Thread_refresh_panel");
			refresh.setAccessible(true);
			// A daemon, so it does not keep the JVM alive once the windows are gone.
			assertTrue(((Thread) refresh.get(editor[0])).isDaemon());
			assertEquals("3", countShown(editor[0]));
			obj.count = 8;
			// Within 1.2 s, the refresh thread copies count 8 into the field.
			Thread.sleep(1200);
			assertEquals("8", countShown(editor[0]));

			mouse(editor[0], MouseEvent.MOUSE_ENTERED, 5, 5, 0);
			// Gives any refresh pass already under way time to finish before count changes.
			Thread.sleep(600);
			obj.count = 9;
			Thread.sleep(1200);
			// While the pointer is over the editor, the refresh is suspended, so 9 does not show
			// until the pointer leaves.
			assertEquals("8", countShown(editor[0]));
			mouse(editor[0], MouseEvent.MOUSE_EXITED, 5, 5, 0);
			Thread.sleep(1200);
			assertEquals("9", countShown(editor[0]));

			// Leaving the middle panel for one of its rows keeps the thread suspended; leaving the
			// panel itself resumes it.
			JPanel middle = (JPanel) ((BorderLayout) editor[0].getLayout()).getLayoutComponent(BorderLayout.CENTER);
			JTextField field = find(middle, JTextField.class).get(0);
			Point onRow = SwingUtilities.convertPoint(field, field.getWidth() / 2, field.getHeight() / 2, middle);
			// The exit point lies inside a row, so the pointer is still over the panel.
			mouse(middle, MouseEvent.MOUSE_ENTERED, onRow.x, onRow.y, 0);
			mouse(middle, MouseEvent.MOUSE_EXITED, onRow.x, onRow.y, 0);
			obj.count = 10;
			Thread.sleep(1200);
			assertEquals("9", countShown(editor[0]));
			// x −20 lies outside the panel.
			mouse(middle, MouseEvent.MOUSE_EXITED, -20, onRow.y, 0);
			Thread.sleep(1200);
			assertEquals("10", countShown(editor[0]));
		} finally {
			// Disposed in finally, so a failing assertion does not leave the window showing.
			onEdt(() -> SwingUtilities.getWindowAncestor(editor[0]).dispose());
		}
	}

	@Test
	public void panelPaintsItsPictureBehindTheRows() throws Exception {
		JPanel panel = CreateEditionPanelFromObject.Create_PanelEditor_For_Object("Edited", new Edited());
		BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> {
			JFrame frame = new JFrame();
			frame.setContentPane(panel);
			frame.pack();
			frame.setSize(300, 300);
			frame.validate();
			panel.paint(img.createGraphics());
			frame.dispose();
		});
		// A pixel between the rows shows the panel's white picture.
		assertEquals(Color.WHITE.getRGB(), img.getRGB(140, 200));
	}

	@Test
	public void rowsHandTheirValueToTheSetter() throws Exception {
		Edited obj = new Edited();
		JPanel panel = CreateEditionPanelFromObject.Create_PanelEditor_For_Object("Edited", obj);
		JTextField count = find(panel, JTextField.class).get(0);
		onEdt(() -> {
			// The spaces are trimmed, so 42 reaches the setter, and the field is rewritten from
			// the getter as "42".
			count.setText(" 42 ");
			count.postActionEvent();
		});
		assertEquals(42, obj.count);
		assertEquals("42", count.getText());
		// A text that is not a number leaves the object, and the field shows its true value.
		onEdt(() -> {
			// intValueExact refuses a fraction, so count stays at 42.
			count.setText("4.5");
			count.postActionEvent();
		});
		assertEquals(42, obj.count);
		assertEquals("42", count.getText());

		find(panel, JWSlider.class).get(0).setValue(55);
		// The slider's 55 reaches the setter as 5.5.
		assertEquals(5.5f, obj.gain, 1e-6);
		onEdt(() -> find(panel, JCheckBox.class).get(0).doClick());
		assertTrue(obj.on);
	}

	@Test
	public void eachGetterGivesOneRow() throws Exception {
		JPanel panel = CreateEditionPanelFromObject.Create_PanelEditor_For_Object("Resized", new Resized());
		List<String> shown = new ArrayList<String>();
		for (JTextField field : find(panel, JTextField.class))
			shown.add(field.getText());
		// Sorted, because row order is not under test.
		Collections.sort(shown);
		// Only the overriding Integer getter makes a Size row, and Budget gives its own row
		// despite holding "get" in its name.
		assertEquals(List.of("2", "5"), shown);
	}

	@Test
	public void scanGroupsCollectionsAndStopsOnCycles() throws Exception {
		Edited obj = new Edited();
		obj.items.add(new Edited());
		obj.items.add("not panelisable");
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		ApplicationConfiguratorScanner.ScanArboClasses(0, obj, root);
		// The test expects the items group as the first child and the self field as the second.
		DefaultMutableTreeNode group = (DefaultMutableTreeNode) root.getChildAt(0);
		assertFalse(((NodeScan) group.getUserObject()).isnodescan);
		assertEquals("items", group.toString());
		// The String element is not Panelisable, so the group has only the one Edited child.
		assertEquals(1, group.getChildCount());
		assertEquals("edited", root.getChildAt(1).toString());
		// Recursion stops at MAX_DEPTH; group nodes add a level without adding depth, hence the +
		// 1.
		assertTrue(root.getDepth() <= ApplicationConfiguratorScanner.MAX_DEPTH + 1);
	}
}
