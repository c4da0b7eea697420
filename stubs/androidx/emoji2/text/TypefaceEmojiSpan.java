/*
 * Stand-in for emoji2's TypefaceEmojiSpan (emoji2 is not on the class path): the span that marks
 * one emoji in a text. An emoji is deleted as a whole, so only its type matters here.
 */
package androidx.emoji2.text;

public class TypefaceEmojiSpan {
}
