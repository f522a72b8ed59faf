/*
 * スタンドイン: ホストプログラムのクラス生成失敗の例外の代わり。
 */
package pencilbox.common.factory;

import pencilbox.common.core.PencilBoxException;

public class PencilBoxClassException extends PencilBoxException {

	public PencilBoxClassException(String message) {
		super(message);
	}
}
