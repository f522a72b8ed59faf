/*
 * Checks the edit menu that MenuExBase builds for a MenuCommandEx. For the shikaku type it holds
 * the solver launcher, the generator launcher and a third component that is not a menu item; each
 * launcher is bound to Ctrl+Alt plus its mnemonic letter. A kakuro type built here gets an empty
 * menu. The test also checks the frame title set along with the frame.
 */
package dormevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.KeyStroke;

import org.junit.Test;

import pencilbox.common.core.Problem;
import pencilbox.common.factory.PencilType;
import pencilbox.common.gui.Frame;
import pencilbox.shikaku.Board;

public class MenuExBaseTest {

	/**
	 * MenuBase puts the edit menu first on the bar.
	 */
	private static JMenu editMenu(PencilType type) {
		MenuCommandEx command = new MenuCommandEx();
		command.setPencilType(type);
		return new MenuExBase().createMenuBar(command).getMenu(0);
	}

	@Test
	public void launchersOnlyForSupportedPuzzles() {
		JMenu menu = editMenu(PencilType.SHIKAKU);
		assertEquals(3, menu.getItemCount());
		assertEquals("ソルバーを起動する(L)", menu.getItem(0).getText());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.ALT_MASK), menu.getItem(0).getAccelerator());
		assertEquals("自動生成を起動する(G)", menu.getItem(1).getText());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK), menu.getItem(1).getAccelerator());
		assertNull(menu.getItem(2));

		assertEquals(0, editMenu(new PencilType("kakuro", "カックロ")).getItemCount());
	}

	@Test
	public void frameTitle() {
		Board board = new Board(1, 1);
		Frame frame = new Frame(board);
		MenuCommandEx command = new MenuCommandEx();
		command.setPencilType(PencilType.SHIKAKU);
		command.setProblem(new Problem("sample.txt", board));
		command.setFrame(frame);
		// MenuCommand's own setFrameTitle would show only "sample.txt".
		assertEquals("sample.txt - 四角に切れ - PencilBox", frame.getTitle());
		frame.dispose();
	}
}
