/*
 * Holds two endpoints and a value in final fields, with null-tolerant equality and hashing over
 * all three.
 */
package model;

import java.util.Objects;

import pattern.Endpoint;
import pattern.Value;

public final class Triple
{
    public final Endpoint first;
    public final Endpoint second;
    public final Value third;

    public Triple(final Endpoint f, final Endpoint s, final Value t)
    {
        first = f;
        second = s;
        third = t;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof Triple)) {
            return false;
        }

        final Triple triple = (Triple)obj;
        return Objects.equals(first, triple.first)
            && Objects.equals(second, triple.second)
            && Objects.equals(third, triple.third);
    }

    @Override
    public int hashCode()
    {
        // XOR makes the hash order-insensitive, so swapping first and second gives the same hash,
        // though equals still tells the two apart.
        return Objects.hashCode(first)
            ^ Objects.hashCode(second)
            ^ Objects.hashCode(third);
    }

    @Override
    public String toString()
    {
        // A null third prints as null; otherwise only its value field is shown, not the Value's
        // own toString.
        return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.value) + " ]";
    }
}
