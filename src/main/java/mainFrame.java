/*
 * Builds a Swing window that shows and edits an ant simulation held in a 300 by 300 ANT_MANAGER.
 * Two background threads loop forever. One sleeps THREAD_EVOLUTION_DELAY and then advances the
 * simulation with evolue. The other sleeps THREAD_AFFICHAGE_DELAY, repaints the off-screen buffer
 * through redraw_buffer and then repaints the panel. Left-button drags and releases on the canvas
 * turn view coordinates into map coordinates and paint with the brush picked in the two west-side
 * lists, through fill_paint and ajout_element_scene. Two sliders at the bottom rewrite the two
 * delays, which the threads read again on every pass.
 */
import NorriRa.Graphics.Component.DoubleBufferedPanel;
import NorriRa.Graphics.Manager.DrawManager_Java2D;
import NorriRa.TemplateObjectEditorPanel.CopyOfApplicationConfigurator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Random;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class mainFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JScrollPane jScrollPane = null;
	private DoubleBufferedPanel jPanel = null;
	/**
	 * Draws into the panel's off-screen image m_imgOffScr; it is created in getJPanel, so it stays
	 * null until initialize has run.
	 */
	DrawManager_Java2D drawer = null;

	private Random rand = new Random();

	private JLabel jLabel = null;
	
	private JPanel jPanel_INTROSPECTION = null;
	
	/**
	 * Its flags decide which layers redraw_buffer paints on each pass.
	 */
	DRAW_OPTIONS draw_options = new DRAW_OPTIONS();
	
	/**
	 * Same 300 by 300 size as the DoubleBufferedPanel buffer built in getJPanel, so map cells map
	 * one to one onto buffer pixels.
	 */
	ANT_MANAGER ant_manager = new ANT_MANAGER(300,300);

	private Thread thread_affichage = null;
	private Thread thread_evolution;

	/**
	 * Delays are in milliseconds, and the threads read them on every loop. A slider change
	 * therefore takes effect at the next sleep.
	 */
	protected long THREAD_EVOLUTION_DELAY = 40;
	protected long THREAD_AFFICHAGE_DELAY = 40;

	private JPanel jPanel1 = null;
	private JSlider jSlider_THREAD_EVOLUTION_TIME = null;
	private JSlider jSlider_THREAD_DRAW_TIME = null;


	/**
	 * initialize must come first: it builds jPanel and drawer, and the display thread uses both as
	 * soon as it starts.
	 */
	public mainFrame() throws Exception {
		initialize();

		thread_affichage = new Thread() {
			public void run() {
				while (true) {
					try {
						// The thread sleeps before it acts, so the first frame appears one delay
						// after start. An interrupt is only printed and the loop goes on.
						Thread.sleep(THREAD_AFFICHAGE_DELAY);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The buffer is filled first so that repaint shows the finished frame.
					redraw_buffer();
					jPanel.repaint();
				}
			}
		};
		thread_affichage.start();

		thread_evolution = new Thread() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(THREAD_EVOLUTION_DELAY);

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// This runs on its own thread while the display thread reads the same
					// manager's maps and vectors.
					ant_manager.evolue();
				}
			}
		};
		thread_evolution.start();

		// A second window holds a CopyOfApplicationConfigurator built on this frame.
		JFrame frame = new JFrame();
		
		// The configurator panel is given this frame and fills a separate 640 by 640 window.
		jPanel_INTROSPECTION = new CopyOfApplicationConfigurator(this);

		frame.setContentPane(jPanel_INTROSPECTION);
		frame.setVisible(true);
		frame.setPreferredSize(new Dimension(640, 640));
		frame.setSize(new Dimension(640, 640));
		frame.validate();

		
	}


	private void initialize() throws Exception {
		this.setSize(800, 600);
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
	}


	/**
	 * Lazy getter that places the canvas in the center, the label north, the sliders south and the
	 * brush lists west.
	 */
	private JPanel getJContentPane() throws Exception {
		if (jContentPane == null) {
			jLabel = new JLabel();
			jLabel.setText("JLabel");
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
			jContentPane.add(jLabel, BorderLayout.NORTH);
			jContentPane.add(getJPanel1(), BorderLayout.SOUTH);
			jContentPane.add(getJPanel_pinceaux_tools(), BorderLayout.WEST);
		}
		return jContentPane;
	}


	private JScrollPane getJScrollPane() throws Exception {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel());

		}
		return jScrollPane;
	}

	private DoubleBufferedPanel getJPanel() throws Exception {
		if (jPanel == null) {
			// Buffer of 300 by 300 at zoom 1.0.
			jPanel = new DoubleBufferedPanel(300, 300, 1.0);
			drawer = new DrawManager_Java2D(jPanel.m_imgOffScr.createGraphics(),
					jPanel.m_imgOffScr);

			jPanel.addMouseMotionListener(new MouseMotionAdapter() {
				public void mouseDragged(MouseEvent e) {
					// A left drag paints at the map point under the cursor only while the panel's
					// MB_LEFT_CLICKED flag is 1. A middle drag scrolls the view instead.
					if (jPanel.MB_LEFT_CLICKED == 1) {
						Point cible = jPanel.convertViewXYtoRealXY(e.getX(),
								e.getY());						
						fill_paint(cible);
					}
					if (jPanel.MB_MIDDLE_CLICKED == 1) {
						int x = e.getX();
						int y = e.getY();
						jPanel.scrollMouse(x, y);
					}
				}
			});

			jPanel.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					if (e.getButton() == MouseEvent.BUTTON1) {
						// After the panel is told of the release, the release point is painted
						// once more, so a plain click with no drag still places one brush stroke.
						jPanel.Leftmouseunclick(e.getX(), e.getY());

						Point cible = jPanel.convertViewXYtoRealXY(e.getX(),
								e.getY());
						fill_paint(cible);
					}

					if (e.getButton() == MouseEvent.BUTTON2) {
						jPanel.Middlemouseunclick(e.getX(), e.getY());
					}

					if (e.getButton() == MouseEvent.BUTTON3) {
						jPanel.Rightmouseunclick(e.getX(), e.getY());
					}
				}

				public void mousePressed(MouseEvent e) {

					if (e.getButton() == MouseEvent.BUTTON1) {
						jPanel.Leftmouseclick(e.getX(), e.getY());
					}

					if (e.getButton() == MouseEvent.BUTTON2) {
						jPanel.Middlemouseclick(e.getX(), e.getY());
					}

					if (e.getButton() == MouseEvent.BUTTON3) {
						jPanel.Rightmouseclick(e.getX(), e.getY());
					}
				}
			});
			jPanel.addMouseWheelListener(new MouseWheelListener(){

				public void mouseWheelMoved(MouseWheelEvent e) {
					// zoom around the mouse position
					int x = e.getX();
					int y = e.getY();
					// The wheel rotation is negated, so rolling away from the user (negative
					// rotation) zooms in. Each notch changes zoom by 10%: at zoom 2.0 with v = 1
					// the new zoom is 2.2.
					int v = -e.getWheelRotation();
					
					// p2 is the map point under the cursor before the zoom and p the point after
					// it. Shifting the translation by their difference keeps the same map point
					// under the cursor, so the zoom centres on the mouse.
					Point p2 =  jPanel.convertViewXYtoRealXY(x, y);
					double z = jPanel.getZOOM_X();
					z += z*0.1 * (v);
					jPanel.setZOOM(z);
					Point p =  jPanel.convertViewXYtoRealXY(x, y);
                    
                    double dx = p2.x - p.x;
                    double dy = p2.y - p.y;
                    jPanel.scroll_notrelative(jPanel.getTransX()-dx, jPanel.getTransY()-dy); 
				}				
			});
		}
		return jPanel;
	}

	/**
	 * Size 1 paints one cell. Other sizes paint a square from -size/2 up to size/2 - 1 on each
	 * axis. For example, size 4 at (10,10) covers x and y from 8 to 11, which is 16 cells, and
	 * size 2 covers 9 to 10.
	 */
	protected void fill_paint(Point cible) {
		int x = (int) cible.getX();
		int y = (int) cible.getY();

		if (painter_selected_size != 1) {
			for (int sx = -painter_selected_size / 2; sx < painter_selected_size / 2; sx++) {
				for (int sy = -painter_selected_size / 2; sy < painter_selected_size / 2; sy++) {
					ajout_element_scene(painter_selected_type, x + sx, y + sy);
				}
			}
		} else {
			ajout_element_scene(painter_selected_type, x, y);
		}
	}


	/**
	 * The codes follow the order of painter_type. Any other value, such as -1 when no type is
	 * selected, adds nothing.
	 */
	void ajout_element_scene(int painter_selected_type, int x, int y) {
		switch (painter_selected_type) {
	
		case 0:
			ant_manager.add_fourmi(x, y);
			break;
		case 1:
			ant_manager.add_nourriture(x, y);
			break;
		case 2:
			ant_manager.add_ferom_food(x, y);
			break;
		case 3:
			ant_manager.add_ferom_nest(x, y);
			break;
		case 4:
			ant_manager.remove_ferom_food(x, y);
			break;
		case 5:
			ant_manager.remove_ferom_nest(x, y);
			break;
		}
	}


	/**
	 * Layers are painted back to front: background, Langton map, nest pheromone, food pheromone,
	 * nests, food, then ants. Each later layer covers the earlier ones.
	 */
	public void redraw_buffer() {
		// effacement du fond
		drawer.setColor(new Color(0, 32, 0));
		drawer.fillRect(0, 0, jPanel.BUFF_WIDTH, jPanel.BUFF_HEIGHT);

		if (draw_options.getEDI_DSP_LANGTON_MAP()) {
			// Langton cells get a faint white of alpha 16, so they tint the background rather than
			// hide it.
			drawer.setColor(new Color(255, 255, 255, 16));
			for (int x = 0; x < ANT_MANAGER.getWidth(); x++) {
				for (int y = 0; y < ANT_MANAGER.getHeigth(); y++) {
					if (ANT_MANAGER.MAP_LANGTON[x][y]) {
						drawer.drawPixel(x, y);
					}
				}
			}
		}

		if (draw_options.getEDI_DSP_FERO_NEST()) {
			for (int x = 0; x < ANT_MANAGER.getWidth(); x++) {
				for (int y = 0; y < ANT_MANAGER.getHeigth(); y++) {

					// The pheromone level is truncated to an int and capped at 127 for use as
					// alpha. Levels under 5 are skipped, so 300.7 draws at 127 and 4.9 becomes 4
					// and is not drawn.
					int alpha = (int) ANT_MANAGER.MAP_NESTS[x][y];
					if (alpha > 127)
						alpha = 127;
					if (alpha >= 5) {
						drawer.setColor(new Color(0, 255, 0, alpha));
						drawer.drawPixel(x, y);
					}
				}
			}
		}

		if (draw_options.getEDI_DSP_FERO_FOOD()) {
			for (int x = 0; x < ANT_MANAGER.getWidth(); x++) {
				for (int y = 0; y < ANT_MANAGER.getHeigth(); y++) {

					int alpha = (int) ANT_MANAGER.MAP_FOOD[x][y];
					if (alpha > 127)
						alpha = 127;
					if (alpha >= 5) {
						drawer.setColor(new Color(0, 0, 255, alpha));
						drawer.drawPixel(x, y);
					}
				}
			}
		}

		// dessin de elements
		if (draw_options.getEDI_DSP_NESTS()) {
			drawer.setColor(new Color(255, 255, 0));
			for (int i = 0; i < ant_manager.nids.size(); i++) {
				NID f = ant_manager.nids.elementAt(i);
				drawer.drawPixel((float) f.getEDI_X(), (float) f.getEDI_Y());
			}
		}

		// dessin de elements
		if (draw_options.getEDI_DSP_FOOD()) {
			drawer.setColor(new Color(0, 80, 200));
			for (int i = 0; i < ant_manager.nourritures.size(); i++) {
				NOURRITURE f = ant_manager.nourritures.elementAt(i);
				// Each food item's alpha comes from its amount, which must lie in 0..255 because
				// Color rejects other alpha values with IllegalArgumentException.
				drawer.setColor(new Color(0, 80, 200, f.getEDI_Amount()));
				drawer.drawPixel((float) f.getEDI_X(), (float) f.getEDI_Y());
			}
		}

		if (draw_options.getEDI_DSP_ANT()) {
			for (int i = 0; i < ant_manager.fourmis.size(); i++) {
				FOURMI f = ant_manager.fourmis.elementAt(i);
				// An ant in any state other than these three is drawn in whatever colour was set
				// last.
				if (f.getEDI_STATE() == STATE.IDLE)
					drawer.setColor(new Color(180, 0, 0));
				if (f.getEDI_STATE() == STATE.SEARCHFOOD)
					drawer.setColor(new Color(180, 127, 0));
				if (f.getEDI_STATE() == STATE.RETURNFOOD)
					drawer.setColor(new Color(0, 255, 255));
				drawer.drawPixel((float) f.getEDI_X(), (float) f.getEDI_Y());
			}
		}
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		// The two sliders sit in grid columns 2 and 3 with equal horizontal weight.
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints1.gridx = 3;
			gridBagConstraints1.weightx = 1.0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJSlider_THREAD_EVOLUTION_TIME(), gridBagConstraints);
			jPanel1.add(getJSlider_THREAD_DRAW_TIME(), gridBagConstraints1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jSlider_THREAD_EVOLUTION_TIME	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSlider_THREAD_EVOLUTION_TIME() {
		if (jSlider_THREAD_EVOLUTION_TIME == null) {
			jSlider_THREAD_EVOLUTION_TIME = new JSlider();
			jSlider_THREAD_EVOLUTION_TIME.setMaximum(10000);
			// The cast applies to the delay before the multiply: 40 * 100 gives a slider value of
			// 4000, out of a maximum of 10000, which stands for 100 ms.
			jSlider_THREAD_EVOLUTION_TIME.setValue((int) THREAD_EVOLUTION_DELAY*100);
			jSlider_THREAD_EVOLUTION_TIME.addChangeListener(new ChangeListener(){

				public void stateChanged(ChangeEvent e) {
					int value = jSlider_THREAD_EVOLUTION_TIME.getValue();
					// The slider value is divided by 100 and truncated, so 4050 gives 40 ms and
					// any value under 100 gives a sleep of 0.
					THREAD_EVOLUTION_DELAY = (long) (value/100f);
					System.err.println("Evolution Set to ="+THREAD_EVOLUTION_DELAY);
					
				}
				
			});
		}
		return jSlider_THREAD_EVOLUTION_TIME;
	}

	/**
	 * This method initializes jSlider_THREAD_DRAW_TIME	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSlider_THREAD_DRAW_TIME() {
		if (jSlider_THREAD_DRAW_TIME == null) {
			jSlider_THREAD_DRAW_TIME = new JSlider();
			jSlider_THREAD_DRAW_TIME.setMaximum(10000);
			jSlider_THREAD_DRAW_TIME.setValue((int) THREAD_AFFICHAGE_DELAY*100);
			jSlider_THREAD_DRAW_TIME.addChangeListener(new ChangeListener(){

				public void stateChanged(ChangeEvent e) {
					int value = jSlider_THREAD_DRAW_TIME.getValue();
					THREAD_AFFICHAGE_DELAY = (long) (value/100f);
					System.err.println("Affichage Set to ="+THREAD_AFFICHAGE_DELAY);
					
				}
				
			});
		}
		return jSlider_THREAD_DRAW_TIME;
	}




	/**
	 * This method initializes jList_PINCEAU_TYPE	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList_PINCEAU_TYPE() {
		if (jList_PINCEAU_TYPE == null) {
			// painter_type and the list models are declared further down, but field initializers
			// run before the constructor body, so they are already set here.
			listmodel_pinceau_type.clear();
			
			for (int i = 0; i < painter_type.length; i++) {
				listmodel_pinceau_type.add(i,painter_type[i]);
			}
			jList_PINCEAU_TYPE = new JList(listmodel_pinceau_type);
			jList_PINCEAU_TYPE.addListSelectionListener(new ListSelectionListener(){

				public void valueChanged(ListSelectionEvent e) {
					int index = jList_PINCEAU_TYPE.getSelectedIndex();
					// The index is -1 when the selection is cleared, and ajout_element_scene then
					// ignores it.
					painter_selected_type = index;
				}
				
			});
			// Preselecting the current type fires the listener above, which writes back the same
			// index.
			jList_PINCEAU_TYPE.setSelectedIndex(painter_selected_type);
			}
		return jList_PINCEAU_TYPE;
	}
	/**
	 * This method initializes jList_PINCEAU_SIZE	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList_PINCEAU_SIZE() {
		if (jList_PINCEAU_SIZE == null) {
			listmodel_pinceau_size.clear();
			for (int i = 0; i < painter_size.length; i++) {
				listmodel_pinceau_size.add(i,painter_size[i]);
			}
			jList_PINCEAU_SIZE = new JList(listmodel_pinceau_size);
			jList_PINCEAU_SIZE.addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e) {
					// The selected entry is a numeric string from painter_size and is parsed into
					// the brush size; with none selected (a ctrl-click) the size stays.
					if(jList_PINCEAU_SIZE.getSelectedValue()==null)
						return;
					// painter_size holds only digit strings, so the parse succeeds for every
					// entry.
					int value = new Integer(""+jList_PINCEAU_SIZE.getSelectedValue());
					painter_selected_size = value;
				}			
			});
			// Selects "1", which matches the initial painter_selected_size of 1.
			jList_PINCEAU_SIZE.setSelectedIndex(0);
		}
		return jList_PINCEAU_SIZE;
	}
	private JPanel jPanel_pinceaux_tools = null;

	/**
	 * Positions 0 to 5 are the codes that ajout_element_scene switches on.
	 */
	String[] painter_type = {"++FOURMIS","++NOURRITURE","++FERO FOOD","++FERO NEST","--FERO FOOD","--FERO NEST"};
	/**
	 * Size 1 must stay special-cased in fill_paint: 1/2 is 0, so the square loop would run from 0
	 * to below 0 and paint nothing.
	 */
	String[] painter_size = {"1","2","4","8"};

	protected int painter_selected_type = 0;
	protected int painter_selected_size = 1;

	private JList jList_PINCEAU_TYPE = null;

	DefaultListModel listmodel_pinceau_type = new DefaultListModel();
	
	private JList jList_PINCEAU_SIZE = null; 

	private DefaultListModel listmodel_pinceau_size = new DefaultListModel() ;
	
	/**
	 * This method initializes jPanel_pinceaux_tools	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_pinceaux_tools() {
		// Both brush lists fill their cells and share the panel's space with equal weights.
		if (jPanel_pinceaux_tools == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.weightx = 1.0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.weightx = 1.0;
			jPanel_pinceaux_tools = new JPanel();
			jPanel_pinceaux_tools.setLayout(new GridBagLayout());
			jPanel_pinceaux_tools.add(getJList_PINCEAU_TYPE(), gridBagConstraints2);
			jPanel_pinceaux_tools.add(getJList_PINCEAU_SIZE(), gridBagConstraints3);
		}
		return jPanel_pinceaux_tools;
	}

}
