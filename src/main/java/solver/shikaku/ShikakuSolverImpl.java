/*
 * Solves a rectangle-division puzzle on a width-by-height grid: each clue cell grows into a
 * rectangle whose area equals its number, or, for a zero or negative number, an area still to be
 * found. setNumber records clues, and init turns them into rectArray and computes least, the cells
 * not yet reserved by any clue. solve then alternates deduction with trial placement. Deduction
 * grows each rectangle to the cells common to all its fitting placements and marks reachable cells
 * on checkboard, forcing any empty cell that only one rectangle can reach. Trial placement copies
 * the state into a reusable child instance per level and recurses, and every copy shares
 * resultList; calls must go setNumber, then start (or init then solve).
 */
package solver.shikaku;

import java.util.ArrayList;

import solver.SolverController;

/**
 * 四角ソルバー本体.
 *
 */
public final class ShikakuSolverImpl implements ShikakuSolver {

    //問題
    private final int width;
    /**
     * Cells are addressed everywhere as y * width + x, so board and checkboard hold width * height
     * entries in row order.
     */
    private final int height;
    //解答ボード
    private final int[] board;
    //チェックボード
    private final int[] checkboard;

    //再チェックフラグ
    private boolean check;
    //四角リスト
    private ArrayList rectList;
    //四角リスト(配列)
    private Rect[] rectArray;
    //未使用エリアの数
    private int least;
    //初期化後の四角リストの未定数の四角の数
    private int undecidedCount;
    //四角履歴リスト
    private final ArrayList history;
    //再帰用子インスタンス
    private ShikakuSolverImpl child;
    //配置結果リスト
    private ArrayList resultList;


    /**
     * コンストラクタ.
     * @param width 横サイズ
     * @param height 縦サイズ
     */
    public ShikakuSolverImpl(int width, int height) {

        // rectList stays null until the first setNumber call, and init treats a null list as no
        // clues at all.
        rectList = null;
        rectArray = null;
        child = null;
        check = false;
        least = 0;
        undecidedCount = 0;
        history = new ArrayList();

        if (width <= 0) {
            throw new IllegalArgumentException();
        }
        if (height <= 0) {
            throw new IllegalArgumentException();
        }

        this.width = width;
        this.height = height;
        int area = width * height;
        // board holds 0 for an empty cell or index + 1 of the rectangle in rectArray that owns it;
        // for example, a cell owned by rectArray[2] holds 3.
        board = new int[area];
        // checkboard is scratch space that solve clears and rebuilds on each deduction pass; its
        // encoding is set by updateCheckboard.
        checkboard = new int[area];
        // Only this constructor creates a result list; instances built by the other constructor or
        // filled by copy share the source's list.
        resultList = new ArrayList();
    }

    /**
     * コンストラクタ.
     * @param src コピー元のインスタンス
     */
    public ShikakuSolverImpl(ShikakuSolverImpl src) {

        // Builds a child for trial placement: dimensions and undecidedCount are copied here,
        // because copy does not carry them, and the rest comes from copy.
        rectList = null;
        rectArray = null;
        child = null;
        check = false;
        least = 0;
        undecidedCount = 0;
        history = new ArrayList();

        if (src == null) {
            throw new NullPointerException();
        }
        width = src.width;
        height = src.height;
        undecidedCount = src.undecidedCount;

        // Fresh arrays of the same size let the child write its board without touching the
        // parent's; checkboard contents are not copied because solve clears it before each use.
        board = new int[src.board.length];
        checkboard = new int[src.checkboard.length];
        copy(src);
    }

    /**
     * コピーメソッド.
     * @param src コピー元のインスタンス
     */
    public void copy(ShikakuSolverImpl src) {

        if (src == null) {
            throw new NullPointerException();
        }
        // Copies least and the board values; undecidedCount, check and child are left as they are
        // on this instance.
        this.least = src.least;

        //解答配列のコピー
        for (int loop = 0; loop < this.board.length; loop++) {
            this.board[loop] = src.board[loop];
        }

        //四角リストのコピー
        ArrayList work = src.rectList;
        if (work != null) {
            int size = work.size();
            // The list is copied element by element, so both instances hold the same Rect objects
            // in separate lists.
            ArrayList list = new ArrayList(size);
            for (int loop = 0; loop < size; loop++) {
                list.add(work.get(loop));
            }
            this.rectList = list;
        } else {
            this.rectList = null;
        }

        //四角リスト(配列)のコピー
        Rect[] workArray = src.rectArray;
        if (workArray != null) {
            int size = workArray.length;
            Rect[] array;
            if ((this.rectArray != null) && (this.rectArray.length != size)) {
                array = this.rectArray;
            } else {
                array = new Rect[size];
            }
            for (int loop = 0; loop < size; loop++) {
                // Entries are Rect references, so parent and child share the Rect objects;
                // changeRect writes the value returned by Rect.change into the slot.
                array[loop] = workArray[loop];
            }
            this.rectArray = array;
        } else {
            this.rectArray = null;
        }

        //四角履歴リストのコピー
        this.history.clear();
        this.history.addAll(src.history);

        //配置結果リストのコピー
        this.resultList = src.resultList;
    }

    /**
     * 問題をセットするメソッド.
     * @param x 数字のあるセルのX座標
     * @param y 数字のあるセルのY座標
     * @param number 数字
     */
    public void setNumber(int x, int y, int number) {

        //四角リスト生成
        if (rectList == null) {
            rectList = new ArrayList();
        }

        //解答配列の判定
        int index = y * width + x;
        // A cell may carry only one clue, so a second setNumber on the same cell throws. The clue
        // cell is marked with the new rectangle's position in the list plus one, matching its slot
        // in rectArray after init; the third clue, for example, is stored as 3. x and y are not
        // range-checked here.
        if (board[index] != 0) {
            throw new IllegalStateException();
        }

        //解答配列更新
        board[index] = rectList.size() + 1;

        //四角リスト追加
        rectList.add(new Rect(x, y, number));
    }

    /**
     * 計算開始メソッド.
     * @param controller ソルバー全体の制御
     * @return 計算結果
     * @throws InterruptedException 異常終了
     */
    public int start(SolverController controller) throws InterruptedException {

        //初期化
        int ret = init();
        // Any result other than PROCESS from init, namely NORESULT or MULTI, ends the run before
        // solving.
        if (ret != PROCESS) {
            return ret;
        }

        //計算開始
        return solve(controller, 0, true);
    }

    /**
     * 問題の初期化を行うメソッド.
     * @return 計算結果
     */
    public int init() {

        // Returns MULTI when no number was ever set. This is the same code solve uses for an
        // unfinished or ambiguous result.
        if (rectList == null) {
            return MULTI;
        }

        // sum counts cells already claimed: a positive number contributes its full area, and each
        // undecided clue contributes one for its own clue cell. index keeps the last undecided
        // clue seen.
        int size = rectList.size();
        int sum = 0;
        int index = 0;
        rectArray = new Rect[size];
        undecidedCount = 0;

        for (int loop = 0; loop < size; loop++) {
            Rect work = (Rect) rectList.get(loop);
            int number = work.number;
            if (number > 0) {
                sum += number;
            } else {
                sum++;
                index = loop;
                undecidedCount++;
            }
            rectArray[loop] = work;

            //エリア数が1の場合は履歴リストに入れる
            if (work.number == 1) {
                history.add(work);
            }
        }
        // rectList is dropped after conversion, so a second init on the same instance returns
        // MULTI.
        rectList = null;
        // least is the count of cells not reserved by any clue; for a 5x5 grid with clues 4, 6 and
        // 8 and one undecided clue, sum is 19 and least is 6.
        least = width * height - sum;

        //残りエリア数が負の場合は終了
        if (least < 0) {
            return NORESULT;
        }
        //残りエリア数を1未定セルに変換
        else if ((undecidedCount == 1) && (least >= 0)) {
            // A single undecided clue must take every remaining cell plus its own, so in the
            // example above it becomes a fixed clue of 7, and no undecided rectangles remain.
            Rect work = rectArray[index];
            rectArray[index] = new Rect(work.left, work.top, least + 1);
            undecidedCount = 0;
            least = 0;
        }
        //残りエリア数がなくなった場合は1で埋める
        else if ((least == 0) && (undecidedCount > 0)) {
            // With no spare cells, every undecided clue with a negative number can only cover its
            // own cell, so each becomes a clue of 1.
            for (int loop = 0; loop < rectArray.length; loop++) {
                Rect work = rectArray[loop];
                if (work.number < 0) {
                    rectArray[loop] = new Rect(work.left, work.top, 1);
                }
            }
            undecidedCount = 0;
            return PROCESS;
        }

        return PROCESS;
    }

    /**
     * 計算メソッド.
     * @param controller 計算結果の入れ物
     * @param level 再起レベル
     * @param deep 再起フラグ
     * @return 計算結果
     * @throws InterruptedException 異常終了
     */
    public int solve(SolverController controller, int level, boolean deep) throws InterruptedException {

        //未定ワクがなく空きエリアが残っている場合
        if ((least != 0) && (undecidedCount == 0)) {
            //四角の確認
            do {

                //動作チェック
                Thread.sleep(1L);

                // This branch handles fixed-size clues that leave cells unclaimed. checkRect is
                // run until no rectangle grows: a contradiction returns NORESULT, and otherwise
                // MULTI is returned without searching. check is a field read by checkRect, so it
                // is reset before each pass.
                check = false;
                for (int loop = 0; loop < rectArray.length; loop++) {
                    int ret = checkRect(loop);
                    if (ret != 0) {
                        if (ret > 0) {
                            check = true;
                        } else {
                            return NORESULT;
                        }
                    }
                }
            } while (check);
            return MULTI;
        }

        //再起計算の開始位置
        int firstX;
        int firstY;

        //基礎力推論
        deduction:
        for (;;) {

            //動作チェック
            Thread.sleep(1L);

            // check tells checkRect whether an earlier rectangle already changed in this pass.
            // While it is false, checkRect records candidate placements on checkboard; once it is
            // true, that work is skipped because the pass will restart.
            check = false;

            //チェックボード初期化
            for (int loop = 0; loop < checkboard.length; loop++) {
                // checkboard must start at zero, because updateCheckboard treats 0 as no rectangle
                // reaching the cell yet.
                checkboard[loop] = 0;
            }

            //四角の確認
            for (int loop = 0; loop < rectArray.length; loop++) {

                // checkRect returns 1 after growing a rectangle, 0 for no change, and -1 when the
                // rectangle has no placement left, which makes the whole state impossible.
                int ret = checkRect(loop);
                if (ret != 0) {
                    if (ret > 0) {
                        check = true;
                    } else {
                        return NORESULT;
                    }
                }
            }
            if (check) {
                // Any growth changes board, so the marks from this pass are stale and deduction
                // restarts from scratch.
                continue;
            }

            //未定セルの確認
            if (undecidedCount > 0) {
                // Undecided rectangles add their reachable cells to the same checkboard, so the
                // scan below accounts for every rectangle.
                for (int loop = 0; loop < rectArray.length; loop++) {
                    checkUndecidedRect(loop);
                }
            }

            //基礎力推論
            int maxcount = Integer.MIN_VALUE;
            // Only empty cells are scanned. A positive mark names the single rectangle that can
            // reach the cell, so it is extended there; zero means nothing can reach it; a negative
            // mark means several candidates, and the least negative cell is kept as the branching
            // point. Marks -3, -1 and -2 pick the -1 cell; ties keep the first cell in row order.
            firstX = -1;
            firstY = -1;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {

                    int index = y * width + x;

                    if (board[index] != 0) {
                        continue;
                    }

                    int count = checkboard[index];
                    //ワク確定
                    if (count > 0) {
                        //ワクのサイズチェック
                        if (!changeRect(count - 1, x, y)) {
                            // changeRect fails when the extended box overlaps another rectangle or
                            // exceeds the clue's area.
                            return NORESULT;
                        }
                        check = true;
                    }
                    //配置不可
                    else if (count == 0) {
                        return NORESULT;
                    }
                    //通常再起用の初期位置
                    else if (maxcount < count) {
                        maxcount = count;
                        firstX = x;
                        firstY = y;
                    }
                }
            }
            if (check) {
                continue;
            }

            //解析結果の判定
            //未確定のセルがない場合は完了
            if (firstY < 0) {
                //面積が1の場合も履歴に追加
                for (int loop = 0; loop < rectArray.length; loop++) {
                    if (rectArray[loop].area == 1) {
                        history.add(rectArray[loop]);
                    }
                }
                // resultList is shared by all instances of one search, so a board reached along
                // different branches reaches the controller only once, as judged by ShikakuResult
                // equality.
                ShikakuResult result = getResult();
                if (!resultList.contains(result)) {
                    resultList.add(result);
                    controller.addResult(result);
                }
                return COMPLATE;
            }

            //子インスタンスの場合は通常再起へ
            if (level > 0) {
                // Instances below the top level skip probing, so a child called with deep false
                // answers from deduction alone.
                break;
            }

            //再起計算
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int index = y * width + x;
                    if (checkboard[index] < 0) {

                        // Probing runs only at level 0. For each cell with several candidates,
                        // every rectangle that could cover it is tried in the child with pure
                        // deduction. resultIndex remembers the one candidate that did not fail,
                        // and it is reset to -1 as soon as a second one survives.
                        int result = NORESULT;
                        int resultIndex = -1;

candidate:              for (int loop = 0; loop < rectArray.length; loop++) {

                            if (!isContainable(loop, x, y)) {
                                continue candidate;
                            }

                            //動作チェック
                            Thread.sleep(1L);

                            //子インスタンス生成
                            if (child != null) {
                                // One child object is reused per level; copy overwrites its board,
                                // rectangle array and history from this instance before every
                                // trial.
                                child.copy(this);
                            } else {
                                child = new ShikakuSolverImpl(this);
                            }

                            //四角配置
                            if (!child.changeRect(loop, x, y)) {
                                // A placement that overlaps or overfills is skipped, and the
                                // partly written child board is overwritten by the next copy.
                                continue candidate;
                            }

                            //再起処理
                            int work = child.solve(controller, level + 1, false);
                            // A child returns COMPLATE for one solution, MULTI for several or
                            // unknown, and NORESULT for a contradiction. Two successes raise result
                            // from COMPLATE to MULTI, and result stays NORESULT only when every
                            // candidate failed.
                            switch (work) {
                            case COMPLATE :
                                if (result == COMPLATE) {
                                    result = MULTI;
                                } else if (result == NORESULT) {
                                    result = COMPLATE;
                                }
                                if (controller.isReturn()) {
                                    // When the controller asks to stop early, the answer is COMPLATE
                                    // only if exactly one distinct result has been collected so far,
                                    // because resultList is shared with every child.
                                    if (resultList.size() == 1) {
                                        return COMPLATE;
                                    }
                                    return MULTI;
                                }
                                // Two surviving candidates make this cell undecidable by probing,
                                // so its remaining candidates are not tried.
                                if (resultIndex < 0) {
                                    resultIndex = loop;
                                } else {
                                    resultIndex = -1;
                                    break candidate;
                                }
                                break;

                            case MULTI :
                                result = MULTI;
                                if (controller.isReturn()) {
                                    if (resultList.size() == 1) {
                                        return COMPLATE;
                                    }
                                    return MULTI;
                                }
                                if (resultIndex < 0) {
                                    resultIndex = loop;
                                } else {
                                    resultIndex = -1;
                                    break candidate;
                                }
                                break;

                            default :
                                break;
                            }
                        }
                        //結果の判定
                        if (result == MULTI) {
                            //配置できるワクが1つだけの場合は確定して推論をやり直す
                            if (resultIndex >= 0) {
                                // Exactly one candidate survived but its child could not finish,
                                // so that placement is forced on this instance and deduction
                                // starts again. The same placement already succeeded in the child
                                // from this same state, so the return value is not checked. When
                                // two or more survived, resultIndex is -1 and the scan moves on to
                                // the next cell.
                                changeRect(resultIndex, x, y);
                                continue deduction;
                            }
                        } else if (result == COMPLATE) {
                            // A single surviving candidate that solved completely settles this
                            // branch.
                            if (resultList.size() == 1) {
                                return COMPLATE;
                            }
                            return MULTI;
                        } else if (result == NORESULT) {
                            // Every candidate for this cell led to a contradiction, so the current
                            // state has no solution.
                            return NORESULT;
                        }
                    }
                }
            }
            // Reached when probing forced nothing; firstX and firstY still hold the branching cell
            // from the last scan.
            break;
        }

        //通常再起
        if (deep) {
            // Full search on the branching cell: each candidate rectangle is placed in the child
            // and searched with deep set, so deeper levels recurse the same way. Results combine
            // as in probing but without forcing, and the controller may cut the loop short.
            int result = NORESULT;
            for (int loop = 0; loop < rectArray.length; loop++) {

                if (!isContainable(loop, firstX, firstY)) {
                    continue;
                }

                //動作チェック
                Thread.sleep(1L);

                //子インスタンス生成
                if (child != null) {
                    child.copy(this);
                } else {
                    child = new ShikakuSolverImpl(this);
                }

                //四角配置
                if (!child.changeRect(loop, firstX, firstY)) {
                    continue;
                }

                //再起処理
                int work = child.solve(controller, level + 1, true);
                switch (work) {
                case COMPLATE :
                    if (result == COMPLATE) {
                        result = MULTI;
                    } else if (result == NORESULT) {
                        result = COMPLATE;
                    }
                    if (controller.isReturn()) {
                        if (resultList.size() == 1) {
                            return COMPLATE;
                        }
                        return MULTI;
                    }
                    break;

                case MULTI :
                    result = MULTI;
                    if (controller.isReturn()) {
                        if (resultList.size() == 1) {
                            return COMPLATE;
                        }
                        return MULTI;
                    }
                    break;

                default :
                    break;
                }
            }
            // NORESULT here means no candidate produced a solution, including the case where none
            // could be placed.
            return result;
        }

        // An instance called with deep false that deduction could not settle reports MULTI,
        // meaning undecided.
        return MULTI;
    }

    /**
     * 対象のワクのセルが含まれるか調べるメソッド.
     * @param index ワクのインデックス値
     * @param x セルのX座標
     * @param y セルのY座標
     * @return 含まれるか否か
     */
    private boolean isContainable(int index, int x, int y) {

        //既に確定してるか調べる
        Rect work = rectArray[index];
        // Only incomplete rectangles can still take a cell.
        if (work.complete) {
            return false;
        }

        //四角の範囲を作成
        int left = work.left;
        // The box is the rectangle's current bounds stretched to include (x, y); for a rectangle
        // spanning columns 2 to 3 and a cell in column 5, the new width is 4.
        int right = work.right;
        int top = work.top;
        int bottom = work.bottom;
        if (x < left) {
            left = x;
        } else if (x > right) {
            right = x;
        }
        if (y < top) {
            top = y;
        } else if (y > bottom) {
            bottom = y;
        }

        //範囲のエリア数を計算
        int width = right - left + 1;
        int height = bottom - top + 1;
        // A fixed clue's box must not exceed the clue and must fit inside one of the shapes for
        // that number; a 3-wide, 1-high box passes only if some listed size is at least 3 wide and
        // 1 high.
        if (work.number > 0) {
            //範囲のエリアが多い場合はワクの容量を超えてる
            if (width * height > work.number) {
                return false;
            }

            //範囲が縦横幅を共に超えてるか調べる
            boolean notfound = true;
            Size[] list = Size.getSizeList(work.number);
            for (int loop = 0; loop < list.length; loop++) {
                if ((width <= list[loop].width) &&
                    (height <= list[loop].height)) {
                    notfound = false;
                    break;
                }
            }
            if (notfound) {
                return false;
            }
        } else {
            // For an undecided clue, the cells beyond its current area come out of least; growing
            // a 2-cell rectangle into a 6-cell box needs least of at least 4.
            if (width * height - work.area > least) {
                return false;
            }
        }

        //範囲内のセルがすべて空かどうか調べる
        for (y = top; y <= bottom; y++) {
            for (x = left; x <= right; x++) {
                int value = board[y * this.width + x];
                if ((value != 0) && (value != index + 1)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 未定数のワクをチェックするメソッド.
     * @param index ワクのインデックス値
     */
    private void checkUndecidedRect(int index) {

        int work;
        int loop;
        int left;
        int right;
        int top;
        int bottom;

        // Marks on checkboard the cells an undecided rectangle could grow into, using its current
        // bounds, the empty runs beside it and the spare cells in least, without listing exact
        // placements.
        Rect rect = rectArray[index];

        //既に確定してるか調べる
        if (rect.complete) {
            return;
        }

        //セル数指定の場合は終了
        if (rect.number >= 0) {
            return;
        }

        //ワクの範囲を取得
        left = rect.left;
        right = rect.right;
        top = rect.top;
        bottom = rect.bottom;

        //ワクの範囲を広げられる範囲を取得
        int minleft = getLeftMin(left, top, bottom);
        int maxright = getRightMax(right, top, bottom);
        int mintop = getTopMin(top, left, right);
        int maxbottom = getBottomMax(bottom, left, right);

        int width = right - left + 1;
        int height = bottom - top + 1;

        //左
        work = 0;
        // Each column further out costs height cells; once the running total passes least, that
        // column and all beyond it are out of reach. With height 2 and least 3, one column is
        // reached but not two.
        for (loop = left - 1; loop >= minleft; loop--) {
            work += height;
            if (work > least) {
                break;
            }
            for (int y = top; y <= bottom; y++) {
                updateCheckboard(index, loop, y);
            }
        }
        //右
        work = 0;
        for (loop = right + 1; loop <= maxright; loop++) {
            work += height;
            if (work > least) {
                break;
            }
            for (int y = top; y <= bottom; y++) {
                updateCheckboard(index, loop, y);
            }
        }
        //上
        work = 0;
        // Upward and downward growth works the same way, with the width as the cost per row.
        for (loop = top - 1; loop >= mintop; loop--) {
            work += width;
            if (work > least) {
                break;
            }
            for (int x = left; x <= right; x++) {
                updateCheckboard(index, x, loop);
            }
        }
        //下
        work = 0;
        for (loop = bottom + 1; loop <= maxbottom; loop++) {
            work += width;
            if (work > least) {
                break;
            }
            for (int x = left; x <= right; x++) {
                updateCheckboard(index, x, loop);
            }
        }

        //左上
        int tl = mintop;
        // For corner cells, each column further out widens the rectangle by one, and each row
        // climbed costs the widened width; tl moves to just below the first occupied or
        // over-budget cell, so columns further out stop there too. With width 1 and least 5, the
        // first column reaches two rows up, and the next column reaches only one.
        width = right - left + 1;
        for (loop = left - 1; loop >= minleft; loop--) {
            width++;
            work = 0;
            for (int y = top - 1; y >= tl; y--) {
                work += width;
                if ((board[y * this.width + loop] != 0) ||
                    (work > least)) {
                    tl = y + 1;
                    break;
                }
                updateCheckboard(index, loop, y);
            }
        }
        //右上
        tl = mintop;
        // Mirror of the upper-left walk to the right, with tl starting again from mintop.
        width = right - left + 1;
        for (loop = right + 1; loop <= maxright; loop++) {
            width++;
            work = 0;
            for (int y = top - 1; y >= tl; y--) {
                work += width;
                if ((board[y * this.width + loop] != 0) ||
                    (work > least)) {
                    tl = y + 1;
                    break;
                }
                updateCheckboard(index, loop, y);
            }
        }

        //左下
        int bt = maxbottom;
        // The lower corners mirror the upper ones, with bt moving to just above the first occupied
        // or over-budget row.
        width = right - left + 1;
        for (loop = left - 1; loop >= minleft; loop--) {
            width++;
            work = 0;
            for (int y = bottom + 1; y <= bt; y++) {
                work += width;
                if ((board[y * this.width + loop] != 0) ||
                    (work > least)) {
                    bt = y - 1;
                    break;
                }
                updateCheckboard(index, loop, y);
            }
        }
        //右下
        bt = maxbottom;
        width = right - left + 1;
        for (loop = right + 1; loop <= maxright; loop++) {
            width++;
            work = 0;
            for (int y = bottom + 1; y <= bt; y++) {
                work += width;
                if ((board[y * this.width + loop] != 0) ||
                    (work > least)) {
                    bt = y - 1;
                    break;
                }
                updateCheckboard(index, loop, y);
            }
        }
    }

    /**
     * チェックボードを更新するメソッド.
     * @param index ワクのインデックス値
     * @param x セルのX座標
     * @param y セルのY座標
     */
    private void updateCheckboard(int index, int x, int y) {

        // 0 means unmarked, k > 0 means only rectangle k - 1 has marked the cell, and a negative
        // value means at least two rectangles can reach it. Repeat marks by the sole rectangle
        // leave k unchanged, but once the value is negative every mark, from any rectangle, lowers
        // it by one. Marks by rectangles 0, 0, 3 and 0 give 1, 1, -1 and -2.
        int workindex = y * width + x;
        int work = checkboard[workindex];
        if (work == 0) {
            checkboard[workindex] = index + 1;
        } else if (work > 0) {
            if (work != index + 1) {
                checkboard[workindex] = -1;
            }
        } else {
            checkboard[workindex]--;
        }
    }

    /**
     * 対象の四角の妥当性をチェックして変更するメソッド.
     * @param index ワクのインデックス値
     * @return 操作結果
     */
    private int checkRect(int index) {

        //既に確定してるか調べる
        Rect rect = rectArray[index];
        // Only fixed-size, incomplete rectangles are handled here; undecided ones are handled by
        // checkUndecidedRect.
        if (rect.complete) {
            return 0;
        }

        //セル数未定の場合は終了
        if (rect.number < 0) {
            return 0;
        }

        //ワクの範囲を取得
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;

        //ワクの範囲を広げられる範囲を取得
        int minleft = getLeftMin(left, top, bottom);
        int maxright = getRightMax(right, top, bottom);
        int mintop = getTopMin(top, left, right);
        int maxbottom = getBottomMax(bottom, left, right);

        //セル数からワクサイズの配列を取得
        Size[] list = Size.getSizeList(rect.number);

        //サイズぴったりの場合があるので最後まで調べる必要がある
        boolean find = false;
        // find records whether any placement fits, and newLeft through newBottom hold the
        // intersection of all fitting placements: the cells this rectangle covers in every
        // placement still possible.
        int newLeft = 0;
        int newRight = 0;
        int newTop = 0;
        int newBottom = 0;
        for (int loop = 0; loop < list.length; loop++) {

            Size size = list[loop];
            //縦幅が広げられる範囲より大きい場合はスキップ
            if (size.height > maxbottom - mintop + 1) {
                // A shape taller than the free vertical run cannot fit, but a later, shorter shape
                // might, so the loop continues.
                continue;
            }
            //横幅が広げ最大値の範囲より大きい場合はアウト
            if (size.width > maxright - minleft + 1) {
                // Breaking relies on later sizes in the list being no narrower, so once one is too
                // wide, all are.
                break;
            }
            //縦幅が今のワクより小さい場合は終了
            if (size.height < bottom - top + 1) {
                // Breaking here relies on later sizes being no taller, so once one is shorter than
                // the current rectangle, none can contain it.
                break;
            }
            //横幅が今のワクを超えているか調べる
            boolean work = true;
            if (size.width < right - left + 1) {
                work = false;
            }
            if (!work) {
                continue;
            }

            //走査範囲の作成
            int minx = Math.max(minleft, right - size.width + 1);
            int maxx = Math.min(left, maxright - size.width + 1);
            int miny = Math.max(mintop, bottom - size.height + 1);
            int maxy = Math.min(top, maxbottom - size.height + 1);

            //ワクの走査
            for (int y = miny; y <= maxy; y++) {
                for (int x = minx; x <= maxx; x++) {
                    // Only corner cells need testing: the current rows are free out to minleft and
                    // maxright, and the current columns are free out to mintop and maxbottom, so
                    // only cells outside both can be occupied.
                    boolean checksize = true;
                checkrect:
                    for (int wy = y; wy < y + size.height; wy++) {
                        //高さのチェック
                        work = false;
                        if ((top <= wy) && (wy <= bottom)) {
                            work = true;
                        }
                        if (!work) {
                            for (int wx = x; wx < x + size.width; wx++) {
                                work = false;
                                //横幅のチェック
                                if ((left <= wx) && (wx <= right)) {
                                    work = true;
                                }
                                if (!work) {
                                    //セルの空きチェック
                                    if (board[wy * width + wx] != 0) {
                                        checksize = false;
                                        break checkrect;
                                    }
                                }
                            }
                        }
                    }
                    if (checksize) {
                        //空きスペースで範囲を調整
                        if (find) {
                            if (newLeft < x) {
                                newLeft = x;
                            }
                            if (newRight > x + size.width - 1) {
                                newRight = x + size.width - 1;
                            }
                            if (newTop < y) {
                                newTop = y;
                            }
                            if (newBottom > y + size.height - 1) {
                                newBottom = y + size.height - 1;
                            }
                            //範囲が変化しないか調べる
                            if (check &&
                                (newLeft == left) &&
                                (newRight == right) &&
                                (newTop == top) &&
                                (newBottom == bottom)) {
                                return 0;
                            }
                        } else {
                            find = true;
                            newLeft = x;
                            newRight = x + size.width - 1;
                            newTop = y;
                            newBottom = y + size.height - 1;
                        }

                        //ワクの配置候補でチェックボードを更新する
                        if (!check && ((least == 0) || (undecidedCount != 0))) {
                            for (int wy = y; wy < y + size.height; wy++) {
                                for (int wx = x; wx < x + size.width; wx++) {
                                    updateCheckboard(index, wx, wy);
                                }
                            }
                        }
                    }
                }
            }
        }

        //四角サイズの確定
        if (find) {
            if ((newLeft == left) &&
                (newRight == right) &&
                (newTop == top) &&
                (newBottom == bottom)) {
                return 0;
            }
            // checkRect is this overload's only caller, and the intersection holds only cells that
            // are empty or already owned by this rectangle.
            changeRect(index, rect, newLeft, newRight, newTop, newBottom);
            return 1;
        }
        //不正パターン
        else {
            // No shape fits anywhere, so the current board contradicts this clue.
            return -1;
        }
    }

    /**
     * ワクの横方向の最小値を取得するメソッド.
     * @param left ワクの左位置
     * @param top ワクの上位置
     * @param bottom ワクの下位置
     * @return 横方向の最小値
     */
    private int getLeftMin(int left, int top, int bottom) {

        // Walks left one column at a time while every cell of rows top to bottom in that column is
        // empty. It returns the last fully free column, or 0 at the grid edge, including when left
        // is already 0.
        int x = left;
        while (x > 0) {
            x--;
            for (int y = top; y <= bottom; y++) {
                if (board[y * width + x] != 0) {
                    return x + 1;
                }
            }
        }
        return x;
    }

    /**
     * ワクの横方向の最大値を取得するメソッド.
     * @param right ワクの右位置
     * @param top ワクの上位置
     * @param bottom ワクの下位置
     * @return 横方向の最大値
     */
    private int getRightMax(int right, int top, int bottom) {

        // Mirror of getLeftMin to the right: it returns width - 1 when the run reaches the edge,
        // or right itself when the next column is blocked.
        int x = right;
        while (x < width - 1) {
            x++;
            for (int y = top; y <= bottom; y++) {
                if (board[y * width + x] != 0) {
                    return x - 1;
                }
            }
        }
        return x;
    }

    /**
     * ワクの縦方向の最小値を取得するメソッド.
     * @param top ワクの上位置
     * @param left ワクの左位置
     * @param right ワクの右位置
     * @return 縦方向の最小値
     */
    private int getTopMin(int top, int left, int right) {

        // The same walk upward over columns left to right; it returns top when the row above is
        // blocked.
        int y = top;
        while (y > 0) {
            y--;
            for (int x = left; x <= right; x++) {
                if (board[y * width + x] != 0) {
                    return y + 1;
                }
            }
        }
        return y;
    }

    /**
     * ワクの縦方向の最大値を取得するメソッド.
     * @param bottom ワクの下位置
     * @param left ワクの左位置
     * @param right ワクの右位置
     * @return 縦方向の最大値
     */
    private int getBottomMax(int bottom, int left, int right) {

        // The same walk downward; it returns height - 1 when the run reaches the bottom edge.
        int y = bottom;
        while (y < height - 1) {
            y++;
            for (int x = left; x <= right; x++) {
                if (board[y * width + x] != 0) {
                    return y - 1;
                }
            }
        }
        return y;
    }

    /**
     * ワクを指定の範囲に変換するメソッド.
     * @param index ワクのインデックス値
     * @param rect 対象のワク
     * @param left ワクの左位置
     * @param right ワクの右位置
     * @param top ワクの上位置
     * @param bottom ワクの下位置
     */
    private void changeRect(int index, Rect rect, int left, int right, int top, int bottom) {

        //範囲設定
        rect = rect.change(left, right, top, bottom);
        // Every cell in the bounds is written without checking its owner, and least is not
        // changed.
        rectArray[index] = rect;

        //履歴リストに追加
        history.add(rect);

        //ワクのエリア更新
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                board[y * width + x] = index + 1;
            }
        }
    }

    /**
     * ワクを指定位置に変換するメソッド.
     * @param index ワクのインデックス値
     * @param x セルのX座標
     * @param y セルのY座標
     * @return 配置成功か否か
     */
    private boolean changeRect(int index, int x, int y) {

        //四角リスト更新
        Rect rect = rectArray[index];
        // For an undecided rectangle, the old area is returned to least before the change and the
        // new area is taken after, so least drops by the growth alone; growing from 2 to 6 cells
        // lowers least by 4.
        if (rect.number < 0) {
            least += rect.area;
        }
        rect = rect.change(x, y);
        rectArray[index] = rect;

        //履歴リストに追加
        history.add(rect);

        //サイズ判定
        if (rect.number < 0) {
            //不定数の場合
            least -= rect.area;
        } else {
            //ワクの面積超過チェック
            if (rect.area > rect.number) {
                // An oversized fixed rectangle is rejected before board is touched, but rectArray
                // and history already hold the new Rect.
                return false;
            }
        }

        //ワクのエリア更新
        int right = rect.right;
        int bottom = rect.bottom;
        for (y = rect.top; y <= bottom; y++) {
            for (x = rect.left; x <= right; x++) {
                int work = y * width + x;
                int value = board[work];
                // Fails if any cell in the new box belongs to another rectangle. board may then be
                // partly written, so callers only do this on a child copy or return NORESULT.
                if (value == 0) {
                    board[y * width + x] = index + 1;
                } else if (value != index + 1) {
                    //セルが上書きされたので失敗
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * ワクのセル数を更新するメソッド.
     * @param index ワクのインデックス値
     * @param number ワクのセル数
     */
    public void changeRectNumber(int index, int number) {

        // undecidedCount drops only when an undecided rectangle gets a positive size; least is not
        // changed here.
        Rect rect = rectArray[index];

        //未定ワクでかつセル数決定の場合はカウントを下げる
        if ((rect.number < 0) && (number > 0)) {
            undecidedCount--;
        }
        rectArray[index] = rect.change(number);
    }

    /**
     * 計算結果を返すメソッド.
     * @return 計算結果
     */
    public ShikakuResult getResult() {
        // history is turned into a new array at this moment, while rectArray is passed as the live
        // array reference.
        return new ShikakuResult(rectArray, (Rect[]) history.toArray(new Rect[0]));
    }


    /**
     * 文字列表現を取得するメソッド.
     * @return ワクの配置状態
     */
    public String toString() {

        // The first grid shows each cell's owner as index + 1 with that rectangle's clue in
        // parentheses, or four dots when empty. The second dumps checkboard from the last
        // deduction pass, with a dot for zero.
        StringBuffer buf = new StringBuffer();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int number = board[y * width + x];
                if (number == 0) {
                    buf.append("....");
                } else {
                    buf.append(number);
                    buf.append('(');
                    buf.append(rectArray[number - 1].number);
                    buf.append(')');
                }
                buf.append('\t');
            }
            buf.append('\n');
        }

        buf.append('\n');
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int number = checkboard[y * width + x];
                if (number == 0) {
                    buf.append('.');
                } else {
                    buf.append(number);
                }
                buf.append('\t');
            }
            buf.append('\n');
        }

        return buf.toString();
    }

    /**
     * 解答盤面の値を取得するメソッド.
     * @param x X座標
     * @param y Y座標
     * @return セルの値
     */
    public int getBoard(int x, int y) {
        // Returns 0 for an empty cell, or index + 1 of the owning rectangle, with no range check
        // on x or y.
        return board[y * width + x];
    }
}
