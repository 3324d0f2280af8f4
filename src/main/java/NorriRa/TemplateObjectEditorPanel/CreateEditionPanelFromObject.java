package NorriRa.TemplateObjectEditorPanel;

import NorriRa.Layout.WaxLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class CreateEditionPanelFromObject {
	/**
	 * Only getters whose name contains this key become rows.
	 */
	public static String CLE="EDI";
	private static Random rand=new Random();
	public CreateEditionPanelFromObject() {
	}
	/**
	 * Cree un panel qui contient une ligne editable pour chaque getter de l'objet dont le nom contient CLE
	 * @param PanelTitle titre du panel
	 * @param obj1 l'objet 
	 * @return le panel contenant tous les elements
	 */
	@SuppressWarnings("serial")
	public static  JPanel Create_PanelEditor_For_Object(String PanelTitle, Object obj1) throws Exception{
		Class cls=obj1.getClass();
		// Includes non-public and inherited methods. An overridden getter appears once per
		// declaring class, and a covariant one once more as a bridge; only the one getMethod finds
		// gives a row.
		final Method[] mets=getAllDeclaredMethod(cls);
		JPanel panObj=new JPanel(){
 			BufferedImage image;

 			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				if (image == null) {
					// Loaded on first paint. If the resource is not found, loading is tried again
					// on every paint.
					setBackImage("NorriRa/TemplateObjectEditorPanel/FondPanel.png");
				}
 			
				g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
			}
			
 			 protected void setBackImage(String string) {				
 				ClassLoader cldr = this.getClass().getClassLoader();
									
				URL imageURL = cldr.getResource(string);
				if (imageURL != null) {
					ImageIcon icon = new ImageIcon(imageURL);
 					int w = icon.getIconWidth();
					int h = icon.getIconHeight();
					System.err.println("Loading : " + string);
				
 					image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
					Graphics2D imageGraphics = image.createGraphics();
					imageGraphics.drawImage(icon.getImage(), 0, 0, null);
 				} else {
					System.err.println("Cannot found " + string);
				}
 			}

		};

		BoxLayout bl = new BoxLayout(panObj, BoxLayout.Y_AXIS);
		panObj.setLayout(bl);
		int cpt=0;
		for (int i = 0; i < mets.length; i++) {
			// CLE may appear anywhere in the name, "get" only as its prefix.
			if((!mets[i].getName().contains(CLE))||(!mets[i].getName().startsWith("get"))
					||(!mets[i].equals(cls.getMethod(mets[i].getName()))))
				continue;
			cpt++;
			Class return_type=mets[i].getReturnType();
			// The getter must be public and have a public setter "set" plus the name after "get",
			// taking the return type. Otherwise getMethod throws and the whole panel fails.
			// Example: getEDI_VAR2 pairs with setEDI_VAR2.
			Method set=cls.getMethod("set"+mets[i].getName().substring(3),return_type);
			
			Object o=lancerMethode(obj1, null, mets[i].getName());
			String v=""+o;
			String left="";
			JComponent jtf=null;
			//boolean
			if(return_type.getName().contains("boolean")||return_type.getName().contains("Boolean")){
				// substring(7) drops "getEDI_", so getEDI_BOOL1 shows as "BOOL1".
				jtf=new JCheckBox(mets[i].getName().substring(7));
				((JCheckBox)jtf).setSelected((Boolean) o);
			}
			else{ if (mets[i].getName().contains("SLIDER")) {
				// The name must read SLIDER_min_max_divider_label, or a substring call throws.
				// Example: getEDI_SLIDER_m10_100_10_Gain gives min -10, max 100, divider 10 and
				// label "Gain".
				String m = mets[i].getName();
				m = m.substring(m.indexOf("SLIDER_") + "SLIDER_".length());
				String smin = m.substring(0, m.indexOf("_"));
				m = m.substring(m.indexOf("_") + 1);
				String smax = m.substring(0, m.indexOf("_"));
				m = m.substring(m.indexOf("_") + 1);
				String divider1 = m.substring(0, m.indexOf("_"));
				m = m.substring(m.indexOf("_") + 1);
				left = m;
				// un 'm' dans le nom code le signe moins
				divider1 = divider1.replaceAll("m", "-");
				smin = smin.replaceAll("m", "-");
				smax = smax.replaceAll("m", "-");
				int divider = new Integer(divider1);
				int min = new Integer(smin);
				int max = new Integer(smax);
				jtf = new JWSlider(min, max, divider);
				Float vv = new Float(v);
				((JWSlider)jtf).setValue((int)(vv * divider));
			} else {
				jtf = new JTextField(v);
			} }
			Listen list=new Listen(return_type, jtf, set,mets[i],obj1);
			// Text fields notify only on Enter; sliders notify on every change.
			if(jtf instanceof JCheckBox){
				((JCheckBox)jtf).addActionListener(list);
			}
			else if(jtf instanceof JTextField)
				((JTextField)jtf).addActionListener(list);
			else if(jtf instanceof JSlider)
				((JSlider)jtf).addChangeListener(list);
				
			
			// ajout de la ligne dans le panel
			JPanel panel_ligne=new JPanel();
			panel_ligne.setBackground(new Color(rand.nextInt(255), rand.nextInt(255), 255));
			WaxLayout bl2 = new WaxLayout(1,0,30,20,10);
			panel_ligne.setLayout(bl2);
			if(!mets[i].getName().contains("SLIDER"))
				panel_ligne.add(new JLabel(mets[i].getName().substring(7)),null);
			else 
				panel_ligne.add(new JLabel(left), null);

			jtf.setBackground(new Color(255, 255, 0, 127));
			jtf.setOpaque(false);
			panel_ligne.add(jtf,null);
			panel_ligne.setOpaque(false);
			panObj.add(panel_ligne,null);
		}
		if(PanelTitle!=null)
			panObj.setBorder(BorderFactory.createTitledBorder(null, PanelTitle, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		else
			panObj.setBorder(BorderFactory.createTitledBorder(null, "Viewer/Editeur "+obj1.getClass().getSimpleName(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		panObj.setName(PanelTitle);
		panObj.revalidate();
		panObj.doLayout();
		panObj.revalidate();
		return panObj;
	}
	/**
	 * Execute une methode a partir de son nom et de ses parametres
	 * @param o
	 * @param args
	 * @param nomMethode
	 * @return L'objet retourne par la methode ou null si pas de retour
	 * @throws Exception
	 */
	static Object lancerMethode(Object o, Object[] args, String nomMethode) throws Exception {
		// Parameter types are the arguments' exact runtime classes, so methods declared with
		// primitive or supertype parameters are not found. Null args means a no-arg method.
		Class[] paramTypes =null;
		if (args!=null){
			paramTypes=new Class[args.length];
			for (int i = 0; i < args.length; i++) {
				paramTypes[i]=args[i].getClass();
			}
		}
		Method m = o.getClass().getMethod(nomMethode, paramTypes);
		return(m.invoke(o, args));
	}
	public static void Refresh_PanelEditor_For_Object(String PanelTitle,JPanel panObj,Object obj1) throws Exception{
		JPanel jpnew=Create_PanelEditor_For_Object(PanelTitle,obj1);
		// Rows are moved from a snapshot array, because adding a component to panObj removes it
		// from jpnew.
		Component[] cps=jpnew.getComponents();
		// With no rows, a placeholder label is shown and the border is left unchanged.
		if(cps.length==0){
			panObj.removeAll();
			JLabel lbl=new JLabel("Nothing Inside");
			lbl.setText("Nothing inside");
			panObj.add(lbl);
			panObj.revalidate();
			return;
		}
		panObj.removeAll();
		for (int i = 0; i < cps.length; i++) {
			Component c=cps[i];
			panObj.add(c);
		}
		if(PanelTitle!=null)
			panObj.setBorder(BorderFactory.createTitledBorder(null, PanelTitle, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
        panObj.revalidate();
		jpnew=null;
	}
	/**
	 * Recupere toutes les methodes aussi bien dans les classes parente que celles declare
	 * @param cls
	 * @return
	 */
	static Method[] getAllDeclaredMethod(Class cls){
		Method[] mets=cls.getDeclaredMethods();
		Class clsparent=cls.getSuperclass();
		Method[] fils=null;
		if (clsparent!=null)
			fils=getAllDeclaredMethod(clsparent);
		int v=0;
		if(fils!=null)
			v=fils.length;
		// The class's own methods come first, followed by those of each superclass up to Object.
		Method[] ret=new Method[mets.length+v];
		v=mets.length;
		for (int i = 0; i < mets.length; i++) {
			ret[i]=mets[i];
		}
		if(fils!=null){
			for (int i = 0; i < fils.length; i++) {
				ret[i+v]=fils[i];
			}
			return ret;
		}
		return ret;
	}
}
