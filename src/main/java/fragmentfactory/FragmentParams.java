package fragmentfactory;

/**
 * Host-side options for FragmentFactory.createFragment.
 */
public class FragmentParams {
}
