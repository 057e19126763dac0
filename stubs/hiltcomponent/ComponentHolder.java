// Stand-in for Hilt's generated-component holder: an Activity or Fragment that gives its component.
package hiltcomponent;

public interface ComponentHolder {
    Object generatedComponent();
}
