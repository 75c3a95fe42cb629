/*
 * Holds a fixed-size array of variables, indexed by each variable's id.
 */
package solver;

/**
 * 变量缓存：variables[id]即id对应的变量
 */
public class ActivityQrCodeBinding {

    public final SolverVariable[] variables;

    public ActivityQrCodeBinding(int size) {
        variables = new SolverVariable[size];
    }
}
