/*
 * Feeds every non-blank cell of the Board, including the negative UNKNOWN of '?', to
 * ShikakuSolverImpl and returns its start code. updateBoard then replaces the board's squares with
 * the rectangles of the result kept by the base class.
 */
package pencilbox.shikaku;

import pencilbox.common.core.BoardBase;

import solver.shikaku.Rect;
import solver.shikaku.ShikakuResult;
import solver.shikaku.ShikakuSolverImpl;

import dormevex.SolverBase;

/**
 * 四角に切れのソルバー
 */
public class Solver extends SolverBase {

	/**
	 * 盤面の数字で解答を求める。? の数字は負の数で渡し、大きさはソルバー本体が決める
	 */
	public int solveProblem(BoardBase board) throws InterruptedException {
		Board bd = (Board) board;
		// ShikakuSolverImpl takes column before row, here and in setNumber.
		ShikakuSolverImpl solver = new ShikakuSolverImpl(bd.getCols(), bd.getRows());
		for (int r = 0; r < bd.getRows(); r++) {
			for (int c = 0; c < bd.getCols(); c++) {
				if (bd.getNumber(r, c) != Board.BLANK) {
					solver.setNumber(c, r, bd.getNumber(r, c));
				}
			}
		}
		return solver.start(this);
	}

	/**
	 * 最初の解答の四角を盤面に置く。解答がなければ盤面はそのまま
	 */
	public void updateBoard(BoardBase board) {
		ShikakuResult result = (ShikakuResult) getResult();
		if (result == null) {
			return;
		}
		Board bd = (Board) board;
		bd.clearSquares();
		for (int i = 0; i < result.count(); i++) {
			Rect rect = result.getRect(i);
			bd.addSquare(rect.top, rect.left, rect.bottom, rect.right);
		}
	}
}
