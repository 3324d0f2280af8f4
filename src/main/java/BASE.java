/**
 * Position shared by FOURMI, NID and NOURRITURE; compareBASE matches two positions only when both
 * double coordinates are exactly equal, which whole-cell moves make possible.
 */
public class BASE {

	protected  double EDI_X=0.f;
	public final  synchronized double getEDI_X() {
		return EDI_X;
	}
	public final synchronized void setEDI_X(double edi_x) {
		EDI_X = edi_x;
	}

	protected  double EDI_Y=0.f;
	public final synchronized double getEDI_Y() {
		return EDI_Y;
	}
	public final synchronized void setEDI_Y(double edi_y) {
		EDI_Y = edi_y;
	}

	
	public BASE(double edi_x,double edi_y){
		this.EDI_X=edi_x;
		this.EDI_Y=edi_y;
	}

	
	public boolean compareBASE(BASE base){
		if(base.EDI_X==EDI_X && base.EDI_Y==EDI_Y){
			return true;
		}
		return false;
	}

}
