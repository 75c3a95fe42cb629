package pattern;

/**
 * One end of a Triple, known by its name; two endpoints with the same name are equal.
 */
public final class Endpoint {
    public final String name;

    public Endpoint(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Endpoint && name.equals(((Endpoint) obj).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
