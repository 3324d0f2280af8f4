/*
 * Counts food delivered at one position; ANT_MANAGER calls addFood when a returning FOURMI's
 * coordinates equal this NID's exactly.
 */
import NorriRa.TemplateObjectEditorPanel.Panelisable;

public class NID extends BASE implements Panelisable {

	private int EDI_Amount = 0;
	public final synchronized int getEDI_Amount() {
		return EDI_Amount;
	}
	public final synchronized void setEDI_Amount(int amount) {
		EDI_Amount = amount;
	}

	public NID(double edi_x,double edi_y){
		super(edi_x,edi_y);
	}

	public void addFood(){
		EDI_Amount++;
	}

	public String getPanelisableName() {
		return "NID";
	}
}
