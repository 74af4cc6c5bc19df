/*
 * Runs LoginRequest against a CasinoServer that is started before each test and shut down after
 * it, for one accepted and one rejected password. login builds the form parameters, executes the
 * request with a delegate that stores whichever callback arrives, then pumps the main looper until
 * a field is set or ten seconds pass. The wrong password is asserted through the response's
 * isSuccess and error message, so it is expected to arrive through
 * loginRequestCompletedSuccessfully, not loginRequestDidFail.
 */
package com.calbeza.orchestrator.auth.network.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import autherror.AuthError2;
import loginmodel.LoginResponse;
import stubs.casino.CasinoServer;

/** The login post against the stand-in casino server: a known user logs in, a wrong password gets the server's error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginRequestTest {

    private CasinoServer server;
    /**
     * JUnit builds a new instance for each test method, so response and error start null in every
     * test.
     */
    private LoginResponse response;
    private AuthError2 error;

    @Before
    public void startServer() throws Exception {
        server = CasinoServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void aStandInUserLogsIn() throws Exception {
        login("alice", "alice-pass");

        assertNotNull(response);
        assertTrue(response.isSuccess());
        assertEquals("alice", response.getUsername());
        assertNotNull(response.getSessionToken());
    }

    @Test
    public void aWrongPasswordGetsTheServersError() throws Exception {
        login("alice", "wrong");

        assertNotNull(response);
        assertFalse(response.isSuccess());
        assertEquals("The user name or password is wrong", response.getErrorMessage());
    }

    private void login(String username, String password) throws InterruptedException {
        LoginRequest.PasswordLoginParams params = new LoginRequest.PasswordLoginParams();
        // The parameters are one string of name=value pairs joined by &, with the login type both
        // inside it and passed again to init.
        params.setParameters("txtUsername=" + username + "&txtPassword=" + password + "&txtType=standard");
        new LoginRequest().init(server.baseUrl(), params, "standard", new LoginRequest.LoginRequestDelegate() {
            @Override
            public void loginRequestCompletedSuccessfully(LoginResponse loginResponse) {
                response = loginResponse;
            }

            @Override
            public void loginRequestDidFail(AuthError2 authError) {
                error = authError;
            }
        }).execute();
        // The loop ends on the first callback or after 10,000 ms. On timeout both fields stay null
        // and the caller's assertNotNull fails.
        long deadline = System.currentTimeMillis() + 10_000;
        while (response == null && error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // The sleep gives the request's work time to progress, and idle runs whatever has been
            // queued on Robolectric's main looper, which does not run by itself here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
