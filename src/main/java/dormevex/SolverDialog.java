/*
 * Runs a SolverBase on a worker thread behind a modal progress dialog and turns the outcome code
 * into a message box. start attaches the solver, launches the thread and blocks in setVisible
 * until the worker hides the dialog. It then reads result, shows a message for success, no
 * solution, multiple solutions or input error, and returns the code.
 */
package dormevex;

import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pencilbox.common.core.BoardBase;
import pencilbox.common.gui.Frame;

import solver.SolverConst;

/**
 * ボードを解いているダイアログ
 */
public final class SolverDialog extends TaskDialog implements ActionListener, Runnable, SolverConst {
	private final static String TITLE = "ソルバー";

	/**
	 * ソルバークラスのインスタンス
	 */
	private SolverBase solver = null;
	/**
	 * ボードクラスのインスタンス
	 */
	private BoardBase board = null;
	/**
	 * 解答結果
	 */
	private int result = CANCEL;

	/**
	 * 静的メソッド
	 * 解答を実行する
	 */
	public static int start(Frame parent, SolverBase solver, BoardBase board) {
		SolverDialog dialog = new SolverDialog(parent, solver, board);
		solver.setDialog(dialog);

		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.start();

		if (dialog.thread != null) {
			dialog.setVisible(true);
		}

		int result = dialog.result;
		switch (result) {
		case COMPLATE: //解答成功
			JOptionPane.showMessageDialog(parent, "唯一解が存在します", TITLE, JOptionPane.INFORMATION_MESSAGE);
			break;
		case NORESULT: //解答不可能
			JOptionPane.showMessageDialog(parent, "解が存在しません", TITLE, JOptionPane.WARNING_MESSAGE);
			break;
		case MULTI: //複数解あり
			JOptionPane.showMessageDialog(parent, "複数解が存在します", TITLE, JOptionPane.WARNING_MESSAGE);
			break;
		case INPUTERROR: //入力エラー
			JOptionPane.showMessageDialog(parent, "入力エラー：" + dialog.getErrMessage(), TITLE, JOptionPane.ERROR_MESSAGE);
			break;
		// CANCEL and any other code show no message.
		default:
			break;

		}
		
		return result;
	}

	/**
	 * コンストラクタ
	 */
	private SolverDialog(Frame parent, SolverBase solver, BoardBase board) {
		super(parent, TITLE, true);
		this.solver = solver;
		this.board = board;

		setText("解答中");
	}

	/**
	 * ソルバースレッドを開始する
	 */
	public void start() {
		thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * ｽﾚｯﾄﾞのﾒｲﾝ処理
	 */
	public void run() {
		result = CANCEL;

		try {
			long t0 = System.nanoTime();

			// The solver's return value becomes the outcome code; an InterruptedException, such as
			// the stop button's interrupt causes, leaves CANCEL instead.
			result = solver.solveProblem(board);
			
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						solver.updateBoard(board);
					}
				});
			} catch (InvocationTargetException eInv) {
			}
	
			System.out.println(((System.nanoTime() - t0) / 1000000) + "ms");
	
			getFrame().repaint();

		} catch (InterruptedException e) {
			result = CANCEL;
		}catch (RuntimeException e) {
			e.printStackTrace();
			setErrMessage(e.toString());
			// Any runtime failure is reported as an input error, with the exception text as the
			// message that start shows.
			result = INPUTERROR;
		}finally {
			synchronized (this) {
				thread = null;
				// Hidden on the event thread, so a run that ends before start shows the dialog still closes it.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setVisible(false);
					}
				});
			}
		}
	}

}
