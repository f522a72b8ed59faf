/*
 * スタンドイン: ホストプログラムの例外クラスの代わり。
 */
package pencilbox.common.core;

public class PencilBoxException extends Exception {

	public PencilBoxException(String message) {
		super(message);
	}
}
