/*
 * Connects one editor row to its object. actionPerformed serves text fields and check boxes, and
 * stateChanged serves a JWSlider. Both turn the component's state into text and pass it to apply.
 * apply converts the text with toType to the getter's return type and invokes the setter. For a
 * text field it then rewrites the text from the getter.
 */
package NorriRa.TemplateObjectEditorPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to one editor row: turns the component's value into the getter's return type and hands
 * it to the setter of the edited object.
 */
public class Listen implements ActionListener, ChangeListener {
	Class return_type;
	JComponent jtf;
	Method set;
	Method get;
	Object obj1;

	public Listen(Class return_type, JComponent jtf, Method set, Method get, Object obj1) {
		this.return_type=return_type;
		this.jtf=jtf;
		this.set=set;
		this.get=get;
		this.obj1=obj1;
	}

	public void actionPerformed(ActionEvent e) {
		if(jtf instanceof JCheckBox)
			apply(""+((JCheckBox)jtf).isSelected());
		else
			apply(((JTextField)jtf).getText());
	}

	public void stateChanged(ChangeEvent e) {
		JWSlider slider=(JWSlider)jtf;
		// The slider's value is divided by its divider; EditorTest expects a value of 55 to reach
		// the Gain setter as 5.5.
		apply(""+(slider.getValue()/slider.getDivider()));
	}

	private void apply(String text) {
		try {
			set.invoke(obj1, toType(text));
		} catch (Exception e) {
			// A bad conversion or a failing setter is printed, and the object keeps its value.
			e.printStackTrace();
		}
		// The field shows what the object holds now, so a refused text leaves the true value.
		if(jtf instanceof JTextField){
			try {
				((JTextField)jtf).setText(""+get.invoke(obj1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Object toType(String text) {
		String t=text.trim();
		if(return_type==boolean.class||return_type==Boolean.class)
			return Boolean.valueOf(t);
		if(return_type==int.class||return_type==Integer.class)
			return new BigDecimal(t).intValueExact();
		if(return_type==long.class||return_type==Long.class)
			return new BigDecimal(t).longValueExact();
		if(return_type==float.class||return_type==Float.class)
			return new BigDecimal(t).floatValue();
		if(return_type==double.class||return_type==Double.class)
			return new BigDecimal(t).doubleValue();
		// Any other type gets the untrimmed text.
		return text;
	}
}
