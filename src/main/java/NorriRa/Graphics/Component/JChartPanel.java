/*
 * Draws one of several XY datasets as a chart image in a Swing panel. A combo box on top picks
 * line, step-area or area rendering, and a slider below picks the dataset. Datasets and titles sit
 * in two parallel public vectors filled by createDataSet and addSeries, and the slider's range
 * tracks how many there are. Both controls call createChart, which builds a new chart and shows it
 * as a fixed 500 by 300 image, so points added later appear only when createChart runs again.
 */
package NorriRa.Graphics.Component;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Random;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class JChartPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public Vector<XYDataset> vect_xyDataset = new Vector<XYDataset>();
	/**
	 * createDataSet and clearDatas keep this the same length as vect_xyDataset; entry i is the
	 * title of dataset i.
	 */
	public Vector<String> vect_title = new Vector<String>();
	JFreeChart chart = null;
	BufferedImage image = null;
	private JLabel jLabel_GRAPH = null;
	private JComboBox jComboBox_LIST_TYPE_GRAPHE = null;
	public JSlider jSlider_DATASET = null;
	String XAxisName = "Temps";
	String YAxisName = "Valeurs";

	public JChartPanel()
	{
		super();
		initialize();
		// No dataset exists yet, so any createChart this selection sets off returns without
		// drawing.
		jComboBox_LIST_TYPE_GRAPHE.setSelectedIndex(0);
	}

	private void initialize()
	{
		jLabel_GRAPH = new JLabel();
		jLabel_GRAPH.setText("");
		this.setSize(300, 200);
		this.setLayout(new BorderLayout());
		this.add(jLabel_GRAPH, BorderLayout.CENTER);
		this.add(getJComboBox_LIST_TYPE_GRAPHE(), BorderLayout.NORTH);
		this.add(getJSlider_DATASET(), BorderLayout.SOUTH);
	}

	public void createChart()
	{
		// With no dataset, elementAt(0) would throw, so nothing is drawn until createDataSet has
		// run.
		if ((vect_xyDataset.size() != 0) && (jComboBox_LIST_TYPE_GRAPHE != null))
		{
			int selectedType = jComboBox_LIST_TYPE_GRAPHE.getSelectedIndex();
			int POS = 0;
			// createDataSet sets the slider range to 0 through size-1, so POS indexes both
			// vectors.
			if (jSlider_DATASET != null)
				POS = jSlider_DATASET.getValue();
			switch (selectedType)
			{
				case 0:
					// The last three flags turn on the legend and tooltips and turn off URLs, as
					// in the other two cases.
					chart = ChartFactory.createXYLineChart(vect_title.elementAt(POS),
					    XAxisName,
					    YAxisName,
					    vect_xyDataset.elementAt(POS),
					    PlotOrientation.VERTICAL,
					    true,
					    true,
					    false);
					break;
				case 1:
					chart = ChartFactory.createXYStepAreaChart(vect_title.elementAt(POS),
					    XAxisName,
					    YAxisName,
					    vect_xyDataset.elementAt(POS),
					    PlotOrientation.VERTICAL,
					    true,
					    true,
					    false);
					break;
				case 2:
					chart = ChartFactory.createXYAreaChart(vect_title.elementAt(POS),
					    XAxisName,
					    YAxisName,
					    vect_xyDataset.elementAt(POS),
					    PlotOrientation.VERTICAL,
					    true,
					    true,
					    false);
					break;
				default:
					break;
			}
			// An index outside 0–2, such as -1 with nothing selected, leaves chart unchanged, so
			// the previous chart is drawn again, or nothing before the first one.
			if (chart != null)
			{
				image = chart.createBufferedImage(500, 300);
				jLabel_GRAPH.setIcon(new ImageIcon(image));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private JComboBox getJComboBox_LIST_TYPE_GRAPHE()
	{
		if (jComboBox_LIST_TYPE_GRAPHE == null)
		{
			jComboBox_LIST_TYPE_GRAPHE = new JComboBox();
			jComboBox_LIST_TYPE_GRAPHE.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					createChart();
				}
			});
			jComboBox_LIST_TYPE_GRAPHE.insertItemAt("XYLineChart", 0);
			jComboBox_LIST_TYPE_GRAPHE.insertItemAt("XYStepAreaChart", 1);
			jComboBox_LIST_TYPE_GRAPHE.insertItemAt("XYAreaChart", 2);
		}
		return jComboBox_LIST_TYPE_GRAPHE;
	}

	private JSlider getJSlider_DATASET()
	{
		if (jSlider_DATASET == null)
		{
			jSlider_DATASET = new JSlider(0, 0);
			jSlider_DATASET.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					createChart();
				}
			});
		}
		return jSlider_DATASET;
	}

	public static void main(String[] args) throws InterruptedException
	{
		JFrame frame = new JFrame("JChartPanel");
		JChartPanel panel = new JChartPanel();
		frame.setContentPane(panel);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(520, 400);
		frame.setVisible(true);
		// Two datasets, so the slider picks between them.
		XYSeries sinus = new XYSeries("Sinus");
		XYSeries hasard = new XYSeries("Hasard");
		panel.createDataSet("Sinus");
		panel.addSeries(sinus, 0);
		panel.createDataSet("Hasard");
		panel.addSeries(hasard, 1);
		Random rand = new Random();
		// Runs until the process exits, adding one point to each series every 200 ms; the sine
		// repeats about every 63 points, e.g. i = 16 gives sin(1.6) ≈ 1.0, and the random values
		// lie in [0, 1).
		for (int i = 0; true; i++)
		{
			sinus.add(i, Math.sin(i / 10.0));
			hasard.add(i, rand.nextDouble());
			panel.createChart();
			Thread.sleep(200);
		}
	}

	public void createDataSet(String Title)
	{
		XYSeriesCollection collection = new XYSeriesCollection();
		vect_xyDataset.add(collection);
		vect_title.add(Title);
		jSlider_DATASET.setMinimum(0);
		// After the second call the slider range is 0 to 1.
		jSlider_DATASET.setMaximum(vect_xyDataset.size() - 1);
	}

	/**
	 * pos must index an existing dataset, and the cast holds for collections made by
	 * createDataSet. The series is shared, so points added to it later show at the next
	 * createChart.
	 */
	public void addSeries(XYSeries series, int pos)
	{
		((XYSeriesCollection) vect_xyDataset.elementAt(pos)).addSeries(series);
	}

	public synchronized String getXAxisName()
	{
		return XAxisName;
	}

	public synchronized void setXAxisName(String axisName)
	{
		XAxisName = axisName;
	}

	public synchronized String getYAxisName()
	{
		return YAxisName;
	}

	public synchronized void setYAxisName(String axisName)
	{
		YAxisName = axisName;
	}

	public void clearDatas()
	{
		vect_xyDataset.clear();
		vect_title.clear();
		// The slider shrinks to 0..0, and the label keeps its last image because createChart
		// returns early when there is no data.
		jSlider_DATASET.setMaximum(0);
	}
}
