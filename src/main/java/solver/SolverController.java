/*
 * Callback side of a solver: a boolean query and a result sink that may throw
 * InterruptedException.
 */
package solver;

public interface SolverController extends SolverConst {

	public boolean isReturn();
	public void addResult(Object result) throws InterruptedException;
}
