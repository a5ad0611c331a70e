package com.calteria.app;

import com.melvalia.common.bean.SignUpParamBean;

/**
 * A sign-up screen that holds pages: it keeps the request the pages fill and moves to the next
 * page when one is done.
 */
public interface SignUpHost {

    void next();

    SignUpParamBean getSignUpParams();
}
