/*
 * Callback told when lean mode is turned on or off.
 */
package leanmode;

public interface LeanModeListener {
    void onLeanModeChanged(boolean enable);
}
