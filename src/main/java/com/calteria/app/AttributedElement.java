/*
 * Interface extending BaseElement that declares a count, action and listener registration,
 * attribute access, config and callback setters, a state getter and a nullable name.
 */
package com.calteria.app;

import javax.annotation.Nullable;

public interface AttributedElement extends BaseElement {

    int getCount();

    void addAction(ErrorCode action);

    void addActionWithListener(ErrorCode action, ErrorDetails listener);

    void addListener(ErrorDetails listener);

    AttributeMap getAttributes();

    void setConfig(ElementConfig config);

    void setCallback(ElementCallback callback);

    ElementState getState();

    @Nullable
    String getName();
}
