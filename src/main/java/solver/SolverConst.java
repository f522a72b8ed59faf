/*
 * Shared integer status codes, inherited by solvers and controllers through their interfaces.
 */
package solver;

public interface SolverConst {

	static final public int PROCESS = 0;
	static final public int COMPLATE = 1;
	static final public int INPUTERROR = 2;
	static final public int NORESULT = 3;
	static final public int MULTI = 4;
	static final public int CANCEL = 5;
}
