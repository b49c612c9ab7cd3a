/*
 * Appends four strings to the builder in argument order; a null argument appends the text "null".
 */
package app.strings;

public final class TextAppender {
  public static void appendAll(
          StringBuilder sb,
          String firstString,
          String secondString,
          String thirdString,
          String fourthString) {
    sb.append(firstString);
    sb.append(secondString);
    sb.append(thirdString);
    sb.append(fourthString);
  }
}
