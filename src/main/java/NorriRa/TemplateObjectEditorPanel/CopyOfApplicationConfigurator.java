/*
 * Builds a Swing editor for an object graph: a tree on the west lists the nodes
 * ApplicationConfiguratorScanner finds under the static obj1, and selecting a node rebuilds the
 * center panel with one editable row per getter of that node's object whose name starts with "get"
 * and contains CreateEditionPanelFromObject.CLE. The constructor lays out the components, scans
 * the object into the tree, then starts a daemon thread that every 500 ms queues
 * refresh_panel_inside on the event thread so the rows show current values. Mouse listeners
 * suspend that thread while the pointer is over the panel and resume it when it leaves. The two
 * buttons rerun the tree scan or the panel refresh on demand.
 */
package NorriRa.TemplateObjectEditorPanel;

import NorriRa.TemplateObjectEditorPanel.Exemple.ApplicConfigTestObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * This JPanel allow to edit an object, and all its sub objects.<BR>
 * The tree on the left shows the scanned objects, selecting a node shows its editable fields in the panel in the middle.<br>
 * Exemple of use :<br>
 * <pre>
 * final testobject obj = new testobject();<br>
 * SwingUtilities.invokeLater(new Runnable() {<br>
 *	public void run(){<br>
 *	JFrame frame = new JFrame();<br>
 *				al = new CopyOfApplicationConfigurator(obj);<br>
 *				frame.setContentPane(al);<br>
 *				frame.setVisible(true);<br>
 *				frame.setPreferredSize(new Dimension(640, 640));<br>
 *				frame.validate();<br>
 *	};<br>
 *	});<br>
 * </pre>
 */
public class CopyOfApplicationConfigurator extends JPanel {
	/**
	 * Root object scanned by refresh_dtm_tree; being static, it is shared by every instance, so
	 * the last constructor called decides what every instance's tree refresh scans.
	 */
	public static Object obj1=null;
	
	public Component THIS =this;
	
	private static final long serialVersionUID = 1L;
	/**
	 * Root of the tree; refresh_dtm_tree empties and refills it on each scan and keeps this same
	 * node as the new model's root.
	 */
	private DefaultMutableTreeNode dtm=new DefaultMutableTreeNode("Main");
	private TreeModel tmodel=new DefaultTreeModel(dtm);
	
	private JPanel jPanel_MIDDLE = null;
	private JScrollPane jScrollPane_TREE = null;
	private JTree jTree = null;
	private Thread Thread_refresh_panel=null;
	private Thread Thread_tree=null;
	private JButton jButton_REFRESH_TREE = null;
	
	/**
	 * Node picked in the tree, or null when nothing is selected; refresh_panel_inside reads it,
	 * and null makes that refresh do nothing.
	 */
	private NodeScan nodeSelected;
	private JButton jButton_REFRESH_PANEL = null;
	/**
	 * This method initializes jPanel_MIDDLE
	 * @throws Exception 
	 */
	private JPanel getJPanel_MIDDLE() throws Exception {
		if (jPanel_MIDDLE == null) {
			// Starts as an editor built from this component itself, titled with the placeholder
			// text, until a tree selection replaces its rows.
			jPanel_MIDDLE = CreateEditionPanelFromObject.Create_PanelEditor_For_Object("No Objects assigned",this);
			jPanel_MIDDLE.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseExited(MouseEvent e) {
					Component son=(Component) e.getSource();
					// The point is moved into the parent's coordinates so it can be compared with
					// getBounds, which is also in parent coordinates.
					Point mouse = SwingUtilities.convertPoint(son, e.getPoint(), son.getParent());
					// With the panel at parent x=150, an exit through the left edge (local x=-1)
					// gives 149-5=144, outside, so the thread resumes; an exit through the right
					// edge (local x=width) gives 145+width, still inside, so it stays suspended.
					mouse.x -=5;
					Rectangle bounds = CopyOfApplicationConfigurator.this.jPanel_MIDDLE.getBounds();
					if (bounds.contains(mouse)){
						System.err.println("Tjrs inside le panel "+mouse);
						System.err.println("R = "+bounds);
						return;
					}
					CopyOfApplicationConfigurator.this.Thread_refresh_panel.resume();
					System.err.println("Resume Thread refresh");
				};
				
				@Override
				public void mouseEntered(MouseEvent e) {
					// Stops the periodic refresh while the pointer is over the rows, because each
					// refresh removes and re-adds every row component.
					CopyOfApplicationConfigurator.this.Thread_refresh_panel.suspend();
					System.err.println("Suspend Thread refresh");
				};
			});
		}
		return jPanel_MIDDLE;
	}

	/**
	 * This method initializes jScrollPane_TREE
	 * 
	 */
	private JScrollPane getJScrollPane_TREE() {
		if (jScrollPane_TREE == null) {
			jScrollPane_TREE = new JScrollPane();
			jScrollPane_TREE.setViewportView(getJTree());
		}
		return jScrollPane_TREE;
	}

	/**
	 * This method initializes jTree	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree() {
		if (jTree == null) {
			jTree = new JTree();
			jTree.setModel(tmodel);
			jTree.addTreeSelectionListener(new TreeSelectionListener() {
				public void valueChanged(TreeSelectionEvent e) {
					DefaultMutableTreeNode  nodeM =  (DefaultMutableTreeNode ) jTree.getLastSelectedPathComponent();
					if(nodeM==null){
						CopyOfApplicationConfigurator.this.nodeSelected=null;
						return;
					}
					// The node's user object is read as a NodeScan; only nodes with isnodescan set
					// rebuild the middle panel from node.object.
					NodeScan node = (NodeScan) nodeM.getUserObject();
					
					System.out.println("jTree valueChanged() == "+node);
					CopyOfApplicationConfigurator.this.nodeSelected=node;
					try {
						if(node.isnodescan)
							CreateEditionPanelFromObject.Refresh_PanelEditor_For_Object(node.toString(),CopyOfApplicationConfigurator.this.jPanel_MIDDLE,node.object);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			});
		}
		return jTree;
	}

	/**
	 * This method initializes jButton_REFRESH_TREE	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton_REFRESH_TREE() {
		if (jButton_REFRESH_TREE== null) {
			jButton_REFRESH_TREE = new JButton("Refresh tree");
			jButton_REFRESH_TREE.setText("Refresh tree");
			jButton_REFRESH_TREE.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {  
					CopyOfApplicationConfigurator.this.refresh_dtm_tree();
				}
			});
		}
		return jButton_REFRESH_TREE;
	}

	/**
	 * This method initializes jButton_REFRESH_PANEL	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton_REFRESH_PANEL() {
		if (jButton_REFRESH_PANEL == null) {
			jButton_REFRESH_PANEL = new JButton();
			jButton_REFRESH_PANEL.setText("Refresh Panel");
			jButton_REFRESH_PANEL.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					refresh_panel_inside();
				}
			});
		}
		return jButton_REFRESH_PANEL;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// Demo entry point: opens a 640x640 frame editing an ApplicConfigTestObject.
		final ApplicConfigTestObject obj=new ApplicConfigTestObject();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				CopyOfApplicationConfigurator thisClass = null;
				try {
					JFrame frame = new JFrame();
					thisClass = new CopyOfApplicationConfigurator(obj);
					frame.setContentPane(thisClass);
					frame.setVisible(true);
					frame.setPreferredSize(new Dimension(640, 640));
					frame.setSize(new Dimension(640, 640));
					frame.validate();
					// changes the test object values regularly
					Thread t=new Thread(){
						private Random rand=new Random();
						public void run(){
							while (true) {
								try {
									Thread.sleep(250);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								obj.setEDI_VAR2(rand.nextFloat());
								obj.setEDI_VAR2(rand.nextFloat());
								obj.setEDI_BOOL2(rand.nextBoolean());
								obj.setEDI_BOOL1(rand.nextBoolean());
								obj.subtestobj.setEDI_float_sub1_1(rand.nextFloat());
								obj.subtestobj.subsubtestobject_1.setEDI_float_sub2_3(rand.nextFloat());
								obj.subtestobj.subsubtestobject_1.setEDI_float_sub2_2(rand.nextFloat());
								obj.subtestobj.subsubtestobject_2.setEDI_float_sub2_2(rand.nextFloat());
							}
						}
					};
					t.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Builds the panel for the given object and starts the refresh thread
	 * @throws Exception 
	 */
	public CopyOfApplicationConfigurator(Object obj) throws Exception {
		THIS=this;
		// Must come before refresh_dtm_tree, which uses the jTree that initialize creates.
		initialize();
		// Set before the first scan, because refresh_dtm_tree reads this field.
		obj1=obj;
		refresh_dtm_tree();
		// Every 500 ms this thread has the editor rows read again on the event thread, so values
		// the program changes show up. The mouse listeners added in initialize suspend and resume
		// it, so it must be assigned before those listeners get an event. It is a daemon, so it does
		// not keep the JVM alive once the windows are gone.
		Thread_refresh_panel= new Thread(){
			public void run(){
				while (true) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							refresh_panel_inside();
						}
					});
				}
			}
		};
		this.Thread_refresh_panel.setDaemon(true);
		this.Thread_refresh_panel.start();
	}
		
	/**
	 * Called both on the event thread by the refresh thread and by the Refresh Panel button; it
	 * rebuilds the center rows from the selected node's object, so they show that object's current
	 * getter values.
	 */
	private void refresh_panel_inside(){
		if(nodeSelected==null)
			return;
		NodeScan node=nodeSelected;
		Point point = MouseInfo.getPointerInfo().getLocation();
		Rectangle bounds = getBounds();
		if (!bounds.contains(point)){
			System.err.println("Will not refresh cause mouse not iniside General Panel");
		}
		System.out.println("Refresh panel inside == "+node);
		try {
			// Refresh_PanelEditor_For_Object replaces all the panel's children with a freshly
			// built set, and a failure is only printed, leaving the previous rows.
			if(node.isnodescan)
				CreateEditionPanelFromObject.Refresh_PanelEditor_For_Object(node.toString(),CopyOfApplicationConfigurator.this.jPanel_MIDDLE,node.object);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		jPanel_MIDDLE.validate();
		jPanel_MIDDLE.repaint();
	}
	private void refresh_dtm_tree(){
		jTree.getSelectionPath();
		// Clearing the old children first stops a rescan from stacking a second copy of the nodes
		// under the root.
		dtm.removeAllChildren();
		try {
			// Scan exceptions are only printed, so on failure the tree keeps whatever nodes were
			// added before the error.
			ApplicationConfiguratorScanner.ScanArboClasses(0, obj1, dtm);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// A new model over the same root makes the JTree reload the rebuilt structure.
		tmodel=new DefaultTreeModel(dtm);
		jTree.setModel(tmodel);
		expandAll();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() throws Exception {
        this.setSize(300, 200);
        this.setLayout(new BorderLayout());
        this.add(getJPanel_MIDDLE(), java.awt.BorderLayout.CENTER);
        this.add(getJScrollPane_TREE(), java.awt.BorderLayout.WEST);
        this.add(getJButton_REFRESH_TREE(), java.awt.BorderLayout.NORTH);
        this.add(getJButton_REFRESH_PANEL(), java.awt.BorderLayout.SOUTH);
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				CopyOfApplicationConfigurator.this.Thread_refresh_panel.resume();
				System.err.println("Resume Thread refresh");
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				CopyOfApplicationConfigurator.this.Thread_refresh_panel.suspend();
				System.err.println("Suspend Thread refresh");
			}
		});

	}
	/**
	 * getRowCount grows as rows expand, so nested nodes are reached in the same pass; a root with
	 * children A(a1) and B(b1) goes from 1 row to 3, then 4 after A, then 5 after B, ending at row
	 * 4.
	 */
	public void expandAll() {
		int row = 0;
		while (row < jTree.getRowCount()) {
			jTree.expandRow(row);
			row++;
		}
	}
	/**
	 * scrollPathToVisible opens the ancestors of the last leaf and scrolls to it; other branches
	 * keep their state.
	 */
	public void expandAll2Last() {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) jTree
				.getModel().getRoot();
		jTree.scrollPathToVisible(new TreePath(root.getLastLeaf().getPath()));
	}
	/**
	 * Works bottom-up so collapsing a row never shifts the indices of rows still to be visited.
	 */
	public void collapseAll() {
		int row = jTree.getRowCount() - 1;
		while (row >= 0) {
			jTree.collapseRow(row);
			row--;
		}
	}

}
