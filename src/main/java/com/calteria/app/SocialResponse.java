package com.calteria.app;

/**
 * The answer to a Facebook or Google sign-up (PUT api/user/register): code, message and the new
 * account's profile.
 */
public class SocialResponse extends ApiResponse3<User> {

    public static final long serialVersionUID = 1L;
}
