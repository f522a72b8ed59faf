/*
 * Makes a shikaku puzzle by trial. Each try cuts an empty grid into random rectangles, writes each
 * one's area into one of its cells, and passes that board to Solver. The first board rated
 * COMPLATE is kept in problem. updateBoard copies its numbers out, so it needs a successful
 * generate first.
 */
package pencilbox.shikaku;

import java.util.Random;

import pencilbox.common.core.BoardBase;

import solver.SolverConst;

import dormevex.GeneratorBase;

/**
 * 四角に切れの自動生成
 */
public class Generator extends GeneratorBase {
	private final Random random = new Random();
	/**
	 * 生成した問題
	 */
	private Board problem = null;

	/**
	 * 盤面をランダムな四角に分割し、唯一解になる問題ができるまで繰り返す
	 */
	public void generate(BoardBase board) throws InterruptedException {
		Board bd = (Board) board;
		// The loop has no bound and exits only by returning or by an exception. The caller's board
		// is not written here, so an interrupted run leaves it unchanged.
		for (int count = 1;; count++) {
			setMessage("試行回数：" + count);
			Board work = split(bd.getRows(), bd.getCols());
			if (new Solver().solveProblem(work) == SolverConst.COMPLATE) {
				problem = work;
				return;
			}
		}
	}

	/**
	 * 空きセルから四角を右、下へ 2/3 の確率で広げ、面積を四角のどこかのセルに置く
	 */
	private Board split(int rows, int cols) {
		Board work = new Board(rows, cols);
		boolean[][] used = new boolean[rows][cols];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// The scan is row by row and rectangles only grow right and down, so each free
				// cell met is the top-left corner of a new rectangle.
				if (used[r][c]) {
					continue;
				}
				int width = 1;
				while (c + width < cols && !used[r][c + width] && random.nextInt(3) != 0) {
					width++;
				}
				int height = 1;
				// Each extra column or row is taken with chance 2/3, and a new row only if the
				// whole width below is free. Rectangles never overlap, and every cell lands in
				// exactly one.
				while (r + height < rows && isFree(used, r + height, c, width) && random.nextInt(3) != 0) {
					height++;
				}
				for (int y = r; y < r + height; y++) {
					for (int x = c; x < c + width; x++) {
						used[y][x] = true;
					}
				}
				// For example, width 3 and height 2 put a 6 somewhere in that block. So the
				// numbers of a split always sum to rows × cols.
				work.setNumber(r + random.nextInt(height), c + random.nextInt(width), width * height);
			}
		}
		return work;
	}

	private boolean isFree(boolean[][] used, int r, int c, int width) {
		for (int x = c; x < c + width; x++) {
			if (used[r][x]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 生成した問題の数字を盤面に置き、解答の四角を消す
	 */
	public void updateBoard(BoardBase board) {
		Board bd = (Board) board;
		for (int r = 0; r < bd.getRows(); r++) {
			for (int c = 0; c < bd.getCols(); c++) {
				bd.setNumber(r, c, problem.getNumber(r, c));
			}
		}
		bd.clearSquares();
	}
}
