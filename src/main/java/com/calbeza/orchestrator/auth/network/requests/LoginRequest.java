/*
 * Sends a login POST and hands the parsed outcome to a delegate. The three parameter holder
 * classes each carry a pre-built parameter string and list the names their login style uses. The
 * public init overloads are picked by holder type, and all of them call the private init, which
 * stores the endpoint, parameters, delegate and login type. init must run before execute. execute
 * posts the stored parameters through a command and registers this object as its listener, so
 * onFinished receives the reply, builds a LoginResponse or an error, and passes it to the
 * delegate.
 */
package com.calbeza.orchestrator.auth.network.requests;

import com.calbeza.net.api.CommandFactory;
import com.calbeza.net.api.ICommand;
import com.calbeza.net.request.PostRequest;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import autherror.AuthError2;
import networkerrors.NetworkErrorType;
import authinterfaces.RequestParameters;
import loginmodel.LoginResponse;

public class LoginRequest extends PostRequest {

    /**
     * Receives the result of a finished command; onFinished calls exactly one of these two methods
     * each time.
     */
    public interface LoginRequestDelegate {
        void loginRequestCompletedSuccessfully(LoginResponse loginResponse);
        void loginRequestDidFail(AuthError2 error);
    }

    /**
     * Holder for token login. setParameters keeps the string as given and returns this, so it can
     * be chained. getParameterNames adds to the caller's set and returns that same set; names
     * already present are absorbed by the set.
     */
    public static final class TokenLoginParams implements RequestParameters {
        String parameters;

        @Override
        public RequestParameters setParameters(String parameters) {
            this.parameters = parameters;
            return this;
        }

        @Override
        public Set<String> getParameterNames(Set<String> inSet) {
            inSet.add("AuthenticationToken");
            inSet.add("txtType");
            inSet.add("AuthenticationMethod");
            inSet.add("platform");
            inSet.add("Device");
            inSet.add("DeviceID");
            return inSet;
        }
    }

    /**
     * Same shape as the token holder, but it lists username and password fields instead of the
     * token.
     */
    public static final class PasswordLoginParams implements RequestParameters {
        String parameters;

        @Override
        public RequestParameters setParameters(String parameters) {
            this.parameters = parameters;
            return this;
        }

        @Override
        public Set<String> getParameterNames(Set<String> inSet) {
            inSet.add("txtUsername");
            inSet.add("txtPassword");
            inSet.add("txtType");
            inSet.add("AuthenticationMethod");
            inSet.add("platform");
            inSet.add("Device");
            inSet.add("DeviceID");
            return inSet;
        }
    }

    /**
     * PIN login lists the authentication token as well as the pin.
     */
    public static final class PinLoginParams implements RequestParameters {
        String parameters;

        @Override
        public RequestParameters setParameters(String parameters) {
            this.parameters = parameters;
            return this;
        }

        @Override
        public Set<String> getParameterNames(Set<String> inSet) {
            inSet.add("pin");
            inSet.add("AuthenticationToken");
            inSet.add("txtType");
            inSet.add("AuthenticationMethod");
            inSet.add("platform");
            inSet.add("Device");
            inSet.add("DeviceID");
            return inSet;
        }
    }

    private LoginRequestDelegate delegate;
    /**
     * Passed into LoginResponse so the parsed response records which login style produced it.
     */
    private String loginType;

    /*
     * Auth token login
     */
    public LoginRequest init(String authEndpoint, TokenLoginParams params, String loginType, LoginRequestDelegate delegate) {
        // Only the raw parameter string is copied out; the holder object itself is not kept.
        init(authEndpoint, params.parameters, loginType, delegate);
        return this;
    }

    /*
     * Auth Pin login
     */
    public LoginRequest init(String authEndPoint, PinLoginParams params, String loginType, LoginRequestDelegate delegate) {
        init(authEndPoint, params.parameters, loginType, delegate);
        return this;
    }

    /*
     * Auth username and password login
     */
    public LoginRequest init(String authEndpoint, PasswordLoginParams params, String loginType, LoginRequestDelegate delegate) {
        init(authEndpoint, params.parameters, loginType, delegate);
        return this;
    }

    /**
     * Shared target of all three overloads. baseURL and parameters are inherited fields that
     * execute later reads through getUrl() and as the POST body.
     */
    private void init(String authEndPoint, String param, String loginType, LoginRequestDelegate delegate) {
        this.baseURL = authEndPoint;
        this.parameters = param;
        this.delegate = delegate;
        this.loginType = loginType;
    }

    @Override
    public void execute() {
        // A new command is taken on every execute call. Setting this object as listener is what
        // routes completion back to onFinished.
        command = CommandFactory.getCmd();
        command.setListener(this);
        command.setIfError(null);
        command.execPost(getUrl(), parameters);
    }

    @Override
    public String getKeyUrl() {
        // Fixed path for every login style; only the endpoint and parameter string differ between
        // calls.
        return "/lp/default.aspx";
    }

    @Override
    public void onFinished(ICommand cmd) {
        // Any status other than kSuccess is reported as a connection error without reading the
        // result. A successful reply whose body fails to parse as JSON becomes networkRequestError
        // instead, which keeps transport failures apart from bad bodies.
        if (cmd.getStatus() == ICommand.CommandStatus.kSuccess) {
            String result = cmd.getResult();
            try {
                JSONObject jsonObject = new JSONObject(result);
                delegate.loginRequestCompletedSuccessfully(new LoginResponse(jsonObject, loginType));
            } catch (JSONException e) {
                delegate.loginRequestDidFail(AuthError2.networkRequestError());
            }
        } else {
            delegate.loginRequestDidFail(new AuthError2(NetworkErrorType.networkConnectionError()));
        }
    }
}
