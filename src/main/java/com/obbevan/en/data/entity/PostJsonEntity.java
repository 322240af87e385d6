/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.obbevan.en.data.entity;

public class PostJsonEntity {
}
