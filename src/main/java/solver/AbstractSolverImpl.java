/*
 * Base solver whose start runs init, ignores its value, and always returns zero.
 */
package solver;

public abstract class AbstractSolverImpl implements Solver {

	protected abstract int init(SolverController sc);

	public int start(SolverController sc) throws InterruptedException {
		init(sc);
		return 0;
	}
}
