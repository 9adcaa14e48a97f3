package signature;

/** The content a ResourceResolver resolved a reference to. */
public class ResolvedResource {
}
