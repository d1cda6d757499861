package com.bravomex.illumihome.http;

import static org.junit.Assert.assertEquals;


import com.bravomex.illumihome.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.server.VendorServer;

/** The account rules the login and profile screens rest on, through HttpClient against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    // As the app sends them: the AES of the email (opaque to the server) and the MD5 of the password.
    private static final String PASSWORD = "e10adc3949ba59abbe56e057f20f883e";

    @Test
    public void signInFromANewDeviceNeedsTheMailedCaptcha() throws IOException {
        VendorServer server = VendorServer.shared();
        String account = "Y2FwdGNoYUBleGFtcGxlLm9yZw==";
        AppRun.register(account, PASSWORD, "phone-1");
        HttpService service = HttpClient.getHttpService();
        assertEquals(1026, service.userLogin(account, PASSWORD, "android", "phone-2", "", "", "US").blockingFirst().getCode());
        String captcha = server.lastCaptcha(account);
        assertEquals(200, service.userLogin(account, PASSWORD, "android", "phone-2", captcha, "", "US").blockingFirst().getCode());
    }

    @Test
    public void aTokenEndedByLogoutGives1005() {
        AppRun.signIn(AppRun.register("dG9rZW5AZXhhbXBsZS5vcmc=", PASSWORD, "phone-1"));
        assertEquals(200, HttpClient.getHttpService().userLoginOut().blockingFirst().getCode());
        assertEquals(1005, HttpClient.getHttpService().userLoginOut().blockingFirst().getCode());
    }
}
