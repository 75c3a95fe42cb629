package pattern;

/**
 * The value a Triple carries between its two endpoints; equal when the values are.
 */
public final class Value {
    public final String value;

    public Value(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Value && value.equals(((Value) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
