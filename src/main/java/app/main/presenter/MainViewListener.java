/*
 * Contract for receiving a MainView through attachView.
 */
package app.main.presenter;

public interface MainViewListener {
    void attachView(MainView mainView);
}
