/*
 * スタンドイン: ホストプログラムのメニューコマンドクラスの代わり。
 */
package pencilbox.common.gui;

import javax.swing.JOptionPane;

import pencilbox.common.core.Problem;
import pencilbox.common.factory.PencilType;

public class MenuCommand {
	private PencilType pencilType;
	private Problem problem;
	private Frame frame;

	public void setPencilType(PencilType pencilType) {
		this.pencilType = pencilType;
	}

	public void setProblem(Problem problem) {
		this.problem = problem;
	}

	/**
	 * フレームを設定してタイトルを表示する
	 */
	public void setFrame(Frame frame) {
		this.frame = frame;
		setFrameTitle();
	}

	protected void setFrameTitle() {
		frame.setTitle(problem.getFileName());
	}

	public PencilType getPencilType() {
		return pencilType;
	}

	public Problem getProblem() {
		return problem;
	}

	public Frame getFrame() {
		return frame;
	}

	public void showErrorMessage(Exception e) {
		JOptionPane.showMessageDialog(frame, e.getMessage(), "エラー", JOptionPane.ERROR_MESSAGE);
	}
}
