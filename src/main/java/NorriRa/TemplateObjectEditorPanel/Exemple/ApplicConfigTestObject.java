/*
 * Provides a three-level example tree: a top object with a float and two booleans, one
 * SubTestObject with a float, and two SubSubTestObject instances with two floats each. Every
 * property is a getEDI_/setEDI_ pair, synchronized on its own object, so a write from one thread
 * is seen by a read from another. getPanelisableName gives each object its tree label; EditorTest
 * expects "Test Object", "Sub Object" and then "Sub Sub Object" twice.
 */
package NorriRa.TemplateObjectEditorPanel.Exemple;

import NorriRa.TemplateObjectEditorPanel.Panelisable;

/**
 * Object edited by CopyOfApplicationConfigurator's own main, with two levels of sub objects.
 */
public class ApplicConfigTestObject implements Panelisable {

	private float EDI_VAR2 = 0.f;
	private boolean EDI_BOOL1 = false;
	private boolean EDI_BOOL2 = false;
	/**
	 * A public field holding a Panelisable, so the scanner, which reads declared fields, makes it
	 * a child node.
	 */
	public SubTestObject subtestobj = new SubTestObject();

	public final synchronized float getEDI_VAR2() {
		return EDI_VAR2;
	}
	public final synchronized void setEDI_VAR2(float edi_var2) {
		EDI_VAR2 = edi_var2;
	}
	public final synchronized boolean getEDI_BOOL1() {
		return EDI_BOOL1;
	}
	public final synchronized void setEDI_BOOL1(boolean edi_bool1) {
		EDI_BOOL1 = edi_bool1;
	}
	public final synchronized boolean getEDI_BOOL2() {
		return EDI_BOOL2;
	}
	public final synchronized void setEDI_BOOL2(boolean edi_bool2) {
		EDI_BOOL2 = edi_bool2;
	}

	public String getPanelisableName() {
		return "Test Object";
	}

	public static class SubTestObject implements Panelisable {
		private float EDI_float_sub1_1 = 0.f;
		/**
		 * Two separate instances, so the tree shows two "Sub Sub Object" nodes under the sub
		 * object.
		 */
		public SubSubTestObject subsubtestobject_1 = new SubSubTestObject();
		public SubSubTestObject subsubtestobject_2 = new SubSubTestObject();

		public final synchronized float getEDI_float_sub1_1() {
			return EDI_float_sub1_1;
		}
		public final synchronized void setEDI_float_sub1_1(float edi_float_sub1_1) {
			EDI_float_sub1_1 = edi_float_sub1_1;
		}

		public String getPanelisableName() {
			return "Sub Object";
		}
	}

	public static class SubSubTestObject implements Panelisable {
		/**
		 * EditorTest expects this value on subsubtestobject_2 to change within a second of the
		 * example main starting.
		 */
		private float EDI_float_sub2_2 = 0.f;
		private float EDI_float_sub2_3 = 0.f;

		public final synchronized float getEDI_float_sub2_2() {
			return EDI_float_sub2_2;
		}
		public final synchronized void setEDI_float_sub2_2(float edi_float_sub2_2) {
			EDI_float_sub2_2 = edi_float_sub2_2;
		}
		public final synchronized float getEDI_float_sub2_3() {
			return EDI_float_sub2_3;
		}
		public final synchronized void setEDI_float_sub2_3(float edi_float_sub2_3) {
			EDI_float_sub2_3 = edi_float_sub2_3;
		}

		public String getPanelisableName() {
			return "Sub Sub Object";
		}
	}
}
