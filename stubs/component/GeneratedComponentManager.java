// Stand-in for Hilt's internal GeneratedComponentManager: gives the component that injects its holder.
package component;

public interface GeneratedComponentManager<T> {
    T generatedComponent();
}
