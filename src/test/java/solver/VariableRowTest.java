/*
 * Unit tests for VariableRow, a sparse row of variable and coefficient pairs. The row keeps its
 * entries in ascending variable id order. It updates each variable's referenceCount and its set of
 * owning rows. It drops coefficients that come to near zero, and it grows its arrays when they are
 * full. Variables are created on demand in the cache's variables array, so within a test the same
 * id gives the same SolverVariable.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VariableRowTest {
    /**
     * Room for ids 0 to 39; the tests use ids up to 30.
     */
    private final ActivityQrCodeBinding cache = new ActivityQrCodeBinding(40);
    private final Constraint owner = new Constraint();
    private final VariableRow row = new VariableRow(owner, cache);

    private SolverVariable v(int id) {
        if (cache.variables[id] == null) {
            // Creating the variable only once keeps the reference counts and row sets checked
            // below on a single object.
            cache.variables[id] = new SolverVariable(id);
        }
        return cache.variables[id];
    }

    @Test
    public void addKeepsIdOrderAndDropsZeroSums() {
        // Trace: id 5 gets 2, id 1 gets 3, id 3 is ignored, and id 5 goes to 2 + 1 = 3; that
        // leaves two entries with id 1 first and id 5's 3 at index 1.
        row.addVariable(v(5), 2f, true);
        row.addVariable(v(1), 3f, true);
        row.addVariable(v(3), 0.0001f, true); // below the threshold: ignored
        row.addVariable(v(5), 1f, true);
        assertEquals(2, row.getCurrentSize());
        assertSame(v(1), row.getVariable(0));
        assertEquals(3f, row.getValueAt(1), 0f);
        assertEquals(1, v(5).referenceCount);
        assertTrue(v(5).rows.contains(owner));

        // 3 + (−3) = 0, so the entry is removed, its reference count falls back to 0 and the owner
        // leaves its row set.
        row.addVariable(v(5), -3f, true);
        assertFalse(row.hasVariable(v(5)));
        assertEquals(0, v(5).referenceCount);
        assertFalse(v(5).rows.contains(owner));
        assertEquals(1, row.getCurrentSize());
    }

    @Test
    public void setRemoveNegateDivideAndClear() {
        row.setVariable(v(2), 4f);
        row.setVariable(v(7), 1f);
        // setVariable replaces rather than adds, so id 2 holds 6, not 10.
        row.setVariable(v(2), 6f);
        assertEquals(6f, row.getValue(v(2)), 0f);
        // negate then divide by 2: id 2 goes from 6 to −6 to −3, and id 7 from 1 to −1 to −0.5.
        row.negate();
        row.divideByAmount(2f);
        assertEquals(-3f, row.getValue(v(2)), 0f);
        assertEquals(-0.5f, row.getValue(v(7)), 0f);

        // removeVariable returns the coefficient it removed, and 0 when the variable is no longer
        // present.
        assertEquals(-3f, row.removeVariable(v(2), true), 0f);
        assertEquals(0f, row.removeVariable(v(2), true), 0f);
        assertEquals(0, v(2).referenceCount);
        row.setVariable(v(7), 0f); // setting 0 removes
        assertEquals(0, row.getCurrentSize());

        row.setVariable(v(4), 1f);
        // clear also unlinks the owner from each variable that was in the row.
        row.clear();
        assertEquals(0, row.getCurrentSize());
        assertFalse(v(4).rows.contains(owner));
        // After clear, the next entry starts again at index 0.
        row.setVariable(v(8), 2f);
        assertSame(v(8), row.getVariable(0));
    }

    @Test
    public void substituteReplacesTheDefinedVariable() {
        // row: 2x + c ; definition: x = a + 3b  =>  row: 2a + 6b + c
        Constraint definition = new Constraint();
        definition.variable = v(0);
        VariableRow defRow = new VariableRow(definition, cache);
        defRow.addVariable(v(1), 1f, true);
        defRow.addVariable(v(2), 3f, true);
        definition.row = defRow;
        row.addVariable(v(0), 2f, true);
        row.addVariable(v(9), 1f, true);

        // substitute returns the coefficient that x had (2) and adds 2 times the definition row in
        // its place: a gets 2 × 1, b gets 2 × 3, and c stays at 1.
        assertEquals(2f, row.substitute(definition, true), 0f);
        assertFalse(row.hasVariable(v(0)));
        assertEquals(2f, row.getValue(v(1)), 0f);
        assertEquals(6f, row.getValue(v(2)), 0f);
        assertEquals(1f, row.getValue(v(9)), 0f);
        // a has id 1, the lowest id left, so it comes first.
        assertSame(v(1), row.getVariable(0));
    }

    @Test
    public void growsPastCapacityAndReusesFreedSlots() {
        // Twenty entries; the second row below shows that a new row holds 8, and this one ends at
        // a capacity of 32.
        for (int id = 0; id < 20; id++) {
            row.addVariable(v(id), id + 1, true);
        }
        assertEquals(32, row.capacity);
        for (int id = 0; id < 20; id++) {
            assertEquals(id + 1, row.getValueAt(id), 0f);
        }
        VariableRow full = new VariableRow(owner, cache);
        for (int id = 0; id < 8; id++) {
            full.setVariable(v(id), 1f);
        }
        // The eight entries fill the capacity of 8 exactly; removing id 3 frees one slot, so id 30
        // fits without growing the row.
        full.removeVariable(v(3), true);
        full.setVariable(v(30), 5f);
        assertEquals(8, full.capacity);
        // Id 30 is the largest id, so it sits at the last index, 7.
        assertEquals(5f, full.getValueAt(7), 0f);
        assertEquals(8, full.getCurrentSize());
    }
}
