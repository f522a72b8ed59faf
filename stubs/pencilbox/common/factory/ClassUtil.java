/*
 * スタンドイン: ホストプログラムのクラス生成ユーティリティの代わり。
 */
package pencilbox.common.factory;

public class ClassUtil {

	/**
	 * パズルの種類のパッケージにあるクラスのインスタンスを生成する
	 */
	public static Object createInstance(PencilType pencilType, String className) throws PencilBoxClassException {
		String name = pencilType.getPackageName() + "." + className;
		try {
			return Class.forName(name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new PencilBoxClassException(name + " を生成できません");
		}
	}
}
