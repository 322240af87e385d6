/*
 * Holds a single integer account type, set through the constructor or setter and read back by the
 * getter.
 */
package com.galrilio.modlogin.data.entity;

public class MergeJsonEntity{
    private int reservedAccountType;
    public MergeJsonEntity(int reservedAccountType){
        this.reservedAccountType = reservedAccountType;
    }
    public int getReservedAccountType(){
        return reservedAccountType;
    }
    public void setReservedAccountType(int reservedAccountType) {
        this.reservedAccountType = reservedAccountType;
    }
}
