/*
 * Sparse row of solver coefficients kept as a singly linked list spread over three parallel
 * arrays, where variableIds, values and nextIndices share a slot index and head names the first
 * slot. Insertions keep the list in ascending variable-id order. Inserting a new variable always
 * raises its referenceCount and calls addToRow, while removal lowers the count and calls
 * removeFromRow only when the caller's flag asks. New slots come from tail until the arrays first
 * run out, then from a freed slot or a scan for -1, and the arrays double when none is left.
 */
package solver;

import java.util.Arrays;

public class VariableRow implements Constraint.Row {

    public final Constraint owner;
    /**
     * cache.variables is cast to SolverVariable[] and indexed by a slot's stored id whenever an id
     * must be turned back into a variable.
     */
    public final ActivityQrCodeBinding cache;

    //  size,values数组的有效值长度
    public int size = 0;
    //values数组的容量
    public int capacity = 8;
    //各节点对应的变量id，-1表示空闲
    public int[] variableIds = new int[capacity];
    //各节点的后继索引
    public int[] nextIndices = new int[capacity];
    //变量的系数存放数组
    //并没有像variables数组那样直接以variable的id作为index,而是使用递增追加添加到values数组中
    public float[] values = new float[capacity];
    //头元素
    public int head = -1;
    //最近写入的位置；数组写满过之后记录最近被释放的位置
    public int tail = -1;
    //数组是否已经写满过
    public boolean full;

    /**
     * full starts false and tail at -1, so new slots are handed out as tail + 1 in order 0, 1, 2
     * and so on; the arrays start zero-filled, not -1.
     */
    public VariableRow(final Constraint owner, final ActivityQrCodeBinding cache) {
        full = false;
        this.owner = owner;
        this.cache = cache;
    }

    /**
     * 从链表中移除该变量
     *
     * @param variable          要被移除的变量
     * @param removeFromDefinition 是否将本行从变量上移除
     * @return 对应变量的系数
     */
    @Override
    public final float removeVariable(final SolverVariable variable, final boolean removeFromDefinition) {
        // Walks at most size nodes from head, keeping prev so a match can be unlinked either by
        // moving head or by pointing prev past it.
        if (head == -1) {
            //如果头节点下标为-1，说明该列表为空
            return 0.0F;
        }
        //prev : previous 当前节点的前节点标记
        int prev = -1;
        //本地参数，当前的节点标记
        int     current  = head;
        int     j = 0;
        while (current != -1 && j < size) {
            //单次遍历
            if (variableIds[current] == variable.id) {
                //从头节点就开始，则头节点标记往后移
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    //否则，前节点的next赋值为后节点
                    nextIndices[prev] = nextIndices[current];
                }
                // With removeFromDefinition false the variable still lists this row; substitute
                // passes its own flag through here.
                if (removeFromDefinition) {
                    //变量自身需要从行中移除
                    variable.removeFromRow(owner);
                }
                //变量引用数-1
                variable.referenceCount--;
                //当前数量也-1
                size--;
                //该位置不再属于任何变量，标记为空闲
                variableIds[current] = -1;
                // Only after the arrays have been filled does tail switch to remembering this
                // freed slot, which the next insert tries first. Before that the slot is marked -1
                // and is found only by the scan, while values keeps the coefficient so the return
                // below can still read it.
                if (full) {
                    //已写满过时，记录该空闲位置以便复用
                    tail = current;
                }
                //返回当前变量的系数
                return values[current];
            }
            //否则，prev标志自己，
            prev  = current;
            //current标志next
            current = nextIndices[current];
            //多次单次遍历，同时边界条件下标不可大于size
            j++;
        }
        // Returns 0 when no node carries the id, the same as for an empty row.
        return 0;
    }

    /**
     * 清除所有数据
     */
    @Override
    public final void clear() {
        // Detaches this row from every listed variable that still resolves, then resets the
        // counters. referenceCount is not changed, and old ids and values stay in the arrays; with
        // head and tail at -1, reuse starts again from slot 0.
        int i   = head;
        int num = 0;
        while (i != -1 && num < size) {
            final SolverVariable variable = ((SolverVariable[])cache.variables)[variableIds[i]];
            if (variable != null) {
                variable.removeFromRow(owner);
            }
            i = nextIndices[i];
            ++num;
        }
        tail = (head = -1);
        full = false;
        size = 0;
    }

    /**
     * 所有数据取反
     */
    @Override
    public void negate() {
        // Flips the sign of each listed coefficient in list order; free slots are not touched.
        int     i   = head;
        int     num = 0;
        while (i != -1 && num < size) {
            final float[] values = this.values;
            final int     n      = i;
            values[n] *= -1.0f;
            i = nextIndices[i];
            ++num;
        }
    }

    /**
     * 取链表中第index个节点的系数
     */
    @Override
    public float getValueAt(final int index) {
        // index counts list positions from head, not slot numbers; a negative index or one past
        // the end yields 0.
        int i = 0;
        for (int j = head; j != -1 && i < size; j = nextIndices[j], ++i) {
            if (i == index) {
                return values[j];
            }
        }
        return 0.0f;
    }


    /**
     * 将变量的系数加上给定值，变量不存在时按id顺序插入
     * @param variable 要更新的变量
     * @param n 要累加的系数
     * @param n2 系数归零时是否将本行从变量上移除
     */
    @Override
    public void addVariable(final SolverVariable variable, final float n, final boolean n2) {
        //如果新值的绝对值小于阈值，忽略
        if (n > -0.001f && n < 0.001f) {
            // A change smaller than 0.001 in magnitude is dropped entirely, so n = 0.0005 neither
            // inserts the variable nor alters its coefficient.
            return;
        }
        int i = head;
        // An empty row always takes slot 0 as its only node and registers the variable there.
        if (i == -1) {
            //如果为空，则需要对数据进行初始化设置
            // v=0,n为第一条数据的系数
            head = 0;
            values[0] = n;
            variableIds[0] = variable.id;
        //nextIndeices赋值为-1
        nextIndices[0] = -1;
            ++variable.referenceCount;
        //将本行登记到变量上
        variable.addToRow(owner);
        ++size;
        //未写满过时，tail后移
        if (!full) {
            ++tail;
            final int[] variableIds = this.variableIds;
            if (tail >= variableIds.length) {
                //到达数组末尾，标记为已写满
                full     = true;
                tail  = variableIds.length - 1;
            }
        }
        return;
        }
        //遍历链表，查找相同的变量
        int prev2 = -1;
        int j     = 0;
        // One pass both searches for the id and keeps in prev2 the last node with a smaller id,
        // which is the insertion point if the id is absent.
        while (i != -1 && j < size) {
            if (variableIds[i]==variable.id) {
                //变量id是否一致
                final float[] values2 = this.values;
                //累加系数
                values2[i] += n;
                // Example: a stored 0.5 plus n = -0.4995 gives 0.0005, which is snapped to 0, so
                // the node is unlinked below.
                float num      = values2[i];
                if (num > -0.001f && num < 0.001f) {
                    //接近于0的系数视为0
                    num = 0.0f;
                }
                values2[i] = num;
                if (num == 0.0f) {
                    if (i == head) {
                        //当前节点就是头节点，那么头节点标记后移
                        head = nextIndices[i];
                    }
                    else {
                        //当前节点不是头节点，那么找到前驱节点
                        //修改前驱节点的后一个值，这样将目标节点剔除
                        nextIndices[prev2] = nextIndices[i];
                    }
                    // n2 decides whether the variable also forgets this row; referenceCount drops
                    // either way.
                    if (n2) {
                        //将本行从变量上移除
                        variable.removeFromRow(owner);
                    }
                    if (full) {
                        //已写满过时，记录该空闲位置以便复用
                        tail = i;
                    }
                    --variable.referenceCount;
                    //数组大小自减
                    --size;
                }
                return;
            }
            // Since the list is sorted by id, prev2 ends directly before where the id belongs, and
            // stays -1 when every id is larger, which means a new head.
            if (variableIds[i] < variable.id) {
                prev2 = i;
            }
            i = nextIndices[i];
            ++j;
        }
        //将传入的变量和系数添加进列表中，更新prev2（前驱标识），更新tail
        //当前存放位置，未写满过时为尾部的后一个位置
        int i2 = tail + 1;
        //已写满过时：tail处空闲则直接复用，否则置为数组长度
        if (full) {
            // After the first fill, tail names the last freed slot. If that slot has been reused
            // (id not -1), length is used instead, which falls through to the scan or to growth.
            i2 = variableIds[tail] != -1 ? variableIds.length : tail;
        }
        //没有可用位置但仍有空位时，查找第一个空闲位置
        if (i2 >= variableIds.length && size < variableIds.length) {
            // Linear scan for a -1 slot, tried only when size shows that at least one slot is
            // unused.
            for (int k = 0; k < variableIds.length; ++k) {
                if (variableIds[k] == -1) {
                    i2 = k;
                    break;
                }
            }
        }
        //仍然没有可用位置
        if (i2 >= variableIds.length) {
            //扩容为原来的两倍
            i2     = variableIds.length;
            // Example: 8 slots all in use, so i2 = 8, capacity becomes 16 and tail 7; the node
            // goes into slot 8 and tail then advances to 8. Arrays.copyOf fills the new half with
            // zeros.
            capacity*= 2;
            full     = false;
            tail = i2 - 1;
            //复制当前数组所有值到新数组
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        //当前存放位置赋值变量id
        variableIds[i2] = variable.id;
        //将系数赋值
        values[i2] = n;
        // Linking after prev2, or at the head when there is none, keeps the ascending id order.
        if (prev2 != -1) {
            //如果存在前驱指针
            //i2的后继指针指向前驱指针的后继指针，也就是将i2插入到prev2后继的位置，将两者相连中间插入
            nextIndices[i2] = nextIndices[prev2];
            //让prev2的后继为i2，将两者相连
            nextIndices[prev2] = i2;
        }
        else {
            //如果前驱指针不存在，i2的后继设置为head，该val就是当前列表数据系数的首项，并将head指针指向索引的i2位置，更新head节点
            nextIndices[i2] = head;
            head = i2;
        }
        //变量引用数+1
        ++variable.referenceCount;
        //将本行登记到变量上
        variable.addToRow(owner);
        ++size;
        if (!full) {
            ++tail;
        }
        // Covers a slot found by the scan while tail already sat at the last index: tail reaches
        // length, so full is set and tail is clamped back.
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     *  设置变量的系数，系数为0时移除该变量
     */
    @Override
    public final void setVariable(final SolverVariable variable, final float n) {
        // Unlike addVariable, n replaces the stored coefficient, only an exact 0 removes the entry
        // (also detaching the row from the variable), and tiny nonzero values are stored as given.
        if (n == 0.0f) {
            removeVariable(variable, true);
            return;
        }
        int j = head;
        if (j == -1) {
            //无数据，直接赋值
            head = 0;
            values[0] = n;
            variableIds[0] = variable.id;
            nextIndices[0] = -1;
            ++variable.referenceCount;
            variable.addToRow(owner);
            ++size;
            if (!full) {
                ++tail;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                    return;
                }
            }
            return;
        }
        int i2 = -1;
        for (int count = 0; j != -1 && count < size; j = nextIndices[j], ++count) {
            // Overwriting an existing entry changes neither referenceCount nor the variable's
            // rows.
            if (variableIds[j] == variable.id) {
                values[j] = n;
                return;
            }
            if (variableIds[j] < variable.id) {
                //记录id小于该变量的最后一个节点，作为插入的前驱
                i2 = j;
            }
        }

        // Slot choice, growth and linking follow the same steps as addVariable.
        int k = tail + 1;
        if (full) {
            k = variableIds[tail] != -1 ? variableIds.length : tail;
        }
        if (k >= variableIds.length && size < variableIds.length) {
            for (int l = 0; l < variableIds.length; ++l) {
                if (variableIds[l] == -1) {
                    k = l;
                    break;
                }
            }
        }
        if (k >= variableIds.length) {
            k = variableIds.length;
            capacity *= 2;
            full = false;
            tail = k - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[k] = variable.id;
        values[k] = n;
        if (i2 != -1) {
            nextIndices[k] = nextIndices[i2];
            nextIndices[i2] = k;
        }
        else {
            nextIndices[k] = head;
            head = k;
        }
        ++variable.referenceCount;
        variable.addToRow(owner);
        ++size;
        if (!full) {
            ++tail;
        }
        // Extra rule here: once size reaches the array length the row is marked full, even if tail
        // hasn't reached the end.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Position-based like getValueAt; returns null past the end, else whatever cache.variables
     * holds at the stored id.
     */
    @Override
    public SolverVariable getVariable(final int num) {
        int i = 0;
        for (int j = head; j != -1 && i < size; j = nextIndices[j], ++i) {
            if (i == num) {
                return ((SolverVariable[])cache.variables)[variableIds[j]];
            }
        }
        return null;
    }

    @Override
    public final float getValue(final SolverVariable variable) {
        int j = 0;
        // Linear search by id in list order; an absent variable reads as 0.
        for (int i = head; i != -1 && j < size; i = nextIndices[i], ++j) {
            if (variableIds[i] == variable.id) {
                return values[i];
            }
        }
        return 0.0f;
    }

    @Override
    public int getCurrentSize() {
        return size;
    }

    @Override
    public boolean hasVariable(final SolverVariable variable) {
        if (head != -1) {
            int j = 0;
            for (int i = head; i != -1 && j < size; i = nextIndices[i], ++j) {
                if (variableIds[i] == variable.id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 用约束行替换本行中该约束的变量
     */
    @Override
    public float substitute(final Constraint constraint, final boolean b) {
        //取出本行中该约束变量的系数
        final float value = getValue(constraint.variable);
        //从本行移除该变量
        removeVariable(constraint.variable, b);
        //将约束行的各项乘以该系数后累加到本行
        final Constraint.Row row2 = constraint.row;
        // Example: this row holds x at 2 and constraint.row holds y at 1 and z at -3. x is removed
        // and y 2 and z -6 are added, merging with any existing y or z and dropping sums that
        // cancel. If x is absent, value is 0, every product is dropped and the row is unchanged.
        for (int currentSize = row2.getCurrentSize(), i = 0; i < currentSize; ++i) {
            final SolverVariable variable = row2.getVariable(i);
            addVariable(variable, row2.getValue(variable) * value, b);
        }
        return value;
    }

    /**
     * 对行中的所有值进行倍数化处理，将值缩小为1/倍数
     * @param multiple 缩放比例
     */
    @Override
    public void divideByAmount(final float multiple) {
        // Divides each listed coefficient in place. A multiple of 0 gives infinities or NaN under
        // float rules rather than an exception, and results are not snapped toward 0.
        int next = head;
        int tIndex        = 0;
        while (next != -1 && tIndex < size) {
            values[next] /= multiple;
            next = nextIndices[next];
            ++tIndex;
        }
    }

    @Override
    public String toString() {
        // Joins each coefficient with its variable's string in list order, with no separator
        // between terms.
        String result = "";
        int point        = head;
        int tIndex        = 0;
        while (point != -1 && tIndex < size) {
            result += "";
            result = result + values[point];
            result += "";
            result = result + ((SolverVariable[])cache.variables)[variableIds[point]];
            point    = nextIndices[point];
            ++tIndex;
        }
        return result;
    }
}
