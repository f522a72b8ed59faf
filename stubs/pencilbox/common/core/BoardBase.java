/*
 * スタンドイン: ホストプログラムの盤面の基底クラスの代わり。
 */
package pencilbox.common.core;

/**
 * 盤面の基底クラス
 */
public abstract class BoardBase {
}
