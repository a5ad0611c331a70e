package com.calteria.app;

/**
 * Dialog that is bound to a PhotoConverter and can be dismissed.
 */
public interface DialogController {
    void attach(PhotoConverter photoConverter);

    void dismiss();
}
