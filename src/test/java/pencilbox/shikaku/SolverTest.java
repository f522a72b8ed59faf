/*
 * Solves boards written with '/' between rows and spaces between cells. Each check covers the
 * result code and toString, where each cell shows its number, '.' or '?', then its square's letter
 * or '-'.
 */
package pencilbox.shikaku;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import pencilbox.PencilBox;

import solver.SolverConst;

public class SolverTest {

	/**
	 * 行を / で区切った問題から盤面を作る
	 */
	static Board board(String text) {
		return PencilBox.parseBoard(Arrays.asList(text.split("/")));
	}

	/**
	 * updateBoard runs even when there is no answer, so the tests also see what it does to the
	 * board.
	 */
	private static int solve(Board board) throws InterruptedException {
		Solver solver = new Solver();
		int result = solver.solveProblem(board);
		solver.updateBoard(board);
		return result;
	}

	@Test
	public void uniqueSolutionIsDrawnOnTheBoard() throws InterruptedException {
		Board board = board("2 . 3 / . . . / . 4 .");
		assertEquals(SolverConst.COMPLATE, solve(board));
		// a is the 2 across (0,0)-(0,1), b is the 3 down column 2, and c is the 2×2 block holding
		// the 4.
		assertEquals("  2a  .a  3b\n  .c  .c  .b\n  .c  4c  .b\n", board.toString());

		Board unknown = board("2 . 3 / . . . / . ? .");
		assertEquals(SolverConst.COMPLATE, solve(unknown));
		assertEquals("  2a  .a  3b\n  .c  .c  .b\n  .c  ?c  .b\n", unknown.toString());
	}

	@Test
	public void severalSolutions() throws InterruptedException {
		assertEquals(SolverConst.MULTI, solve(board("2 . / . 2")));
	}

	@Test
	public void noSolutionLeavesTheBoardAlone() throws InterruptedException {
		// The only rectangle of 4 that fits around the top-left cell is the 2×2 block. It leaves
		// an L of 5 cells, so NORESULT is returned and no squares are drawn.
		Board board = board("4 . . / . . . / . . 5");
		assertEquals(SolverConst.NORESULT, solve(board));
		assertEquals("  4-  .-  .-\n  .-  .-  .-\n  .-  .-  5-\n", board.toString());
	}
}
