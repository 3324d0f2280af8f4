/*
 * Slider holding a divider that maps its integer position to a float value: in the editor rows,
 * position = value × divider, so 0.37 with divider 100 sits at 37.
 */
package NorriRa.TemplateObjectEditorPanel;

import javax.swing.JSlider;

public class JWSlider extends JSlider {
	public float divider=1;
	public JWSlider(int min, int max, int divider) {
		super();
		this.setMinimum(min);
		this.setMaximum(max);
		this.divider=divider;
	}	
	public final synchronized float getDivider() {
		return this.divider;
	}
	public final synchronized void setDivider(float divider) {
		this.divider = divider;
	}
	
}
