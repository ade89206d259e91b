package stubs.backend;

/** A group of endpoints of the backend stand-in with its own in-memory data. */
public interface Part {
    /** Drops what this part keeps for a cancelled user. */
    default void removeUser(String uid) {
    }
}
