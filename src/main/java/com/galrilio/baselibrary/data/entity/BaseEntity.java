/*
 * Empty serializable body for requests that need no fields, such as the country list.
 */
package com.galrilio.baselibrary.data.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
