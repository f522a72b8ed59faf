/*
 * Extends the edit menu with solver and generator items when the puzzle type supports them, and
 * routes their clicks and shortcuts to MenuCommandEx.
 */
package dormevex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import pencilbox.common.gui.MenuBase;

public class MenuExBase extends MenuBase {
	private JMenuItem launchSolverItem; 
	private JMenuItem launchGeneratorItem; 

	/**
	 * 編集メニュー拡張
	 */
	protected void buildExtentionEditMenu() {
		super.buildExtentionEditMenu();

		// Records whether either item was added, so one separator follows them, and none appears
		// when neither is supported.
		boolean added = false;
		
		//ソルバー起動
		if(isSolverSupported()){
			addToEditMenu(launchSolverItem = makeCommandMenuItem("ソルバーを起動する(L)", 'L'));
			added = true;
		}
		
		//自動生成
		if(isGeneratorSupported()){
			addToEditMenu(launchGeneratorItem = makeCommandMenuItem("自動生成を起動する(G)", 'G'));
			added = true;
		}
		
		if(added){
			addSeparatorToEditMenu();
		}
	}

	public void executeCommand(JMenuItem target) {
		// Items are compared by identity, and any other item is passed on to the base class.
		if(target == launchSolverItem){
			launchSolver();
		}else if(target == launchGeneratorItem){
			launchGenerator();
		}else{
			super.executeCommand(target);
		}
	}

	/**
	 * ソルバ起動
	 */
	protected void launchSolver() {
		getMenuCommandEx().launchSolver();
	}
	
	/**
	 * ソルバーが使用可能か調べる
	 */
	protected boolean isSolverSupported() {
		return getMenuCommandEx().isSolverSupported();
	}

	/**
	 * 自動生成起動
	 */
	protected void launchGenerator() {
		getMenuCommandEx().launchGenerator();
	}

	/**
	 * 自動生成が使用可能か調べる
	 */
	protected boolean isGeneratorSupported() {
		return getMenuCommandEx().isGeneratorSupported();
	}

	
	protected void setAccelerators() {
		super.setAccelerators();

		// The null checks skip items that were not built for unsupported types; the shortcuts are
		// Ctrl+Alt+L and Ctrl+Alt+G.
		if(launchSolverItem != null)
			launchSolverItem.setAccelerator(KeyStroke.getKeyStroke(	KeyEvent.VK_L,	InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		if(launchGeneratorItem != null)
			launchGeneratorItem.setAccelerator(KeyStroke.getKeyStroke(	KeyEvent.VK_G,	InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
	}

	protected MenuCommandEx getMenuCommandEx(){
		// Requires the command object to be a MenuCommandEx; any other type throws
		// ClassCastException here.
		return (MenuCommandEx)getMenuCommand();
	}
}
