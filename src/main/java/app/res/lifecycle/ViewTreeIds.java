package app.res.lifecycle;

// 自动生成的 resource id 数据（以下列值须与 R.id 类定义的值一致就行）
public final class ViewTreeIds {
    /**
     * Inlined into callers at compile time; keep in step with R.id.
     */
    public static final int view_tree_lifecycle_owner = 2131231414;

}
