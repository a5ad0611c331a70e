package com.calteria.app;

import java.io.Serializable;

/**
 * The data of an email code answer (api/user/send_email_code, api/user/check_email_code). The
 * screens read only the answer's code and message, so it holds no field.
 */
public class EmailData implements Serializable {

    /**
     * Kept at 1 so that serialized instances still read back if fields are added later.
     */
    public static final long serialVersionUID = 1L;
}
