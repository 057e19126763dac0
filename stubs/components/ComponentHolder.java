// Stand-in for Hilt's internal holder of a generated component (what Hilt's code generator makes
// each injected class hold).
package components;

public interface ComponentHolder {
    Object generatedComponent();
}
