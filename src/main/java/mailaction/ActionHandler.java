package mailaction;

/** Told by a mail action when its change has been made, or undone. */
public interface ActionHandler {
    void execute();

    void undo();
}
