/*
 * Declares no members, so its instances carry no data at all.
 */
package com.galrilio.modlogin.data.entity;

public class EmptyEntity{}
