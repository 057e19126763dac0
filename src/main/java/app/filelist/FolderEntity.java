/*
 * Holds one cached folder as an immutable record: its token, its title and the token of the folder
 * it sits in.
 */
package app.filelist;

/** A cached folder. */
public class FolderEntity {
    public final String token;
    public final String title;
    public final String parentToken;

    public FolderEntity(String token, String title, String parentToken) {
        this.token = token;
        this.title = title;
        this.parentToken = parentToken;
    }
}
