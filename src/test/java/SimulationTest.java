/*
 * Steps an ANT_MANAGER world with evolue and checks, through FOURMI's getters and the static
 * pheromone maps, how an ant finds food and carries it home, how trails fade and how moves behave
 * at the world's edges. The maps and the Langton switch are static, so world() replaces or resets
 * them before every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * ANT_MANAGER.evolue and FOURMI's moves, on a 300x300 world with its nest at (150,150).
 */
public class SimulationTest {
	ANT_MANAGER m;

	@Before
	public void world() {
		// 1025 cells per side leave room for index 1024, the column one past the last in the
		// 1024-wide world of the last test.
		ANT_MANAGER.MAP_FOOD = new float[1025][1025];
		ANT_MANAGER.MAP_NESTS = new float[1025][1025];
		ANT_MANAGER.MAP_LANGTON = new boolean[1025][1025];
		// Without Langton moves a searching ant only follows the food trail or waits.
		FOURMI.setEDI_DO_LANGTON_MOVE(false);
		m = new ANT_MANAGER(300, 300);
		m.setEDI_INFINITE_WORLD(true);
	}

	/**
	 * The ant sits on the nest at (150,150), with food and a food trail one column east;
	 * elementAt(0) is right because each test adds just this one ant and this one food.
	 */
	private FOURMI antBesideFood(int amount) {
		m.add_fourmi(150, 150);
		m.add_nourriture(151, 150);
		m.nourritures.elementAt(0).setEDI_Amount(amount);
		m.add_ferom_food(151, 150);
		return m.fourmis.elementAt(0);
	}

	@Test
	public void antFollowsTrailTakesFoodAndBringsItHome() {
		FOURMI f = antBesideFood(127);
		// The loop stops as soon as the ant turns to RETURNFOOD; 200 steps is only a cap, and the
		// next assert fails if the cap was reached.
		for (int i = 0; i < 200 && f.getEDI_STATE() != STATE.RETURNFOOD; i++)
			m.evolue();
		assertEquals(STATE.RETURNFOOD, f.getEDI_STATE());
		assertEquals(151, f.getEDI_X(), 0);
		assertEquals(126, m.nourritures.elementAt(0).getEDI_Amount());
		assertEquals(10.f, f.FoodFeromons, 0);

		// The nest pheromone it laid while waiting leads it back to the nest.
		m.evolue();
		assertEquals(150, f.getEDI_X(), 0);
		assertEquals(STATE.SEARCHFOOD, f.getEDI_STATE());
		assertEquals(1, m.nids.elementAt(0).getEDI_Amount());
		assertTrue(ANT_MANAGER.MAP_FOOD[151][150] > 3.f);
	}

	@Test
	public void emptyFoodIsLeftAlone() {
		FOURMI f = antBesideFood(0);
		for (int i = 0; i < 50; i++)
			m.evolue();
		assertEquals(STATE.SEARCHFOOD, f.getEDI_STATE());
		assertEquals(0, m.nourritures.elementAt(0).getEDI_Amount());
	}

	@Test
	public void pheromonesEvaporate() {
		ANT_MANAGER.MAP_FOOD[10][10] = 10.f;
		ANT_MANAGER.MAP_NESTS[20][20] = 10.f;
		m.remove_ferom_food(20, 20);
		m.evolue();
		// One step is expected to scale each trail by 0.9996: 10 x 0.9996 = 9.996.
		assertEquals(9.996f, ANT_MANAGER.MAP_FOOD[10][10], 1e-5);
		assertEquals(9.996f, ANT_MANAGER.MAP_NESTS[20][20], 1e-5);
		assertEquals(0.f, ANT_MANAGER.MAP_FOOD[20][20], 0);
	}

	@Test
	public void infiniteWorldWrapsAndBoundedWorldStops() {
		FOURMI f = new FOURMI(299, 0, m.nids.elementAt(0));
		f.setEDI_DIRECTION(1);
		// Direction 1 takes x from 299 to 0, and direction 0 takes y from 0 to 299, so both moves
		// wrap.
		assertTrue(f.move_one_unit());
		assertEquals(0, f.getEDI_X(), 0);
		f.setEDI_DIRECTION(0);
		assertTrue(f.move_one_unit());
		assertEquals(299, f.getEDI_Y(), 0);

		m.setEDI_INFINITE_WORLD(false);
		f.setEDI_DIRECTION(2);
		// Direction 2 from y 299 would leave the bounded world, so the move is refused and y stays
		// 299.
		assertFalse(f.move_one_unit());
		assertEquals(299, f.getEDI_Y(), 0);
	}

	@Test
	public void antsReachTheEdgesOfTheLargestWorld() {
		m = new ANT_MANAGER(1024, 1024);
		m.add_fourmi(1023, 1023);
		// One step past the last column, as a trail step can take it.
		m.add_fourmi(1024, 500);
		m.evolue();
		assertEquals(1023, m.fourmis.elementAt(1).getEDI_X(), 0);
		// A wrapping world still takes an ant on its last column over to the first.
		FOURMI.setEDI_DO_LANGTON_MOVE(true);
		FOURMI f = m.fourmis.elementAt(0);
		f.setEDI_DIRECTION(0);
		m.evolue();
		assertEquals(0, f.getEDI_X(), 0);
	}
}
