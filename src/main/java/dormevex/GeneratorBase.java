/*
 * Base for puzzle generators run by GeneratorDialog: subclasses implement generate, which runs on
 * the dialog's worker thread, and updateBoard, which applies the result; messages reach the dialog
 * once one is attached.
 */
package dormevex;

import pencilbox.common.core.BoardBase;

public abstract class GeneratorBase {
	private GeneratorDialog dialog = null;

	public abstract void generate(BoardBase board) throws InterruptedException;
	public abstract void updateBoard(BoardBase board);

	/**
	 * 自動生成中のメッセージを出力する
	 */
	public void setMessage(String msg){
		if(dialog != null){
			dialog.setMessage(msg);
		}
	}
	
	protected void setErrMessage(String msg){
		if(dialog != null){
			dialog.setErrMessage(msg);
		}
	}

	public GeneratorDialog getDialog() {
		return dialog;
	}

	public void setDialog(GeneratorDialog dialog) {
		this.dialog = dialog;
	}

}
