/*
 * Solver that takes numbered cells by coordinate and exposes a ShikakuResult.
 */
package solver.shikaku;

import solver.Solver;

public interface ShikakuSolver extends Solver {

	public void setNumber(int x, int y, int number);
	ShikakuResult getResult();
}
