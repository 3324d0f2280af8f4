/*
 * Builds a small test frame that stacks three JxPanel sections vertically and marks them
 * collapsable. Each gets a light grey title background, an icon and a background picture from the
 * class path, and holds a button, a check box or a text field. Every component is created lazily
 * by a getter that caches it in a field, so the constructor's initialize call builds the whole
 * tree through getJContentPane. main creates and shows the frame on the event dispatch thread.
 */
package NorriRa.Graphics.Component;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import se.diod.swing.JxPanel;

public class JXPanelTest extends JFrame
{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	private JxPanel jPanel1 = null;

	private JxPanel jPanel2 = null;

	private JxPanel jPanel3 = null;

	private JButton jButton = null;

	private JCheckBox jCheckBox = null;

	private JTextField jTextField = null;

	private JPanel jPanel = null;

	private JPanel getJPanel1()
	{
		if (jPanel1 == null)
		{
			// Any throwable in this block is swallowed. The field is assigned first, so a failure
			// in a later step still returns the panel, with the remaining setup skipped.
			try
			{
				jPanel1 = new JxPanel("Panel 1");
				jPanel1.setTitleBackground(Color.lightGray);
				// Only the first section is given a shadow.
				jPanel1.addShadow();
				jPanel1.setCollapsable(true);
				// Both images are looked up as class-path resources by absolute path.
				jPanel1.setIcon(new ImageIcon(getClass().getResource("/NorriRa/jDesktop/PenguinIconMini.gif")));
				jPanel1.setBackgroundPicture(new ImageIcon(getClass().getResource("/NorriRa/jDesktop/Back.gif")));
				jPanel1.setLayout(new GridBagLayout());
				jPanel1.add(getJButton(), new GridBagConstraints());
			}
			catch (java.lang.Throwable e)
			{
			}
		}
		return jPanel1;
	}

	private JxPanel getJPanel2()
	{
		if (jPanel2 == null)
		{
			try
			{
				// A GridLayout with one row and zero columns puts every added component side by
				// side in that single row.
				GridLayout gridLayout = new GridLayout();
				gridLayout.setRows(1);
				jPanel2 = new JxPanel("Panel 2");
				jPanel2.setLayout(gridLayout);
				jPanel2.setTitleBackground(Color.lightGray);
				jPanel2.setCollapsable(true);
				jPanel2.setIcon(new ImageIcon(getClass().getResource("/NorriRa/jDesktop/PenguinIconMini.gif")));
				jPanel2.setBackgroundPicture(new ImageIcon(getClass().getResource("/NorriRa/jDesktop/Back.gif")));
				jPanel2.add(getJCheckBox(), null);
			}
			catch (java.lang.Throwable e)
			{
			}
		}
		return jPanel2;
	}

	private JxPanel getJPanel3()
	{
		if (jPanel3 == null)
		{
			try
			{
				GridLayout gridLayout = new GridLayout();
				gridLayout.setRows(1);
				jPanel3 = new JxPanel("Panel 3");
				jPanel3.setLayout(gridLayout);
				jPanel3.setTitleBackground(Color.lightGray);
				jPanel3.setCollapsable(true);
				jPanel3.setIcon(new ImageIcon(getClass().getResource("/NorriRa/jDesktop/PenguinIconMini.gif")));
				jPanel3.setBackgroundPicture(new ImageIcon(getClass().getResource("/NorriRa/jDesktop/Back.gif")));
				jPanel3.add(getJTextField(), null);
			}
			catch (java.lang.Throwable e)
			{
			}
		}
		return jPanel3;
	}

	/**
	 * This returns the same cached button on each call. A Swing component lives in one container
	 * at a time, so adding it to a second panel takes it out of the first.
	 */
	private JButton getJButton()
	{
		if (jButton == null)
		{
			try
			{
				jButton = new JButton();
				jButton.setText("Hello");
			}
			catch (java.lang.Throwable e)
			{
			}
		}
		return jButton;
	}

	private JCheckBox getJCheckBox()
	{
		if (jCheckBox == null)
		{
			try
			{
				jCheckBox = new JCheckBox();
			}
			catch (java.lang.Throwable e)
			{
			}
		}
		return jCheckBox;
	}

	private JTextField getJTextField()
	{
		if (jTextField == null)
		{
			try
			{
				jTextField = new JTextField();
			}
			catch (java.lang.Throwable e)
			{
			}
		}
		return jTextField;
	}

	private JPanel getJPanel()
	{
		if (jPanel == null)
		{
			try
			{
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
				gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
				jPanel = new JPanel();
				jPanel.setLayout(new GridBagLayout());
				jPanel.add(getJButton(), gridBagConstraints);
			}
			catch (java.lang.Throwable e)
			{
			}
		}
		return jPanel;
	}

	public static void main(String[] args)
	{
		// Frame creation is posted to the event dispatch thread rather than run on the main
		// thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				JXPanelTest thisClass = new JXPanelTest();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
	}

	public JXPanelTest()
	{
		super();
		initialize();
	}

	private void initialize()
	{
		this.setSize(300, 200);
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			// BoxLayout needs the container it lays out; the nested getter call returns the field
			// assigned just above instead of recursing further.
			jContentPane.setLayout(new BoxLayout(getJContentPane(), BoxLayout.Y_AXIS));
			// Sections are added top to bottom in this order.
			jContentPane.add(getJPanel1(), null);
			jContentPane.add(getJPanel2(), null);
			jContentPane.add(getJPanel3(), null);
		}
		return jContentPane;
	}

}
