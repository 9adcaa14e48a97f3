package app.signature;

/**
 * Told of the actions on a placed signature (such as its delete button).
 */
public interface OnSignatureActionListener {
}
