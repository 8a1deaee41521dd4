/*
 * Carries two flags, login and canSee, both false until set; nothing here ties one to the other.
 */
package com.evritro.jxy.entity.event;

public class LoginEvent {
    boolean login;
    boolean canSee;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isCanSee() {
        return canSee;
    }

    public void setCanSee(boolean canSee) {
        this.canSee = canSee;
    }
}
