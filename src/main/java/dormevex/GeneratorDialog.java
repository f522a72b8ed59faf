/*
 * Runs a GeneratorBase on a worker thread behind a modal progress dialog. start connects the
 * generator to the dialog, launches the thread, and blocks in setVisible until the worker hides
 * the dialog. Afterwards it shows any error text the worker recorded. The worker generates,
 * applies the board on the event thread, then clears thread and hides the dialog.
 */
package dormevex;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pencilbox.common.core.BoardBase;
import pencilbox.common.gui.Frame;

/**
 *　ボードを自動生成しているダイアログ
 */
public final class GeneratorDialog extends TaskDialog {
	private static final String TITLE = "自動生成";

	/**
	 * 生成クラスのインスタンス
	 */
	private GeneratorBase generator = null;
	/**
	 * ボードクラスのインスタンス
	 */
	private BoardBase board = null;

	/**
	 * 自動生成の実行する
	 */
	public static void start(Frame parent, GeneratorBase generator, BoardBase board) {
		GeneratorDialog dialog = new GeneratorDialog(parent, generator, board);
		generator.setDialog(dialog);

		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.start();

		// If the worker already finished and cleared thread, the modal dialog is not shown.
		if(dialog.thread != null){
			dialog.setVisible(true);
		}
		
		String err = dialog.getErrMessage();
		// errMessage starts as an empty string, so the error box appears only after setErrMessage
		// has stored non-empty text, such as a RuntimeException's toString.
		if(err != null && err.length() > 0){
			JOptionPane.showMessageDialog(parent, "入力エラー：" + dialog.getErrMessage(), TITLE, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * コンストラクタ
	 */
	private GeneratorDialog(Frame parent, GeneratorBase generator, BoardBase board) {
		super(parent, TITLE, true);
		this.generator = generator;
		this.board = board;

		setText("自動生成を実行中");
	}



	public void run() {
		try {
			long t0 = System.nanoTime();

			generator.generate(board);
			
			try {
				// invokeAndWait keeps the worker waiting until updateBoard has changed the board
				// on the event thread, so the repaint below sees the new state.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						generator.updateBoard(board);
					}
				});
			} catch (InvocationTargetException eInv) {
			}
	
			System.out.println(((System.nanoTime() - t0) / 1000000) + "ms");
	
			getFrame().repaint();
		}catch(InterruptedException e){
		}catch(RuntimeException e){
			e.printStackTrace();
			setErrMessage(e.toString());
		}finally{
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
