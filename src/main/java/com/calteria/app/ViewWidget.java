package com.calteria.app;

import android.view.View;

@ApiUsage("ViewConstructor")
public class ViewWidget extends ViewHolderBase implements RtcAudioTrack {

    /**
     * Only hands the view to ViewHolderBase; this class adds no fields.
     */
    public ViewWidget(View view) {
        super(view);
    }
}
