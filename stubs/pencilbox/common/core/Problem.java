/*
 * スタンドイン: ホストプログラムの問題クラスの代わり。ファイル名と盤面だけを持つ。
 */
package pencilbox.common.core;

public class Problem {
	private final String fileName;
	private final BoardBase board;

	public Problem(String fileName, BoardBase board) {
		this.fileName = fileName;
		this.board = board;
	}

	public String getFileName() {
		return fileName;
	}

	public BoardBase getBoard() {
		return board;
	}
}
