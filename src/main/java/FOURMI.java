/*
 * Moves one FOURMI a cell per evolue call on the grids held statically by ANT_MANAGER, which calls
 * evolue on each FOURMI and then switches its state on reaching food or a nest. While searching it
 * drops nest pheromone and either follows the strongest food pheromone among its eight neighbours
 * or takes a Langton step. While returning it drops food pheromone and heads for the strongest
 * nest pheromone or straight at its NID. Each deposit shrinks the carried amount, so a trail
 * weakens with the steps since the last state switch.
 */
import NorriRa.TemplateObjectEditorPanel.Panelisable;

import java.util.Random;

public class FOURMI extends BASE implements Panelisable{

	String NAME;

	/**
	 * Heading for Langton steps: 0 is y-1, 1 is x+1, 2 is y+1, 3 is x-1, as applied in
	 * move_one_unit.
	 */
	private int EDI_DIRECTION = 0;
	private int EDI_STATE = STATE.SEARCHFOOD;
	
	private static Random rand = new Random(); 
	
	/**
	 * Target of the direct step in the returning state; ANT_MANAGER passes its first NID.
	 */
	NID nid = null; 

	/**
	 * Amounts carried for deposit; ANT_MANAGER sets one to 10 and the other to 0 at each state
	 * switch.
	 */
	float nestFeromons;
	public float FoodFeromons;

	/**
	 * Static, so one switch affects every FOURMI, and it gates Langton steps only in the searching
	 * state.
	 */
	public static boolean EDI_DO_LANGTON_MOVE=true;

	public static final synchronized boolean getEDI_DO_LANGTON_MOVE() {
		return EDI_DO_LANGTON_MOVE;
	}

	public static final synchronized void setEDI_DO_LANGTON_MOVE(
			boolean edi_do_langton_move) {
		EDI_DO_LANGTON_MOVE = edi_do_langton_move;
	}

	public FOURMI(double x, double y,NID nid) {
		super(x,y);
		this.nid=nid;
		nestFeromons=10.f;
		FoodFeromons=0.f;
		setEDI_STATE(STATE.SEARCHFOOD);
		EDI_DIRECTION = rand.nextInt(4);
	}

	@Override
	public String getPanelisableName() {
		return NAME+"";
	}


	public final  synchronized int getEDI_DIRECTION() {
		return EDI_DIRECTION;
	}

	
	public final synchronized void setEDI_DIRECTION(int edi_direction) {
		EDI_DIRECTION = edi_direction;
	}

	/**
	 * Steps one cell along EDI_DIRECTION and returns false only when a bounded world would be
	 * left, after restoring the old position.
	 */
	public boolean move_one_unit(){
		double old_X=EDI_X;
		double old_Y=EDI_Y;

		if(EDI_DIRECTION ==0){
			EDI_Y-=1.f;
		}
		if(EDI_DIRECTION ==1){
			EDI_X+=1.f;
		}
		if(EDI_DIRECTION ==2){
			EDI_Y+=1.f;
		}
		if(EDI_DIRECTION ==3){
			EDI_X-=1.f;
		}
		if(!ANT_MANAGER.getEDI_INFINITE_WORLD()){
			if(EDI_X>=ANT_MANAGER.getWidth() || EDI_Y>=ANT_MANAGER.getHeigth()
					|| EDI_X<0.f || EDI_Y<0.f)
			{
				//Cancel all those actions since we are out of the world
				EDI_X=old_X;
				EDI_Y=old_Y;
				return false;
			}
		}
		else{
			// Wraps to the opposite edge: with width 100, x 99 heading 1 becomes 100 and then 0,
			// and x -1 becomes 99.
			if(EDI_X>=ANT_MANAGER.getWidth()){
				EDI_X=0.f;
			}
			if(EDI_Y>=ANT_MANAGER.getHeigth()){
				EDI_Y=0.f;
			}
			if(EDI_X<0.f){
				EDI_X=ANT_MANAGER.getWidth()-1;
			}
			if(EDI_Y<0.f){
				EDI_Y=ANT_MANAGER.getHeigth()-1;
			}
		}
		return true;
	}

	public void evolue() {
		
		// Brings an ant past the last column or row back onto it; the maps hold one more for its
		// neighbour reads at x+1 and y+1.
		if(EDI_X>=ANT_MANAGER.getWidth()){
			EDI_X=ANT_MANAGER.getWidth()-1;
		}
		if(EDI_Y>=ANT_MANAGER.getHeigth()){
			EDI_Y= ANT_MANAGER.getHeigth()-1;
		}
		// Keeps x and y at 1 or more so the neighbour reads at x-1 and y-1 stay at index 0 or
		// above.
		if(EDI_X<=0.f){
			EDI_X=1.f;
		}
		if(EDI_Y<=0.f){
			EDI_Y=1.f;
		}

		int x = (int) EDI_X;
		int y = (int) EDI_Y;

		if(EDI_STATE== STATE.RETURNFOOD){
			
			// Deposits on the cell being left, before any move, and lowers the carried amount in
			// the same call.
			ANT_MANAGER.MAP_FOOD[x][y]+=getFoodFeromons();
			int c=-1;
			if((c=test_if_nest_feromons_surrounding(x, y))!=-1){
				//Utiliser une chance de 50% pour abandonner la piste et aller directement au nid
				if(rand.nextBoolean()){
					// Moves one cell toward the NID on each axis whose truncated coordinate
					// differs, so the step can be diagonal.
					if(x < nid.getEDI_X()){
						EDI_X+=1.f;
					}
					if(x > nid.getEDI_X()){
						EDI_X-=1.f;
					}
					if(y < nid.getEDI_Y()){
						EDI_Y+=1.f;
					}
					if(y > nid.getEDI_Y()){
						EDI_Y-=1.f;
					}
				}
				else{
					// Scan codes: 0 is (x-1,y-1), then around through 7 at (x-1,y); these steps
					// bypass move_one_unit, so a step onto column width or row height is pulled
					// back by the clamp at the next evolue.
					if(c==0){EDI_X-=1.f;EDI_Y-=1.f;}
					if(c==1){EDI_Y-=1.f;}
					if(c==2){EDI_X+=1.f;EDI_Y-=1.f;}
					if(c==3){EDI_X+=1.f;}
					if(c==4){EDI_X+=1.f;EDI_Y+=1.f;}
					if(c==5){EDI_Y+=1.f;}
					if(c==6){EDI_X-=1.f;EDI_Y+=1.f;}
					if(c==7){EDI_X-=1.f;}
				}
			}
			else{
				// With no nest pheromone nearby it takes a Langton step whatever
				// EDI_DO_LANGTON_MOVE holds.
				do_langton_move(x,y);
			}
		}
		else if(EDI_STATE== STATE.SEARCHFOOD){
			
			ANT_MANAGER.MAP_NESTS[x][y]+=getNestFeromons();
			
			int c=-1;
			if((c=test_if_food_feromons_surrounding(x, y))!=-1){
				//Utiliser une chance de 50% pour faire une boucle de langton au lieu de suivre la piste
				if(rand.nextBoolean()){
					if(EDI_DO_LANGTON_MOVE){
						do_langton_move(x,y);
					}
				}
				else{
					if(c==0){EDI_X-=1.f;EDI_Y-=1.f;}
					if(c==1){EDI_Y-=1.f;}
					if(c==2){EDI_X+=1.f;EDI_Y-=1.f;}
					if(c==3){EDI_X+=1.f;}
					if(c==4){EDI_X+=1.f;EDI_Y+=1.f;}
					if(c==5){EDI_Y+=1.f;}
					if(c==6){EDI_X-=1.f;EDI_Y+=1.f;}
					if(c==7){EDI_X-=1.f;}
				}
			}
			else{
				if(EDI_DO_LANGTON_MOVE)do_langton_move(x,y);
			}
		}
	}


	/**
	 * Decays then returns the carried amount: 10 becomes 10-10/150 = 9.933, so the n-th deposit is
	 * 10*(149/150)^n.
	 */
	private float getFoodFeromons() {
		return FoodFeromons-=FoodFeromons/150.f;
	}

	private float getNestFeromons() {
		return nestFeromons-=nestFeromons/150.f;
	}

	/**
	 * Returns the code of the neighbour with the largest value, or -1 when all eight are 0 or
	 * less; the strict comparison keeps the first in scan order on ties.
	 */
	private int test_if_food_feromons_surrounding(int x, int y) {
		rand.nextInt(8);
		int c=-1;
		float v=0.f;
		
		if(v<ANT_MANAGER.MAP_FOOD[x-1][y-1])
		{v=ANT_MANAGER.MAP_FOOD[x-1][y-1];c=0;}
		
		if(v<ANT_MANAGER.MAP_FOOD[x][y-1])
		{v=ANT_MANAGER.MAP_FOOD[x][y-1];c=1;}
		
		if(v<ANT_MANAGER.MAP_FOOD[x+1][y-1])
		{v=ANT_MANAGER.MAP_FOOD[x+1][y-1];c=2;}
		
		if(v<ANT_MANAGER.MAP_FOOD[x+1][y])
		{v=ANT_MANAGER.MAP_FOOD[x+1][y];c=3;}
		
		if(v<ANT_MANAGER.MAP_FOOD[x+1][y+1])
		{v=ANT_MANAGER.MAP_FOOD[x+1][y+1];c=4;}
		
		if(v<ANT_MANAGER.MAP_FOOD[x][y+1])
		{v=ANT_MANAGER.MAP_FOOD[x][y+1];c=5;}
		
		if(v<ANT_MANAGER.MAP_FOOD[x-1][y+1])
		{v=ANT_MANAGER.MAP_FOOD[x-1][y+1];c=6;}
		
		if(v<ANT_MANAGER.MAP_FOOD[x-1][y])
		{v=ANT_MANAGER.MAP_FOOD[x-1][y];c=7;}
		
		return c;
	}

	
	/**
	 * Same scan as the food version, over MAP_NESTS.
	 */
	private int test_if_nest_feromons_surrounding(int x, int y) {
		rand.nextInt(8);
		int c=-1;
		float v=0.f;

		if(v<ANT_MANAGER.MAP_NESTS[x-1][y-1])
		{v=ANT_MANAGER.MAP_NESTS[x-1][y-1];c=0;}
		
		if(v<ANT_MANAGER.MAP_NESTS[x][y-1])
		{v=ANT_MANAGER.MAP_NESTS[x][y-1];c=1;}
		
		if(v<ANT_MANAGER.MAP_NESTS[x+1][y-1])
		{v=ANT_MANAGER.MAP_NESTS[x+1][y-1];c=2;}
		
		if(v<ANT_MANAGER.MAP_NESTS[x+1][y])
		{v=ANT_MANAGER.MAP_NESTS[x+1][y];c=3;}
		
		if(v<ANT_MANAGER.MAP_NESTS[x+1][y+1])
		{v=ANT_MANAGER.MAP_NESTS[x+1][y+1];c=4;}
		
		if(v<ANT_MANAGER.MAP_NESTS[x][y+1])
		{v=ANT_MANAGER.MAP_NESTS[x][y+1];c=5;}
		
		if(v<ANT_MANAGER.MAP_NESTS[x-1][y+1])
		{v=ANT_MANAGER.MAP_NESTS[x-1][y+1];c=6;}
		
		if(v<ANT_MANAGER.MAP_NESTS[x-1][y])
		{v=ANT_MANAGER.MAP_NESTS[x-1][y];c=7;}
		
		return c;
	}

	//Boucles de langton
	private void do_langton_move(int x, int y) {
		// Langton rule: an unset cell turns the heading +1 modulo 4, a set cell turns it -1.
		boolean value_case_actuelle = ANT_MANAGER.MAP_LANGTON[x][y];

		if(value_case_actuelle ==false){
			EDI_DIRECTION++;
			if(EDI_DIRECTION>=4){
				EDI_DIRECTION=0;
			}
		}
		else{
			EDI_DIRECTION--;
			if(EDI_DIRECTION<0){
				EDI_DIRECTION=3;
			}
		}

		boolean ret = move_one_unit();

		//Flip the state of the square that we exited (Matrice value)
		if(ret){
			if(value_case_actuelle){
				ANT_MANAGER.MAP_LANGTON[x][y] = false;
			}
			else{
				ANT_MANAGER.MAP_LANGTON[x][y] = true;
			}
		}
	}

	public final synchronized int getEDI_STATE() {
		return EDI_STATE;
	}

	public final synchronized void setEDI_STATE(int edi_state) {
		EDI_STATE = edi_state;
	}
}
