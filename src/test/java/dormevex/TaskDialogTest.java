/*
 * Checks that SolverDialog and GeneratorDialog do not hang when their task ends before the dialog
 * appears. Both tasks throw InterruptedException at once. setDialog installs a focus policy whose
 * getInitialComponent, run as the window is first shown, waits for the dialog's task thread. Both
 * dialogs start on the Swing event thread, and the timeout fails the test if either stays open.
 */
package dormevex;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Window;

import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;

import org.junit.Test;

import pencilbox.common.core.BoardBase;
import pencilbox.common.gui.Frame;
import pencilbox.shikaku.Board;

import solver.SolverConst;

public class TaskDialogTest {

	/**
	 * ダイアログが表示される直前で、タスクのスレッドが終わるまで待たせる
	 */
	private static void finishTaskBeforeShown(final TaskDialog dialog) {
		// A null thread means no task is running, so there is nothing to wait for. An interrupted
		// wait is ignored, and the normal initial component is still returned.
		dialog.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
			public Component getInitialComponent(Window window) {
				Thread thread = dialog.thread;
				try {
					if (thread != null) {
						thread.join();
					}
				} catch (InterruptedException e) {
				}
				return super.getInitialComponent(window);
			}
		});
	}

	@Test(timeout = 10000)
	public void dialogsCloseWhenTheTaskEndsBeforeTheyAreShown() throws Exception {
		final Board board = new Board(1, 1);
		final Frame frame = new Frame(board);
		final SolverBase solver = new SolverBase() {
			public int solveProblem(BoardBase board) throws InterruptedException {
				throw new InterruptedException();
			}
			public void updateBoard(BoardBase board) {
			}
			public void setDialog(SolverDialog dialog) {
				super.setDialog(dialog);
				finishTaskBeforeShown(dialog);
			}
		};
		final GeneratorBase generator = new GeneratorBase() {
			public void generate(BoardBase board) throws InterruptedException {
				throw new InterruptedException();
			}
			public void updateBoard(BoardBase board) {
			}
			public void setDialog(GeneratorDialog dialog) {
				super.setDialog(dialog);
				finishTaskBeforeShown(dialog);
			}
		};
		// A one-slot array carries the code out of the Runnable, since a local cannot be assigned
		// from inside it. invokeAndWait returns only after both dialogs have closed.
		final int[] result = new int[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				result[0] = SolverDialog.start(frame, solver, board);
				GeneratorDialog.start(frame, generator, board);
			}
		});
		// A task ended by InterruptedException is reported as CANCEL.
		assertEquals(SolverConst.CANCEL, result[0]);
		frame.dispose();
	}
}
