/*
 * Base for puzzle solvers run by SolverDialog. Subclasses implement solveProblem and updateBoard,
 * and collect the distinct solutions they find through addResult.
 */
package dormevex;

import java.util.ArrayList;

import pencilbox.common.core.BoardBase;

import solver.SolverController;

/**
 *　ボードを解くクラス
 */
public abstract class SolverBase implements SolverController {
	/**
	 * 解を求めているダイアログ
	 */
	private SolverDialog dialog = null;
	private ArrayList resultList = new ArrayList();

	public abstract int solveProblem(BoardBase board) throws InterruptedException;
	public abstract void updateBoard(BoardBase board);

	/**
	 * 解答中のメッセージを出力する
	 */
	public void setMessage(String msg) {
		if (dialog != null) {
			dialog.setMessage(msg);
		}
	}

	protected void setErrMessage(String msg) {
		if (dialog != null) {
			dialog.setErrMessage(msg);
		}
	}

	/**
	 * @return dialog を戻します。
	 */
	public SolverDialog getDialog() {
		return dialog;
	}

	/**
	 * @param dialog dialog を設定します。
	 */
	public void setDialog(SolverDialog dialog) {
		this.dialog = dialog;
	}
	
	public void addResult(Object result){
		// contains uses equals, so a solution equal to one already stored is ignored and the count
		// shown does not change.
		if(!resultList.contains(result)){
			resultList.add(result);
			setMessage("解答数：" + resultList.size());
		}
	}
	
	public Object  getResult(){
		if(resultList.size() >= 1){
			return resultList.get(0);
		}
		
		return null;
	}
	
	public boolean isReturn(){
		// True once a second distinct result exists; for example, sizes 0 or 1 give false and size
		// 2 gives true.
		if(resultList.size() > 1){
			return true;
		}else{
			return false;
		}
	}
}
