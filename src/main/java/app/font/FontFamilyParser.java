/*
 * Reads a font-family XML resource into one of two result types behind the FontResult marker. If
 * the family element carries an authority, a provider package and a query, parsing returns a
 * FontProviderResult holding a provider request and certificates. Otherwise, each font child
 * becomes a FontFile, and they are returned together as a FontFamilyFiles. skipSubtree consumes
 * elements that are not used, and loadCertificates with decodeCertificates turns a certificate
 * array resource into lists of Base64-decoded bytes. A family with no font children yields null.
 */
package app.font;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontFamilyParser
{
    /**
     * Result for locally listed fonts; it holds the array it was given, in the order of the font
     * elements.
     */
    public static final class FontFamilyFiles
        implements FontResult
    {

        public final FontFile fonts[];

        public FontFamilyFiles(FontFile fontFiles[])
        {
            fonts = fontFiles;
        }
    }

    /**
     * One font element: its file name or resource id, weight, italic flag, index within a
     * collection file and variation settings.
     */
    public static final class FontFile
    {

        public final String fileName;
        public boolean italic;
        public int resourceId;
        public int ttcIndex;
        public String variationSettings;
        public int weight;

        public FontFile(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId)
        {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }

    /**
     * Result for a provider font: the request built from authority, package, query and
     * certificates, plus the family's style values.
     */
    public static final class FontProviderResult
        implements FontResult
    {

        public final int italic;
        public final n0.e_2 request;
        public final String variationSettings;
        public final int weight;

        public FontProviderResult(n0.e_2 request, int italic, int weight, String variationSettings)
        {
            this.request = request;
            this.italic = italic;
            this.weight = weight;
            this.variationSettings = variationSettings;
        }
    }

    public static interface FontResult
    {
    }


    public FontFamilyParser()
    {
    }

  /**
   * Parses from the document start, so the parser must not yet be past the first element; returns
   * a provider result, a file list, or null when no font child is found.
   */
  public static FontResult parseFontFamilyFiles(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
    int type;
    // Loop skipping whitespace and comments
    do {
        type = parser.next();
    } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

    if (type != XmlPullParser.START_TAG) {
        throw new XmlPullParserException("No start tag found");
    }

    // Start reading
    parser.require(XmlPullParser.START_TAG, null, "font-family");

    String name = parser.getName();
    boolean hasFontFamily = name.equals("font-family");

    if (!hasFontFamily) {
        skipSubtree(parser);
        return null;
    }

    // ---- font-family attributes ----
    AttributeSet attrs = Xml.asAttributeSet(parser);
    // Indices 0 to 6 below are read as authority, certificates, italic (default 1), weight
    // (default 500), provider package, query and variation settings.
    TypedArray fontFamilyArray =
            resources.obtainAttributes(attrs, f0.a_2.b);

    String authority = fontFamilyArray.getString(0);
    String providerPackage = fontFamilyArray.getString(4);
    String query = fontFamilyArray.getString(5);
    int certificatesResId = fontFamilyArray.getResourceId(1, 0);
    int italic = fontFamilyArray.getInteger(2, 1);
    int weight = fontFamilyArray.getInteger(3, 500);
    String variationSettings = fontFamilyArray.getString(6);

    fontFamilyArray.recycle();

    // All three strings are needed; a family with only some of them falls through to the font-list
    // parsing below.
    boolean isFontProvider =
            authority != null &&
                    providerPackage != null &&
                    query != null;

    if (isFontProvider) {
        // Skip contents
        while (parser.next() != XmlPullParser.END_TAG) {
            skipSubtree(parser);
        }

        // Certificates are read only for the provider case; an id of 0 gives an empty list.
        List<List<byte[]>> certs =
                loadCertificates(resources, certificatesResId);

        return new FontProviderResult(
                new n0.e_2(authority, providerPackage, query, certs),
                italic,
                weight,
                variationSettings
        );
    }

    // ---- Parse font list ----
    List<FontFile> fonts = new ArrayList<>();

    // Ends at the family's END_TAG; text and other non-start events are passed over.
    while (parser.next() != XmlPullParser.END_TAG) {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            continue;
        }

        // Children other than font are consumed whole so their inner tags are not read as fonts.
        if (!parser.getName().equals("font")) {
            skipSubtree(parser);
            continue;
        }

        TypedArray fontAttrs = resources.obtainAttributes(
                Xml.asAttributeSet(parser),
                f0.a_2.c
        );

        // Each font attribute has two indices; the first one (8, 6, 9, 7, 5) is used when set,
        // else the second. Weight defaults to 400, italic is true only for the value 1, and the
        // collection index defaults to 0.
        int fontWeight = fontAttrs.getInt(
                fontAttrs.hasValue(8) ? 8 : 1,
                400
        );

        boolean fontItalic =
                1 == fontAttrs.getInt(
                        fontAttrs.hasValue(6) ? 6 : 2,
                        0
                );

        int ttcIndex =
                fontAttrs.getInt(
                        fontAttrs.hasValue(9) ? 9 : 3,
                        0
                );

        String fontVariation =
                fontAttrs.getString(
                        fontAttrs.hasValue(7) ? 7 : 4
                );

        // The same index pair feeds both the resource id and the file name; the id stays 0 when
        // the value is not a reference.
        int resId =
                fontAttrs.getResourceId(
                        fontAttrs.hasValue(5) ? 5 : 0,
                        0
                );

        String fileName =
                fontAttrs.getString(
                        fontAttrs.hasValue(5) ? 5 : 0
                );

        fontAttrs.recycle();

        // Skip contents
        while (parser.next() != XmlPullParser.END_TAG) {
            skipSubtree(parser);
        }

        fonts.add(new FontFile(
                fileName,
                fontWeight,
                fontItalic,
                fontVariation,
                ttcIndex,
                resId
        ));
    }

    // An empty font list gives null, not an empty FontFamilyFiles.
    if (!fonts.isEmpty()) {
        return new FontFamilyFiles(
                fonts.toArray(new FontFile[fonts.size()])
        );
    }

    return null;
}

  /**
   * Returns one inner list per certificate set. If the first array entry is a reference, each
   * nonzero reference is read as a string array and decoded as one set, and zero references are
   * skipped. Otherwise the resource itself is a single string array and forms the only set.
   */
  public static List<List<byte[]>> loadCertificates(Resources resources, int certificatesId) {
    if (certificatesId == 0) {
        return Collections.emptyList();
    }

    TypedArray typedArray = resources.obtainTypedArray(certificatesId);
    try {
        if (typedArray.length() == 0) {
            return Collections.emptyList();
        }

        List<List<byte[]>> result = new ArrayList<>();
        if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
            // multiple certificates
            for (int index = 0; index < typedArray.length(); index++) {
                int resId = typedArray.getResourceId(index, 0);
                if (resId != 0) {
                    String[] certs = resources.getStringArray(resId);
                    result.add(decodeCertificates(certs));
                }
            }
        }
        // single certificate
        else {
            String[] certs = resources.getStringArray(certificatesId);
            result.add(decodeCertificates(certs));
        }

        return result;
    } finally {
        // Runs on every path, including the early empty return and any exception from reading the
        // arrays.
        typedArray.recycle();
    }
}
    /**
     * Must be called with the parser on a START_TAG, which the starting depth of 1 stands for;
     * returns on its matching END_TAG. Example: on <a><b/></a> called at a, b's start raises depth
     * to 2, b's end drops it to 1, and a's end drops it to 0.
     */
    public static void skipSubtree(XmlPullParser parser)
            throws XmlPullParserException, IOException {

      int depth = 1;

      while (depth > 0) {
        int eventType = parser.next();

        if (eventType == XmlPullParser.START_TAG) {
          depth++;
        } else if (eventType == XmlPullParser.END_TAG) {
          depth--;
        }
      }
    }

    /**
     * Decodes each string with flag 0 (Base64.DEFAULT), keeping input order; an empty input array
     * gives an empty list, and a malformed string makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static List<byte[]> decodeCertificates(String[] strings)
    {
        ArrayList arraylist = new ArrayList();
        int j = strings.length;
        for(int i = 0; i < j; i++)
            arraylist.add(Base64.decode(strings[i], 0));

        return arraylist;
    }
}
