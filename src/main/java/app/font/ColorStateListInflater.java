/*
 * Builds a ColorStateList from a selector XML element. parseColorStateList moves the parser to the
 * first start tag and hands it to parseSelector. parseSelector walks the selector's direct item
 * children and reads each item's color and alpha modifier through one attribute lookup. Every
 * other attribute on the item becomes an entry in that item's state spec. Colors and state specs
 * go into parallel growable arrays, which are cut to the item count at the end, so index i of each
 * array describes the same item.
 */
package app.font;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import io.smooch.ui.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater
{

    public static ColorStateList parseColorStateList(Resources resources, XmlPullParser parser, Resources.Theme theme)
        throws XmlPullParserException, IOException
    {
        AttributeSet attrs;
        int i;
        // Event 2 is START_TAG and 1 is END_DOCUMENT, so this loop skips text, comments and other
        // events until one of the two appears.
        do
            i = parser.next();
        while(i != 2 && i != 1);
        // An empty document reaches END_DOCUMENT with no element and is rejected here.
        if(i != 2)
            throw new XmlPullParserException("No start tag found");
        else
            return parseSelector(resources, parser, attrs = Xml.asAttributeSet(parser), theme);
    }

    public static ColorStateList parseSelector(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
        throws XmlPullParserException, IOException
    {
        String name = parser.getName();
        if(!name.equals("selector"))
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        // Only elements exactly one level below the selector count as items; deeper elements are
        // passed over by the continue below.
        int innerDepth = parser.getDepth() + 1;
        int stateSpecs[][] = new int[20][];
        int colors[] = new int[20];
        int count = 0;
        int type;
        while((type = parser.next()) != 1)
        {
            int depth = parser.getDepth();
            // Event 3 is END_TAG, so an end tag above item depth (the selector's own close) stops
            // the walk.
            if(depth < innerDepth && type == 3)
                break;
            if(type != 2 || depth > innerDepth || !parser.getName().equals("item"))
                continue;
            // With a theme, theme-dependent values can be resolved; without one, only plain
            // attribute values are read. Index 0 is read as the color, and 1 then 2 as the alpha
            // modifier.
            TypedArray typedArray = theme == null ? resources.obtainAttributes(attrs, f0.a_2.a) : theme.obtainStyledAttributes(attrs, f0.a_2.a, 0, 0);
            int baseColor = typedArray.getColor(0, 0xffff00ff);
            float alphaMod = 1.0F;
            // Index 1 wins over index 2; if neither is set the modifier stays 1.0 and the color's
            // alpha is kept as is.
            if(typedArray.hasValue(1))
                alphaMod = typedArray.getFloat(1, 1.0F);
            else if(typedArray.hasValue(2))
                alphaMod = typedArray.getFloat(2, 1.0F);
            // The TypedArray is released here and must not be read after this line; the state
            // attributes below come from attrs instead.
            typedArray.recycle();
            int attributeCount = attrs.getAttributeCount();
            int stateSpec[] = new int[attributeCount];
            int stateCount = 0;
            for(int index = 0; index < attributeCount; index++)
            {
                int attr = attrs.getAttributeNameResource(index);
                // The color and alpha attributes are not states, so only the remaining attributes
                // end up in the spec.
                if(attr != android.R.attr.color && attr != android.R.attr.alpha && attr != R.attr.alpha)
                {
                    // States set to false are stored as negative ids
                    stateSpec[stateCount++] = attrs.getAttributeBooleanValue(index, false) ? attr : -attr;
                }
            }
            // An item with no state attributes gets an empty spec, which matches any state.
            stateSpec = StateSet.trimStateSet(stateSpec, stateCount);
            // Only the alpha byte is scaled and the RGB bits are kept, e.g. base 0x80FF0000 with
            // modifier 0.5 gives round(128*0.5)=64, so 0x40FF0000.
            int color = Math.round(Color.alpha(baseColor) * alphaMod) << 24 | baseColor & 0xffffff;
            // Growth only starts once more than 20 items are read: at count 20 the array doubles
            // to 40, then to 80, and so on.
            if(count + 1 > colors.length)
            {
                int grownColors[] = new int[count <= 4 ? 8 : count * 2];
                System.arraycopy(colors, 0, grownColors, 0, count);
                colors = grownColors;
            }
            colors[count] = color;
            if(count + 1 > stateSpecs.length)
            {
                int grownSpecs[][] = new int[count <= 4 ? 8 : count * 2][];
                System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                stateSpecs = grownSpecs;
            }
            stateSpecs[count] = stateSpec;
            count++;
        }
        // The exact-size copies keep the XML item order, which ColorStateList uses when it looks
        // for the first spec that matches a state.
        int colorList[] = new int[count];
        int stateSpecList[][] = new int[count][];
        System.arraycopy(colors, 0, colorList, 0, count);
        System.arraycopy(stateSpecs, 0, stateSpecList, 0, count);
        return new ColorStateList(stateSpecList, colorList);
    }
}
