package callback;

/**
 * Marks the page-grid screen (DetailActivity) as a view its callbacks can talk to.
 */
public interface DetailView {
}
