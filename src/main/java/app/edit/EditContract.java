package app.edit;

/**
 * The activity that hosts an editing fragment (NewEditActivity).
 */
public interface EditContract {
}
