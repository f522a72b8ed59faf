/*
 * スタンドイン: ホストプログラムのパズルの種類の代わり。
 */
package pencilbox.common.factory;

/**
 * パズルの種類。クラスはパッケージ pencilbox.<名前> から探す
 */
public class PencilType {
	public static final PencilType SHIKAKU = new PencilType("shikaku", "四角に切れ");

	private final String name;
	private final String title;

	public PencilType(String name, String title) {
		this.name = name;
		this.title = title;
	}

	public String getPackageName() {
		return "pencilbox." + name;
	}

	public String getTitle() {
		return title;
	}
}
