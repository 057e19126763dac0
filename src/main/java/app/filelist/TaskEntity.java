package app.filelist;

/** A cached space, with whether it is starred and still waiting to be synced. */
public class TaskEntity {
    public String spaceId;
    public int spaceType;
    public String name;
    public boolean star;
    public boolean pending;
}
