/*
 * Solver variable whose id is fixed at construction and which tracks, in rows, the constraints
 * that refer to it.
 */
package solver;

import java.util.ArrayList;
import java.util.List;

/**
 * 求解变量：id即其在缓存中的下标，rows为引用它的约束
 */
public class SolverVariable {

    public final int id;
    //被多少行引用
    public int referenceCount;
    public final List<Constraint> rows = new ArrayList<>();

    public SolverVariable(int id) {
        this.id = id;
    }

    /**
     * 登记引用本变量的约束，已登记的不重复添加
     */
    public void addToRow(Constraint row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public void removeFromRow(Constraint row) {
        // Removes one matching entry; addToRow never adds a second copy of the same constraint.
        rows.remove(row);
    }
}
