/*
 * Pairs a variable with the row of weighted variables that defines it; Row is the contract every
 * row storage must meet.
 */
package solver;

/**
 * 约束：定义变量variable的一行row
 */
public class Constraint {

    public SolverVariable variable;
    public Row row;

    /**
     * 一行变量及其系数
     */
    public interface Row {
        float removeVariable(SolverVariable variable, boolean removeFromDefinition);

        void clear();

        void negate();

        float getValueAt(int index);

        void addVariable(SolverVariable variable, float value, boolean removeFromDefinition);

        void setVariable(SolverVariable variable, float value);

        /**
         * Together with getCurrentSize, getVariable and getValueAt give index-based access to the
         * row's entries.
         */
        SolverVariable getVariable(int index);

        float getValue(SolverVariable variable);

        int getCurrentSize();

        boolean hasVariable(SolverVariable variable);

        float substitute(Constraint constraint, boolean removeFromDefinition);

        void divideByAmount(float amount);
    }
}
