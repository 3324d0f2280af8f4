/*
 * Food source at integer coordinates holding 127 units; ANT_MANAGER takes one per matching
 * searching FOURMI while the amount is positive.
 */
import NorriRa.TemplateObjectEditorPanel.Panelisable;

public class NOURRITURE extends BASE implements Panelisable{ 

	String NAME="Food_"+this;
	
	public NOURRITURE(int x,int y){
		super(x,y);
	}

	@Override
	public String getPanelisableName() {
		return NAME;
	}

	
	private int EDI_Amount = 127;
	public final synchronized int getEDI_Amount() {
		return EDI_Amount;
	}
	public final synchronized void setEDI_Amount(int amount) {
		EDI_Amount = amount;
	}


	/**
	 * Stops at zero, so calls on an empty source change nothing.
	 */
	public void getOneFood(){
		if(EDI_Amount>0){
			EDI_Amount--;
		}
	}
}
