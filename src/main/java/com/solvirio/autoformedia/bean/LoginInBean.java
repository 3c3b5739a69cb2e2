/*
 * Plain holder of a logged-in member's profile, with every field as text, including memberId and
 * birthday.
 */
package com.solvirio.autoformedia.bean;

/**
 * 登录/注册结果; kept as JSON by LoginInfoManager. headPic is a path on the image host.
 */
public class LoginInBean {
    private String memberId;
    private String username;
    private String headPic;
    private String birthday;
    private String gender;
    private String city;
    private String cellphone;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * gender, city and cellphone have getters only, so code here can read them but not set them;
     * they get values only through direct field access.
     */
    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getCellphone() {
        return cellphone;
    }
}
