package com.norriren.framework.mvp;

/**
 * Joins a model and a view. create() creates the model, hands the view its delegate and creates
 * the view; destroy() destroys the model and keeps the view, which the subclass destroys or swaps.
 */
public abstract class BasePresenter<M extends IModel, V extends IView<D>, D extends IView.IViewDelegate> {
    private final M model;
    private V view;

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public void create() {
        model.create();
        view.setViewDelegate(createViewDelegate());
        view.create();
    }

    public void destroy() {
        model.destroy();
    }

    protected M getModel() {
        return model;
    }

    protected V getView() {
        return view;
    }

    protected void setView(V view) {
        this.view = view;
    }

    protected abstract D createViewDelegate();
}
