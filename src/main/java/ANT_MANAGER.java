import NorriRa.TemplateObjectEditorPanel.Panelisable;

import java.util.Random;
import java.util.Vector;

/**
 * Holds the ants, food and nests and steps the simulation. The pheromone and Langton maps are
 * static, so every instance shares them.
 */
public class ANT_MANAGER implements Panelisable{

	String NAME="ANT_MANAGER";
	
	public Vector <FOURMI> fourmis = new Vector<FOURMI>();
	public Vector <NOURRITURE> nourritures = new Vector<NOURRITURE>();
	public Vector <NID> nids = new Vector<NID>();
	
	private float EDI_FOOD_FEROMON_LOSS_FACTOR=2500.f;
	private float EDI_NEST_FEROMON_LOSS_FACTOR=2500.f;
	
	/**
	 * Fixed at 1025 by 1025, so the size passed to the constructor must not exceed 1024 in either
	 * direction: an ant on the last column or row reads one cell beyond it.
	 */
	public static boolean [][] MAP_LANGTON = new boolean[1025][1025];
	public static float [][] MAP_NESTS = new float[1025][1025];
	public static float [][] MAP_FOOD = new float[1025][1025];
	
	private static int mapw = 0;
	private static int maph = 0;
	
	private static Random rand = new Random(); 
	
	private static boolean EDI_INFINITE_WORLD=true;
	public static final  synchronized boolean getEDI_INFINITE_WORLD() {
		return EDI_INFINITE_WORLD;
	}
	public final synchronized void setEDI_INFINITE_WORLD(boolean edi_infinite_world) {
		EDI_INFINITE_WORLD = edi_infinite_world;
	}
	
	/**
	 * Sets the static world size read by every ant, then puts a nest at the centre, e.g. 800x600
	 * gives (400,300).
	 */
	public ANT_MANAGER(int mapw,int maph){
		ANT_MANAGER.mapw=mapw;
		ANT_MANAGER.maph=maph;
		nids.add(new NID(mapw/2,maph/2));
	}

	public void flip_map_state(int x,int y){
		if(MAP_LANGTON[x][y]){
			MAP_LANGTON[x][y]=false;
		}
		else{
			MAP_LANGTON[x][y]=true;
		}
	}
	
	public static int getHeigth(){
		return maph;
	}
	public static int getWidth(){
		return mapw;
	}
	
	
	@Override
	public String getPanelisableName() {
		return NAME;
	}


	
	/**
	 * New ants belong to the first nest, so at least one nest must exist.
	 */
	public void add_fourmi(double x, double y) {
		FOURMI fourmi = new FOURMI(x,y,nids.elementAt(0));
		fourmis.add(fourmi);
	}
	public void add_nourriture(int x, int y) {
		NOURRITURE nourriture = new NOURRITURE(x,y);
		nourritures.add(nourriture);
	}

	public void add_ferom_nest(int x,int y){
		MAP_NESTS[x][y]+=3;
	}
	public void add_ferom_food(int x,int y){
		MAP_FOOD[x][y]+=3;
	}
	public void remove_ferom_nest(int x,int y){
		MAP_NESTS[x][y]-=3;
		if(MAP_NESTS[x][y]<0.f){
			MAP_NESTS[x][y]=0.f; 
		}
	}
	public void remove_ferom_food(int x,int y){
		MAP_FOOD[x][y]-=3;
		if(MAP_FOOD[x][y]<0.f){
			MAP_FOOD[x][y]=0.f; 
		}
	}
	
	public void evolue() {
		
		//Faire s'evaporer les feromons
		for(int x=0 ; x< getWidth() ; x++){
			for(int y=0 ; y< getHeigth() ; y++){
				// Each step a cell loses 1/2500 of its value, e.g. 10 becomes 9.996.
				MAP_FOOD[x][y]-=MAP_FOOD[x][y]/EDI_FOOD_FEROMON_LOSS_FACTOR;
				MAP_NESTS[x][y]-=MAP_NESTS[x][y]/EDI_NEST_FEROMON_LOSS_FACTOR;
			}
		}
		
		FOURMI fourmi=null;
		NOURRITURE nourriture=null;
		NID nid=null;
		
		// All ants move before any state check, so pickups and deliveries use the new positions.
		for(int i =  0 ; i < fourmis.size() ; i++){
			fourmi = fourmis.elementAt(i);
			fourmi.evolue();
		}

		
		for(int i =  0 ; i < fourmis.size() ; i++){
			fourmi = fourmis.elementAt(i);
			//Les fourmis qui sont dans un etat SEARCHFOOD testent si elle est
			//a la position d'une nourriture disponible.
			if(fourmi.getEDI_STATE()== STATE.SEARCHFOOD){
				for(int j =  0 ; j < nourritures.size() ; j++){
					nourriture = nourritures.elementAt(j);
					// Positions must match exactly, and empty food sources are skipped.
					if(nourriture.getEDI_Amount()>0 && fourmi.compareBASE(nourriture)){
						nourriture.getOneFood();
						fourmi.setEDI_STATE(STATE.RETURNFOOD);
						// The ant now lays food pheromone at full strength and stops laying nest
						// pheromone until it delivers.
						fourmi.FoodFeromons=10.f;
						fourmi.nestFeromons=0.f;
					}
				}
			}
			//Les fourmis qui sont dans un etat RETURNFOOD testent si elle est
			//a la position d'un nid.
			else if(fourmi.getEDI_STATE()== STATE.RETURNFOOD){
				for(int j =  0 ; j < nids.size() ; j++){
					nid = nids.elementAt(j);
					if(fourmi.compareBASE(nid)){
						nid.addFood();
						fourmi.setEDI_STATE(STATE.SEARCHFOOD);
						fourmi.nestFeromons=10.f;
						fourmi.FoodFeromons=0.f;
					}
				}
			}
		}
	}
}
