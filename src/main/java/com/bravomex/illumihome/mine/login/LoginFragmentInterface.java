/*
 * Callbacks the login fragments use to switch pages and report sign-in results.
 */
package com.bravomex.illumihome.mine.login;

public interface LoginFragmentInterface {

    void gotoSignIn();

    void gotoSignUp();

    void gotoResetPassword();

    void onLoginResult(boolean success);

}
