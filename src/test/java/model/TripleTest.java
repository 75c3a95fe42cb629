/*
 * Checks value equality for Triple and ItemGroup. Triples match on both endpoints in order and on
 * the value, a null value included, and print in a bracketed form. Groups copy the list they
 * receive and compare by their items and the boolean flag, but not by the int argument.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pattern.Endpoint;
import pattern.Value;

public class TripleTest {
    private static Triple triple(String a, String b, String v) {
        return new Triple(new Endpoint(a), new Endpoint(b), v == null ? null : new Value(v));
    }

    @Test
    public void triplesAndGroupsCompareByContent() {
        Triple t = triple("a", "b", "1");
        assertEquals(t, triple("a", "b", "1"));
        assertEquals(t.hashCode(), triple("a", "b", "1").hashCode());
        // Swapping the endpoints makes a different triple, so the order of a and b matters.
        assertNotEquals(t, triple("b", "a", "1"));
        assertNotEquals(t, triple("a", "b", "2"));
        assertNotEquals(t, triple("a", "b", null));
        assertEquals("[ a , b : null ]", triple("a", "b", null).toString());

        List<Triple> items = new ArrayList<>(Arrays.asList(t, triple("b", "c", "2")));
        ItemGroup group = new ItemGroup(items, 1, true);
        items.clear(); // the group keeps its own copy
        assertEquals(2, group.items.size());
        // Same items and flag but a different int: still equal, with the same hash code.
        ItemGroup sameOtherVersion = new ItemGroup(group.items, 2, true);
        assertEquals(group, sameOtherVersion);
        assertEquals(group.hashCode(), sameOtherVersion.hashCode());
        assertNotEquals(group, new ItemGroup(group.items, 1, false));
        // A group holding only the first item differs, so the groups compare their whole item
        // lists.
        assertNotEquals(group, new ItemGroup(group.items.subList(0, 1), 1, true));
    }
}
