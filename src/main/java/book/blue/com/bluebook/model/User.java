/*
 * Bean filled through setters by RegisterCompleteListener and written whole to the database;
 * UserInfoListener reads its name back.
 */
package book.blue.com.bluebook.model;

/**
 * A chat user's record, kept under "Users"/uid.
 */
public class User {
    private String uid;
    private String name;
    private String email;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
