/*
 * Starts the whole program once through Main.main and finds its main window, its editor window and
 * its drawing panel. It then sets both thread delays very high so the tests can drive the state by
 * hand. The tests check the following: the brush lists paint and erase at every size, dragging
 * paints once per event, each display toggle hides its layer, wheel zoom and middle drag keep the
 * grabbed point fixed, the sliders set the delays, and the editor shows and edits live objects.
 * All tests share one program, so any test that changes the zoom or the translation resets it.
 */
import static NorriRa.SwingFinder.find;
import static NorriRa.SwingFinder.frame;
import static NorriRa.SwingFinder.mouse;
import static NorriRa.SwingFinder.mouseEventsFirst;
import static NorriRa.SwingFinder.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import NorriRa.Graphics.Component.DoubleBufferedPanel;
import NorriRa.TemplateObjectEditorPanel.CopyOfApplicationConfigurator;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program as Main starts it: main window, brush, display, view and editor.
 */
public class MainFrameTest {
	static mainFrame frame;
	static JFrame editor;
	static DoubleBufferedPanel panel;

	@BeforeClass
	public static void start() throws Exception {
		// Must run before Main opens any window.
		mouseEventsFirst();
		Main.main(new String[0]);
		frame = (mainFrame) frame(mainFrame.class);
		editor = frame(CopyOfApplicationConfigurator.class);
		panel = find(frame.getContentPane(), DoubleBufferedPanel.class).get(0);
		// Both threads read their delay before each pass: this puts them to sleep for the tests.
		frame.THREAD_EVOLUTION_DELAY = 1000000;
		frame.THREAD_AFFICHAGE_DELAY = 1000000;
		Thread.sleep(300);
	}

	@Test
	public void mainOpensMainWindowAndEditor() {
		// Two lists pick the brush type and size, and two sliders set the thread delays.
		assertEquals(2, find(frame.getContentPane(), JList.class).size());
		assertEquals(2, find(frame.getContentPane(), JSlider.class).size());
		// 300 is the map size that cells also scans.
		assertEquals(300, panel.m_imgOffScr.getWidth());
		assertEquals(1, find(editor.getContentPane(), JTree.class).size());
	}

	private void click(int x, int y) throws Exception {
		mouse(panel, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1);
	}

	private static int cells(float[][] map) {
		int n = 0;
		for (int x = 0; x < 300; x++)
			for (int y = 0; y < 300; y++)
				if (map[x][y] > 0)
					n++;
		return n;
	}

	@Test
	public void brushPaintsEachTypeAtEachSize() throws Exception {
		List<JList> lists = find(frame.getContentPane(), JList.class);
		JList type = lists.get(0);
		JList size = lists.get(1);
		ANT_MANAGER m = frame.ant_manager;
		for (int s = 0; s < 4; s++) {
			size.setSelectedIndex(s);
			// Size index s paints a square of side 2^s, so s = 0..3 adds 1, 4, 16 or 64 items.
			int n = (1 << s) * (1 << s);
			// Each size clicks at its own x, 60 pixels apart, so the squares never overlap.
			int x = 30 + 60 * s;
			int y = 200;
			type.setSelectedIndex(0);
			int before = m.fourmis.size();
			click(x, y);
			assertEquals(before + n, m.fourmis.size());
			type.setSelectedIndex(1);
			before = m.nourritures.size();
			click(x, y);
			assertEquals(before + n, m.nourritures.size());

			// Type indices 2 and 3 paint food and nest pheromone, and 4 and 5 erase them, so each
			// map ends as it started.
			float[][][] maps = { ANT_MANAGER.MAP_FOOD, ANT_MANAGER.MAP_NESTS };
			for (int k = 0; k < 2; k++) {
				before = cells(maps[k]);
				type.setSelectedIndex(2 + k);
				click(x, y);
				assertEquals(before + n, cells(maps[k]));
				// A painted cell holds 3.
				assertEquals(3.f, maps[k][x][y], 0.01f);
				type.setSelectedIndex(4 + k);
				click(x, y);
				assertEquals(before, cells(maps[k]));
			}
		}
	}

	@Test
	public void leftDragPaintsUntilRelease() throws Exception {
		find(frame.getContentPane(), JList.class).get(0).setSelectedIndex(0);
		find(frame.getContentPane(), JList.class).get(1).setSelectedIndex(0);
		int before = frame.ant_manager.fourmis.size();
		mouse(panel, MouseEvent.MOUSE_PRESSED, 250, 250, MouseEvent.BUTTON1);
		// The press paints nothing; the drag and the release each add one ant at their x, and a
		// drag after the release adds none. The result is two ants, at x 251 and 252.
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 251, 250, MouseEvent.NOBUTTON);
		mouse(panel, MouseEvent.MOUSE_RELEASED, 252, 250, MouseEvent.BUTTON1);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 253, 250, MouseEvent.NOBUTTON);
		assertEquals(before + 2, frame.ant_manager.fourmis.size());
		assertEquals(251, frame.ant_manager.fourmis.elementAt(before).getEDI_X(), 0);
		assertEquals(252, frame.ant_manager.fourmis.elementAt(before + 1).getEDI_X(), 0);
	}

	private void checkLayer(Consumer<Boolean> show, int x, int y) {
		// The value the pixel is expected to hold once its layer is hidden.
		int background = 0xFF002000;
		show.accept(true);
		frame.redraw_buffer();
		assertNotEquals(background, panel.m_imgOffScr.getRGB(x, y));
		show.accept(false);
		frame.redraw_buffer();
		assertEquals(background, panel.m_imgOffScr.getRGB(x, y));
		// Leaves the layer shown for the checks that follow.
		show.accept(true);
	}

	@Test
	public void displayDrawsEachLayerAndEachToggleHidesIt() {
		DRAW_OPTIONS o = frame.draw_options;
		ANT_MANAGER.MAP_LANGTON[60][60] = true;
		ANT_MANAGER.MAP_NESTS[80][80] = 100;
		ANT_MANAGER.MAP_FOOD[100][100] = 100;
		frame.ant_manager.add_fourmi(20, 20);
		frame.ant_manager.add_nourriture(40, 40);
		checkLayer(o::setEDI_DSP_LANGTON_MAP, 60, 60);
		o.setEDI_DSP_LANGTON_MAP(false);
		checkLayer(o::setEDI_DSP_FERO_NEST, 80, 80);
		checkLayer(o::setEDI_DSP_FERO_FOOD, 100, 100);
		// No nest is added here; the pixel at 150,150 depends on a nest the program already has.
		checkLayer(o::setEDI_DSP_NESTS, 150, 150);
		checkLayer(o::setEDI_DSP_FOOD, 40, 40);
		checkLayer(o::setEDI_DSP_ANT, 20, 20);
	}

	@Test
	public void wheelZoomKeepsThePointUnderTheCursor() throws Exception {
		Point before = panel.convertViewXYtoRealXY(120, 80);
		onEdt(() -> panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 120, 80, 0,
				false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
		assertEquals(1.1, panel.getZOOM_X(), 1e-9);
		Point after = panel.convertViewXYtoRealXY(120, 80);
		// The view is reset before the assertion, so a failure leaves no changed zoom for the
		// other tests.
		panel.setZOOM(1);
		panel.scroll_notrelative(0, 0);
		assertEquals(before, after);
	}

	@Test
	public void middleDragScrollsTheView() throws Exception {
		panel.setZOOM(2);
		Point grabbed = panel.convertViewXYtoRealXY(100, 100);
		mouse(panel, MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON2);
		// At ZOOM 2, a 30,20 drag moves the translation by 15,10, keeping the grabbed pixel under
		// the cursor. After the release, further drags do not scroll.
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 130, 120, MouseEvent.NOBUTTON);
		Point held = panel.convertViewXYtoRealXY(130, 120);
		mouse(panel, MouseEvent.MOUSE_RELEASED, 130, 120, MouseEvent.BUTTON2);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 160, 160, MouseEvent.NOBUTTON);
		Point released = panel.convertViewXYtoRealXY(130, 120);
		panel.setZOOM(1);
		panel.scroll_notrelative(0, 0);
		assertEquals(grabbed, held);
		assertEquals(grabbed, released);
	}

	@Test
	public void slidersSetTheDelays() {
		List<JSlider> sliders = find(frame.getContentPane(), JSlider.class);
		// Each slider value is divided by 100 and truncated: 2550 gives 25 and 1290 gives 12.
		sliders.get(0).setValue(2550);
		sliders.get(1).setValue(1290);
		assertEquals(25, frame.THREAD_EVOLUTION_DELAY);
		assertEquals(12, frame.THREAD_AFFICHAGE_DELAY);
	}

	private List<String> treeLabels(JTree tree) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < tree.getRowCount(); i++)
			labels.add(tree.getPathForRow(i).getLastPathComponent().toString());
		return labels;
	}

	private void select(JTree tree, String label) throws Exception {
		onEdt(() -> tree.setSelectionRow(treeLabels(tree).indexOf(label)));
	}

	private JButton button(String text) {
		for (JButton b : find(editor.getContentPane(), JButton.class))
			if (b.getText().equals(text))
				return b;
		throw new AssertionError(text);
	}

	@Test
	public void editorShowsTheProgramObjectsAndEditsThem() throws Exception {
		JTree tree = find(editor.getContentPane(), JTree.class).get(0);
		frame.ant_manager.add_fourmi(10, 10);
		// The tree is rebuilt so that the ant just added appears.
		onEdt(() -> button("Refresh tree").doClick());
		List<String> labels = treeLabels(tree);
		assertEquals("mainFrame", labels.get(0));
		assertTrue(labels.containsAll(List.of("Draw Options", "ANT_MANAGER", "fourmis", "nourritures", "nids", "NID")));
		DefaultMutableTreeNode fourmis = (DefaultMutableTreeNode) tree.getPathForRow(labels.indexOf("fourmis"))
				.getLastPathComponent();
		// The fourmis group has one child per ant, so every ant is Panelisable.
		assertEquals(frame.ant_manager.fourmis.size(), fourmis.getChildCount());

		select(tree, "Draw Options");
		JCheckBox ant = null;
		for (JCheckBox c : find(editor.getContentPane(), JCheckBox.class))
			if (c.getText().equals("DSP_ANT"))
				ant = c;
		final JCheckBox box = ant;
		// The two clicks turn DSP_ANT off and then on again, so the display ends as it started.
		onEdt(() -> box.doClick());
		assertFalse(frame.draw_options.getEDI_DSP_ANT());
		onEdt(() -> box.doClick());
		assertTrue(frame.draw_options.getEDI_DSP_ANT());

		select(tree, "NID");
		NID nid = frame.ant_manager.nids.elementAt(0);
		// The NID's first text field is its Amount row.
		JTextField amount = find(editor.getContentPane(), JTextField.class).get(0);
		onEdt(() -> {
			amount.setText("5");
			amount.postActionEvent();
		});
		assertEquals(5, nid.getEDI_Amount());
		nid.setEDI_Amount(7);
		onEdt(() -> button("Refresh Panel").doClick());
		// Refresh Panel rebuilds the rows from the getters, so the value set directly shows up.
		assertEquals("7", find(editor.getContentPane(), JTextField.class).get(0).getText());
	}
}
