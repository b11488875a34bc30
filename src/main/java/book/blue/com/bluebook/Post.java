/*
 * Immutable value of one post; it is Serializable so PostAdapter can pass it in an Intent extra
 * and WebActivity can read it back.
 */
package book.blue.com.bluebook;

import java.io.Serializable;

/**
 * One feed entry: its title, its content as HTML and its thumbnail address (null when it has none).
 */
public class Post implements Serializable {
    private final String title;
    private final String content;
    /**
     * Passed straight to Glide in WebActivity, null included.
     */
    private final String image;

    public Post(String title, String content, String image) {
        this.title = title;
        this.content = content;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
