/*
 * Lists every width × height pair whose area equals a cell count by trying each width from 1 up
 * and keeping the divisors. For 6 this gives 1×6, 2×3, 3×2 and 6×1. A count of zero or less gives
 * an empty array.
 */
package solver.shikaku;

import java.util.ArrayList;

/**
 * ワクのサイズ.
 */
public final class Size {

    //横幅
    public final int width;
    //縦幅
    public final int height;

    private Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * セル数からワクサイズの配列を取得するメソッド.
     * @param number セル数
     * @return 面積がセル数になるサイズの配列(横幅の昇順、縦幅の降順)
     */
    public static Size[] getSizeList(int number) {

        ArrayList list = new ArrayList();
        for (int width = 1; width <= number; width++) {
            if (number % width == 0) {
                list.add(new Size(width, number / width));
            }
        }
        return (Size[]) list.toArray(new Size[0]);
    }
}
