/*
 * Immutable pair of text and sender name; MessagesListener reads one from each child of the
 * messages node, and MessageAdapter shows it.
 */
package book.blue.com.bluebook.model;

/**
 * One chat message: its text and its sender's name.
 */
public class Message {
    private final String text;
    private final String name;

    public Message(String text, String name) {
        this.text = text;
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
