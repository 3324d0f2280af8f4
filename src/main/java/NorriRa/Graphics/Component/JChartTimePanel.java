/*
 * Shows one of several time-series datasets as a date-axis line chart image in a Swing panel. A
 * slider chooses the dataset, and a combo box holds a single chart type. Collections and titles
 * live in two parallel public vectors, grown by createDataSet and filled by addSeries. Each change
 * to either control calls createChart, which rebuilds the chart, sets its date tick units and
 * paints a fixed 500 by 300 image into the centre label, so series changes show only at the next
 * call.
 */
package NorriRa.Graphics.Component;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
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
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Day;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class JChartTimePanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public Vector<TimeSeriesCollection> vect_xyDataset = new Vector<TimeSeriesCollection>();
	public Vector<String> vect_title = new Vector<String>();
	JFreeChart chart = null;
	BufferedImage image = null;
	private JLabel jLabel_GRAPH = null;
	/**
	 * This holds only index 0, so the switch in createChart has a single reachable chart type.
	 */
	private JComboBox jComboBox_LIST_TYPE_GRAPHE = null;
	public JSlider jSlider_DATASET = null;
	String XAxisName = "Temps";
	String YAxisName = "Valeurs";

	public JChartTimePanel()
	{
		super();
		initialize();
		// Nothing is stored yet, so a createChart set off here finds an empty vector and draws
		// nothing.
		jComboBox_LIST_TYPE_GRAPHE.setSelectedIndex(0);
	}

	private void initialize()
	{
		jLabel_GRAPH = new JLabel();
		jLabel_GRAPH.setText("");
		this.setSize(400, 300);
		this.setLayout(new BorderLayout());
		this.add(jLabel_GRAPH, BorderLayout.CENTER);
		this.add(getJComboBox_LIST_TYPE_GRAPHE(), BorderLayout.NORTH);
		this.add(getJSlider_DATASET(), BorderLayout.SOUTH);
	}

	public void createChart()
	{
		// elementAt(POS) would throw on an empty vector, so no chart is built before
		// createDataSet.
		if (vect_xyDataset.size() != 0)
		{
			if (jComboBox_LIST_TYPE_GRAPHE != null)
			{
				int selectedType = jComboBox_LIST_TYPE_GRAPHE.getSelectedIndex();
				int POS = 0;
				// POS stays within 0..size-1 because createDataSet sets the slider maximum to the
				// last index.
				if (jSlider_DATASET != null)
					POS = jSlider_DATASET.getValue();
				switch (selectedType)
				{
					case 0:
						// The arguments after the dataset turn the legend on, tooltips on and URLs
						// off.
						chart = ChartFactory.createTimeSeriesChart(vect_title.elementAt(POS),
						    XAxisName,
						    YAxisName,
						    vect_xyDataset.elementAt(POS),
						    true,
						    true,
						    false);
						break;
					default:
						break;
				}
				// With no selection (index -1), chart keeps its previous value; before any chart
				// exists, nothing is drawn.
				if (chart != null)
				{
					final XYPlot plot = chart.getXYPlot();
					// createTimeSeriesChart gives the chart a DateAxis as its domain axis, so the
					// cast holds. Tick units are set again on every call because each call starts
					// from a new chart.
					final DateAxis axis = (DateAxis) plot.getDomainAxis();
					// The axis picks among daily, weekly and monthly ticks, before the image is
					// drawn. Labels show the month, the day where relevant, and a two-digit year
					// after a literal apostrophe.
					TickUnits standardUnits = new TickUnits();
					standardUnits.add(new DateTickUnit(DateTickUnit.DAY, 1, new SimpleDateFormat("MMM dd ''yy")));
					standardUnits.add(new DateTickUnit(DateTickUnit.DAY, 7, new SimpleDateFormat("MMM dd ''yy")));
					standardUnits.add(new DateTickUnit(DateTickUnit.MONTH, 1, new SimpleDateFormat("MMM ''yy")));
					axis.setStandardTickUnits(standardUnits);
					image = chart.createBufferedImage(500, 300);
					jLabel_GRAPH.setIcon(new ImageIcon(image));
				}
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
		JFrame frame = new JFrame("JChartTimePanel");
		JChartTimePanel panel = new JChartTimePanel();
		frame.setContentPane(panel);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(520, 400);
		frame.setVisible(true);
		// Two datasets, so the slider picks between them; one point a day.
		TimeSeries ventes = new TimeSeries("Ventes");
		TimeSeries stock = new TimeSeries("Stock");
		panel.createDataSet("Ventes");
		panel.addSeries(ventes, 0);
		panel.createDataSet("Stock");
		panel.addSeries(stock, 1);
		Random rand = new Random();
		RegularTimePeriod day = new Day();
		// Each loop adds one day's values and redraws every 200 ms until the process exits. Stock
		// falls by 10 a day, from 1000 at i = 0 to 0 at i = 100, and sales are 0 to 99.
		for (int i = 0; true; i++)
		{
			ventes.add(day, rand.nextInt(100));
			stock.add(day, 1000 - 10 * i);
			panel.createChart();
			// Advancing the period is required, because TimeSeries rejects a second value for the
			// same day with an exception.
			day = day.next();
			Thread.sleep(200);
		}
	}

	public void createDataSet(String Title)
	{
		TimeSeriesCollection collection = new TimeSeriesCollection();
		vect_xyDataset.add(collection);
		vect_title.add(Title);
		jSlider_DATASET.setMinimum(0);
		jSlider_DATASET.setMaximum(vect_xyDataset.size() - 1);
	}

	public void addSeries(TimeSeries series, int pos)
	{
		// pos must index an existing collection, and later additions to the shared series show at
		// the next createChart.
		vect_xyDataset.elementAt(pos).addSeries(series);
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
		// The slider resets to a 0..0 range, and the shown image stays because createChart skips
		// drawing when no data remains.
		jSlider_DATASET.setMaximum(0);
	}
}
