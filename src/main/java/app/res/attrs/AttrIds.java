/*
 * Names integer attribute resource ids as constants, so code can refer to attributes such as
 * font-provider settings, font style and coordinator layout anchoring without going through the
 * generated R class.
 */
package app.res.attrs;

// 自动生成的 resource id 数据（以下列值须与 R.attr 类定义的值一致就行）
public final class AttrIds {
    /**
     * Each value is a static final int, so Java copies it into every class that reads it at
     * compile time; after changing a value, those classes must be rebuilt to see the new id.
     */
    public static final int alpha = 2130903084;
    public static final int coordinatorLayoutStyle = 2130903324;
    public static final int font = 2130903482;
    public static final int fontProviderAuthority = 2130903484;
    public static final int fontProviderCerts = 2130903485;
    public static final int fontProviderFetchStrategy = 2130903486;
    public static final int fontProviderFetchTimeout = 2130903487;
    public static final int fontProviderPackage = 2130903488;
    public static final int fontProviderQuery = 2130903489;
    public static final int fontStyle = 2130903491;
    public static final int fontVariationSettings = 2130903492;
    public static final int fontWeight = 2130903493;
    public static final int keylines = 2130903617;
    public static final int layout_anchor = 2130903628;
    public static final int layout_anchorGravity = 2130903629;
    public static final int layout_behavior = 2130903630;
    public static final int layout_dodgeInsetEdges = 2130903679;
    public static final int layout_insetEdge = 2130903689;
    public static final int layout_keyline = 2130903690;
    public static final int statusBarBackground = 2130903985;
    public static final int ttcIndex = 2130904170;

}
