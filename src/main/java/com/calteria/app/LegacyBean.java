/*
 * Deprecated subclass that adds no members to the BaseModel it extends.
 */
package com.calteria.app;

@Deprecated
public class LegacyBean extends BaseModel {

}
