package ca.zenvazo.lib.shared.permission;

/** Thrown when permissions are checked or asked before the manager's fragment is attached. */
public class ActivityNotReadyException extends Exception {
    public ActivityNotReadyException() {
        super("The permission manager is not attached to its activity yet.");
    }
}
