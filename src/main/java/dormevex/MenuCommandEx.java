/*
 * Adds solver and generator commands to the menu command set. Each command looks up a class named
 * Solver or Generator for the current puzzle type through ClassUtil. It hands a new instance and
 * the current problem's board to the matching dialog, and reports failures with showErrorMessage.
 */
package dormevex;

import pencilbox.common.core.PencilBoxException;
import pencilbox.common.factory.ClassUtil;
import pencilbox.common.factory.PencilBoxClassException;
import pencilbox.common.gui.MenuCommand;

/**
 * メニューコマンドクラス
 */
public class MenuCommandEx extends MenuCommand {
	private static final String SOLVER_CLASS = "Solver";
	private static final String GENERATOR_CLASS = "Generator";

	/**
	 * タイトルを変更する
	 */
	protected void setFrameTitle() {
		// Builds a title such as "a.txt - T - PencilBox" from the file name and the puzzle type's
		// title.
		getFrame().setTitle(getProblem().getFileName() + " - " 
                + getPencilType().getTitle() + " - PencilBox");
	}



	/*****************************************************************
	 * ソルバー起動コマンド
	 *****************************************************************/
	/**
	 * ソルバーが可能か調べる
	 */
	public boolean isSolverSupported(){
		try {
			// Support is tested by building a throwaway instance; a PencilBoxClassException means
			// there is no such class and yields false.
			ClassUtil.createInstance(getPencilType(), SOLVER_CLASS);
			return true;
		} catch (PencilBoxClassException e) {
			return false;
		}
	}

	/**
	 * ソルバーダイアログを開く
	 */
	public void launchSolver() {
		try {
			SolverBase solver = (SolverBase)ClassUtil.createInstance(getPencilType(), SOLVER_CLASS);
			// The outcome code returned by SolverDialog.start is not used here; the dialog shows
			// the result itself.
			SolverDialog.start(getFrame(), solver, getProblem().getBoard());

		} catch (PencilBoxException e) {
			showErrorMessage(e);
		}
	}


	/*****************************************************************
	 * 自動生成起動コマンド
	 *****************************************************************/

	/**
	 * 自動生成が可能か調べる
	 */
	public boolean isGeneratorSupported(){
		try {
			ClassUtil.createInstance(getPencilType(), GENERATOR_CLASS);
			return true;
		} catch (PencilBoxClassException e) {
			return false;
		}
	}

	/**
	 * 自動生成ダイアログを開く
	 */
	public void launchGenerator() {
		try {
			// A PencilBoxException from creation or start shows an error instead.
			GeneratorBase generator = (GeneratorBase)ClassUtil.createInstance(getPencilType(), GENERATOR_CLASS);
			GeneratorDialog.start(getFrame(), generator, getProblem().getBoard());

		} catch (PencilBoxException e) {
			showErrorMessage(e);
		}
	}

}
