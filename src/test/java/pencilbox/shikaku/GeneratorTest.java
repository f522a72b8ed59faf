/*
 * Runs Generator end to end. A 6×7 board must end with numbers summing to its 42 cells and must
 * solve to COMPLATE again. A thread interrupted before generate must get InterruptedException and
 * leave the board's text unchanged.
 */
package pencilbox.shikaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import solver.SolverConst;

public class GeneratorTest {

	@Test
	public void generatedProblemHasOneSolution() throws InterruptedException {
		Board board = new Board(6, 7);
		Generator generator = new Generator();
		generator.generate(board);
		generator.updateBoard(board);

		int sum = 0;
		for (int r = 0; r < 6; r++) {
			for (int c = 0; c < 7; c++) {
				sum += board.getNumber(r, c);
			}
		}
		assertEquals(42, sum);
		assertEquals(SolverConst.COMPLATE, new Solver().solveProblem(board));
	}

	@Test
	public void interruptedGenerationLeavesTheBoardAlone() {
		Board board = SolverTest.board("2 . 3 / . . . / . 4 .");
		String before = board.toString();
		Thread.currentThread().interrupt();
		try {
			new Generator().generate(board);
			fail();
		} catch (InterruptedException e) {
		}
		assertEquals(before, board.toString());
	}
}
