/**
 * Integer codes for a FOURMI's mode, matched with ==; FOURMI.evolue acts only on SEARCHFOOD and
 * RETURNFOOD.
 */
public class STATE {
	
	static int IDLE=0;
	static int SEARCHFOOD=1;
	static int RETURNFOOD=2;
	
}
