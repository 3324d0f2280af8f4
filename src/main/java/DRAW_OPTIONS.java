/*
 * Holds six display switches, each read and written through accessors that lock this instance; all
 * start on except the Langton map.
 */
import NorriRa.TemplateObjectEditorPanel.Panelisable;

public class DRAW_OPTIONS implements Panelisable {

	
	
	/**
	 * Each flag pairs with the get and set accessors of the same name below; nothing in this class
	 * reads them itself.
	 */
	private boolean EDI_DSP_FERO_FOOD=true;
	private boolean EDI_DSP_FERO_NEST=true;
	private boolean EDI_DSP_ANT=true;
	private boolean EDI_DSP_NESTS=true;
	private boolean EDI_DSP_LANGTON_MAP=false;
	private boolean EDI_DSP_FOOD=true;
	
	public final synchronized boolean getEDI_DSP_ANT() {
		return EDI_DSP_ANT;
	}
	public final synchronized void setEDI_DSP_ANT(boolean edi_dsp_ant) {
		EDI_DSP_ANT = edi_dsp_ant;
	}
	public final synchronized boolean getEDI_DSP_FERO_FOOD() {
		return EDI_DSP_FERO_FOOD;
	}
	public final synchronized void setEDI_DSP_FERO_FOOD(boolean edi_dsp_fero_food) {
		EDI_DSP_FERO_FOOD = edi_dsp_fero_food;
	}
	public final synchronized boolean getEDI_DSP_LANGTON_MAP() {
		return EDI_DSP_LANGTON_MAP;
	}
	public final synchronized void setEDI_DSP_LANGTON_MAP(boolean edi_dsp_langton_map) {
		EDI_DSP_LANGTON_MAP = edi_dsp_langton_map;
	}
	public final synchronized boolean getEDI_DSP_FERO_NEST() {
		return EDI_DSP_FERO_NEST;
	}
	public final synchronized void setEDI_DSP_FERO_NEST(boolean edi_dsp_fero_nest) {
		EDI_DSP_FERO_NEST = edi_dsp_fero_nest;
	}
	public final synchronized boolean getEDI_DSP_NESTS() {
		return EDI_DSP_NESTS;
	}
	public final synchronized void setEDI_DSP_NESTS(boolean edi_dsp_nests) {
		EDI_DSP_NESTS = edi_dsp_nests;
	}
	public final synchronized boolean getEDI_DSP_FOOD() {
		return EDI_DSP_FOOD;
	}
	public final synchronized void setEDI_DSP_FOOD(boolean edi_dsp_food) {
		EDI_DSP_FOOD = edi_dsp_food;
	}

	/**
	 * Returns a fixed label, unlike ANT_MANAGER, which returns its NAME field.
	 */
	@Override
	public String getPanelisableName() {
		return "Draw Options";
	}

}
