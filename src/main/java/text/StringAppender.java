/*
 * Appends text and then one character to the builder, and returns its entire contents.
 */
package text;

public final class StringAppender {

    public static String appendAndBuild(StringBuilder stringBuilder, final String textToBeAppended, char character) {

        stringBuilder.append(textToBeAppended);
        stringBuilder.append(character);
        return stringBuilder.toString();
    }
}
