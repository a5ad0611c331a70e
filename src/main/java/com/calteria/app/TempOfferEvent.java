package com.calteria.app;

import com.melvalia.common.view.vip.DiscountView;

/**
 * Posted when the temporary offer starts, so the screens showing prices switch to it.
 */
public class TempOfferEvent {

    @DiscountView.DiscountType
    public int getType() {
        // Always TEMP, so receivers switch to the temporary-offer discount.
        return DiscountView.DiscountType.TEMP;
    }
}
