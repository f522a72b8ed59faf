/*
 * Entry point for a solver, driven through a SolverController callback.
 */
package solver;

public interface Solver extends SolverConst {

	public int start(SolverController sc) throws InterruptedException;
}
