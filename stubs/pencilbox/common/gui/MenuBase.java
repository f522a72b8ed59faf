/*
 * スタンドイン: ホストプログラムのメニュー基底クラスの代わり。編集メニューだけを持つ。
 */
package pencilbox.common.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MenuBase {
	private MenuCommand menuCommand;
	private JMenu editMenu;

	/**
	 * メニューバーを作成する
	 */
	public JMenuBar createMenuBar(MenuCommand menuCommand) {
		this.menuCommand = menuCommand;
		JMenuBar menuBar = new JMenuBar();
		editMenu = new JMenu("編集(E)");
		editMenu.setMnemonic('E');
		menuBar.add(editMenu);
		buildExtentionEditMenu();
		setAccelerators();
		return menuBar;
	}

	/**
	 * 編集メニュー拡張
	 */
	protected void buildExtentionEditMenu() {
	}

	protected void setAccelerators() {
	}

	public void addToEditMenu(JMenuItem item) {
		editMenu.add(item);
	}

	public void addSeparatorToEditMenu() {
		editMenu.addSeparator();
	}

	public JMenuItem makeCommandMenuItem(String text, char mnemonic) {
		final JMenuItem item = new JMenuItem(text);
		item.setMnemonic(mnemonic);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				executeCommand(item);
			}
		});
		return item;
	}

	public void executeCommand(JMenuItem target) {
	}

	public MenuCommand getMenuCommand() {
		return menuCommand;
	}
}
