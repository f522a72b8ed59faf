/*
 * スタンドイン: ホストプログラムの四角に切れの盤面の代わり。
 */
package pencilbox.shikaku;

import java.util.ArrayList;

import pencilbox.common.core.BoardBase;

/**
 * 四角に切れの盤面。各セルの数字(なし 0、? は UNKNOWN)と解答の四角を持つ
 */
public class Board extends BoardBase {
	public static final int BLANK = 0;
	public static final int UNKNOWN = -1;
	private static final String LABELS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private final int rows;
	private final int cols;
	private final int[][] number;
	/**
	 * 解答の四角 {上, 左, 下, 右}
	 */
	private final ArrayList squareList = new ArrayList();

	public Board(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		this.number = new int[rows][cols];
	}

	public int getRows() {
		return rows;
	}

	public int getCols() {
		return cols;
	}

	public int getNumber(int r, int c) {
		return number[r][c];
	}

	public void setNumber(int r, int c, int n) {
		number[r][c] = n;
	}

	public void clearSquares() {
		squareList.clear();
	}

	public void addSquare(int r0, int c0, int r1, int c1) {
		squareList.add(new int[] {r0, c0, r1, c1});
	}

	/**
	 * 1行に盤面の1行、各セルを数字(. はなし)と覆う四角の記号(- はなし)で表す
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				int n = number[r][c];
				String label = "-";
				for (int i = 0; i < squareList.size(); i++) {
					int[] sq = (int[]) squareList.get(i);
					if (sq[0] <= r && r <= sq[2] && sq[1] <= c && c <= sq[3]) {
						label = String.valueOf(LABELS.charAt(i % LABELS.length()));
					}
				}
				buf.append(String.format("%3s", n == BLANK ? "." : n == UNKNOWN ? "?" : String.valueOf(n))).append(label);
			}
			buf.append('\n');
		}
		return buf.toString();
	}
}
