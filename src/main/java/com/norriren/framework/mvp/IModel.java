/*
 * Lifecycle of a model: BasePresenter calls create() when it starts and destroy() when it ends.
 */
package com.norriren.framework.mvp;

public interface IModel {
    void create();

    void destroy();
}
