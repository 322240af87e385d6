/*
 * Serializable model of a signed-in user. Profile, preferences and tokens are in UserInfoBean, the
 * user's meters in a list of DevicesBean, and before- and after-meal ranges in ArchiveBean. The
 * three nested types are static and serializable on their own. The phone login saves the whole
 * object through UserManager and reads its tokens, use24Time and countryId.
 */
package com.galrilio.baselibrary.data.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable {
    /**
     * The phone login reads this without a null check once the reply reports success.
     */
    private UserInfoBean userInfo;
    /**
     * Meters of the user; there is no setter, so this class only reads the list.
     */
    private List<DevicesBean> devices;
    private ArchiveBean archive;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public ArchiveBean getArchive() {
        return archive;
    }

    /**
     * Profile, preferences and session tokens; avatarUrl, token and access_token have getters but
     * no setters.
     */
    public static class UserInfoBean implements Serializable {
        private String name;
        private String email;
        private String phone;
        private String avatarUrl;
        private int gender;
        private String birthday;
        private String country;
        /**
         * The phone login stores this as a string preference, "countryId".
         */
        private int countryId;
        private int measureUnit;
        private int uaMeasureUnit;
        private String unitsOfMeasurement;
        /**
         * Kept as a string; the phone login stores an empty value as 0 and otherwise parses it as
         * an integer.
         */
        private String use24Time;
        /**
         * token goes to TokenStore and access_token to AccessTokenStore, so the two are kept
         * separately.
         */
        private String token;
        private String access_token;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public int getMeasureUnit() {
            return measureUnit;
        }

        public void setMeasureUnit(int measureUnit) {
            this.measureUnit = measureUnit;
        }

        public int getUaMeasureUnit() {
            return uaMeasureUnit;
        }

        public void setUaMeasureUnit(int uaMeasureUnit) {
            this.uaMeasureUnit = uaMeasureUnit;
        }

        public String getUnitsOfMeasurement() {
            return unitsOfMeasurement;
        }

        public void setUnitsOfMeasurement(String unitsOfMeasurement) {
            this.unitsOfMeasurement = unitsOfMeasurement;
        }

        public String getUse24Time() {
            return use24Time;
        }

        public void setUse24Time(String use24Time) {
            this.use24Time = use24Time;
        }

        public String getToken() {
            return token;
        }

        public String getAccess_token() {
            return access_token;
        }
    }

    /**
     * One meter of the user; DeviceConnectedEvent carries one of these.
     */
    public static class DevicesBean implements Serializable {
        private int id;
        private String mac;
        private String sn;
        private String name;
        private String logourl;
        private int ble;
        private int state;
        /**
         * connectState is the only field with a setter, so it is the only part of a device that
         * can change here.
         */
        private int connectState;

        public int getId() {
            return id;
        }

        public String getMac() {
            return mac;
        }

        public String getSn() {
            return sn;
        }

        public String getName() {
            return name;
        }

        public String getLogourl() {
            return logourl;
        }

        public int getBle() {
            return ble;
        }

        public int getState() {
            return state;
        }

        public int getConnectState() {
            return connectState;
        }

        public void setConnectState(int connectState) {
            this.connectState = connectState;
        }
    }

    /**
     * Bounds of the before-meal and after-meal ranges, read-only here.
     */
    public static class ArchiveBean implements Serializable {
        /**
         * Boxed Float, so a bound that was never set reads as null rather than 0.
         */
        private Float beforeMealMin;
        private Float beforeMealMax;
        private Float afterMealMin;
        private Float afterMealMax;

        public Float getBeforeMealMin() {
            return beforeMealMin;
        }

        public Float getBeforeMealMax() {
            return beforeMealMax;
        }

        public Float getAfterMealMin() {
            return afterMealMin;
        }

        public Float getAfterMealMax() {
            return afterMealMax;
        }
    }
}
