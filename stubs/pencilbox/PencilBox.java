/*
 * スタンドイン: ホストプログラムの起動部分の代わり。
 * 問題ファイル(1行に盤面の1行、セルは空白区切りで . は空き、? は不明な数字、数字はその数字)を読み、
 * 四角に切れのウィンドウに編集メニューを付けて表示する。
 */
package pencilbox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import dormevex.MenuCommandEx;
import dormevex.MenuExBase;
import pencilbox.common.core.Problem;
import pencilbox.common.factory.PencilType;
import pencilbox.common.gui.Frame;
import pencilbox.shikaku.Board;

public class PencilBox {

	public static void main(String[] args) throws Exception {
		File file = new File(args[0]);
		final Board board = parseBoard(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
		final Problem problem = new Problem(file.getName(), board);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Frame frame = new Frame(board);
				MenuCommandEx command = new MenuCommandEx();
				command.setPencilType(PencilType.SHIKAKU);
				command.setProblem(problem);
				command.setFrame(frame);
				frame.setJMenuBar(new MenuExBase().createMenuBar(command));
				frame.pack();
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}

	/**
	 * 問題の行(空白区切りのセル)から盤面を作る。空の行は飛ばす
	 */
	public static Board parseBoard(List lines) {
		List rows = new ArrayList();
		for (int i = 0; i < lines.size(); i++) {
			String line = ((String) lines.get(i)).trim();
			if (line.length() > 0) {
				rows.add(line.split("\\s+"));
			}
		}
		Board board = new Board(rows.size(), ((String[]) rows.get(0)).length);
		for (int r = 0; r < board.getRows(); r++) {
			String[] cells = (String[]) rows.get(r);
			for (int c = 0; c < board.getCols(); c++) {
				if (cells[c].equals("?")) {
					board.setNumber(r, c, Board.UNKNOWN);
				} else if (!cells[c].equals(".")) {
					board.setNumber(r, c, Integer.parseInt(cells[c]));
				}
			}
		}
		return board;
	}
}
