/*
 * Drives three chart panel classes by reflection, because they share member names but no type.
 * call looks up a public method that takes either nothing or one String title, and chart reads the
 * declared chart field. The first test runs each class's main and checks that the chart gains
 * points and holds two datasets. The second test checks that the slider picks the dataset shown,
 * the combo picks the renderer, and clearDatas resets the slider.
 */
package NorriRa.Graphics.Component;

import static NorriRa.SwingFinder.find;
import static NorriRa.SwingFinder.frame;
import static NorriRa.SwingFinder.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSlider;

import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

/**
 * JChartPanel, JTimePanel and JChartTimePanel, which share their members but no type.
 */
public class ChartPanelsTest {

	private static Object call(JPanel panel, String method, String... title) throws Exception {
		// With no title, the method looks up the no-argument overload; with one title, it looks up
		// the String overload.
		Class<?>[] types = title.length == 0 ? new Class<?>[0] : new Class<?>[] { String.class };
		// Casting title to Object[] spreads it as the call's arguments, either none or one.
		return panel.getClass().getMethod(method, types).invoke(panel, (Object[]) title);
	}

	private static JFreeChart chart(JPanel panel) throws Exception {
		return (JFreeChart) panel.getClass().getDeclaredField("chart").get(panel);
	}

	@Test
	public void mainsDrawAGrowingChart() throws Exception {
		for (Class<?> type : List.of(JChartPanel.class, JTimePanel.class, JChartTimePanel.class)) {
			// main may keep running, so it runs on a daemon thread that does not keep the JVM
			// alive.
			Thread main = new Thread(() -> {
				try {
					type.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			main.setDaemon(true);
			main.start();
			JPanel panel = (JPanel) frame(type).getContentPane();
			// Waits up to 5 s (50 × 100 ms) for main to build the chart.
			for (int i = 0; i < 50 && chart(panel) == null; i++)
				Thread.sleep(100);
			XYDataset shown = chart(panel).getXYPlot().getDataset();
			int points = shown.getItemCount(0);
			Thread.sleep(600);
			// After 600 ms, the shown dataset must hold more items than before.
			assertTrue(chart(panel).getXYPlot().getDataset().getItemCount(0) > points);
			assertEquals(2, ((Vector<?>) type.getField("vect_xyDataset").get(panel)).size());
		}
	}

	@Test
	public void chartShowsThePickedDatasetAndTypeUntilCleared() throws Exception {
		for (JPanel panel : new JPanel[] { new JChartPanel(), new JTimePanel(), new JChartTimePanel() }) {
			call(panel, "createDataSet", "A");
			call(panel, "createDataSet", "B");
			JSlider slider = find(panel, JSlider.class).get(0);
			JComboBox<?> combo = find(panel, JComboBox.class).get(0);
			Set<Class<?>> renderers = new HashSet<Class<?>>();
			for (int i = 0; i < combo.getItemCount(); i++) {
				int type = i;
				// Each combo index picks a chart type; the title still follows the dataset the
				// slider picks.
				onEdt(() -> combo.setSelectedIndex(type));
				assertEquals("A", chart(panel).getTitle().getText());
				onEdt(() -> slider.setValue(1));
				assertEquals("B", chart(panel).getTitle().getText());
				renderers.add(chart(panel).getXYPlot().getRenderer().getClass());
				onEdt(() -> slider.setValue(0));
			}
			// Every chart type uses a different renderer class.
			assertEquals(combo.getItemCount(), renderers.size());

			// Clearing brings the slider back to 0, so the next dataset is the one shown.
			onEdt(() -> slider.setValue(1));
			call(panel, "clearDatas");
			call(panel, "createDataSet", "C");
			call(panel, "createChart");
			assertEquals("C", chart(panel).getTitle().getText());
		}
	}
}
