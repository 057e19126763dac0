package com.norriren.framework.mvp;

/**
 * View side of a presenter: it takes the delegate that reports its actions back, and is created and
 * destroyed by the presenter.
 */
public interface IView<D extends IView.IViewDelegate> {
    void setViewDelegate(D viewDelegate);

    void create();

    void destroy();

    interface IViewDelegate {
    }
}
