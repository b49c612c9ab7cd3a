/*
 * Holds a fixed table of twelve attribute resource ids, read by index.
 */
package app.attr;

public final class AttrIds
{

    public static final int attrIds[] = {
        16842948, 16842987, 16842993, 2130969016, 2130969017, 2130969018, 2130969019,
        2130969020, 2130969291, 2130969571, 2130969653, 2130969673
    };

}
