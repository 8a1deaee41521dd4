/*
 * User profile fields: portrait address, nick and birth as strings, and sex, career and edu as int
 * codes. birth is text, not a date type. The three ints default to 0 until set, so an unset value
 * cannot be told apart from a real 0.
 */
package com.evritro.jxy.entity.been;

public class UserBeen {
    String portrait;
    String nick;
    String birth;
    int sex;
    int career;
    int edu;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCareer() {
        return career;
    }

    public void setCareer(int career) {
        this.career = career;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }
}
