/*
 * Value holder for a list of triples, a version number and an enabled flag. The constructor copies
 * the given list, so later changes to the caller's list don't show here. Equality and hashing use
 * only the items and the flag and ignore the version.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup
{
    public final List<Triple> items;
    public final int version;
    public final boolean enabled;

    public ItemGroup(
        final List<Triple> it,
        final int ver,
        final boolean en)
    {
        items = new ArrayList<>(it);
        version = ver;
        enabled = en;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof ItemGroup)) {
            return false;
        }

        final ItemGroup group = (ItemGroup)obj;
        // The version is left out here, and hashCode uses the same two fields, so groups that are
        // equal also hash alike.
        return items.equals(group.items) && enabled == group.enabled;
    }

    @Override
    public int hashCode()
    {
        return items.hashCode()
            ^ ((Boolean)enabled).hashCode();
    }

    @Override
    public String toString()
    {
        return "{ " + items + " }";
    }
}
