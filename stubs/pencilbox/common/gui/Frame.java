/*
 * スタンドイン: ホストプログラムのメインウィンドウの代わり。盤面を文字で表示する。
 */
package pencilbox.common.gui;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import pencilbox.common.core.BoardBase;

public class Frame extends JFrame {
	private final BoardBase board;
	private final JTextArea text = new JTextArea();

	public Frame(BoardBase board) {
		this.board = board;
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 16));
		text.setText(board.toString());
		getContentPane().add(text);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	/**
	 * 盤面の表示を新しい状態にする
	 */
	public void repaint() {
		text.setText(board.toString());
		super.repaint();
	}
}
