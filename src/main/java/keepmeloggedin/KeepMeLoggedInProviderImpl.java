package keepmeloggedin;

import com.calbeza.orchestrator.auth.managers.BaseAuthenticationManager;
import com.calbeza.orchestrator.auth.managers.LoginManagerInterface;
import com.calbeza.orchestrator.auth.user.AuthUser;

import authapi.AuthenticationManagementInterface;
import autherror.AuthError2;

/**
 * A token login ends like a standard one: on success the standard login presenter completes it;
 * on failure the token is dropped and the standard login dialog is shown.
 */
public final class KeepMeLoggedInProviderImpl extends BaseAuthenticationManager
        implements KeepMeLoggedInProvider, LoginManagerInterface.LoginDelegate {
    public static final String TAG = "keepmeloggedin.KeepMeLoggedInProviderImpl";

    public KeepMeLoggedInProviderImpl(AuthenticationManagementInterface managementInterface) {
        super(managementInterface);
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    @Override
    public void executeKeepMeLoggedInReAuthenticationRequest() {
        getManagementInterface().getLoginManager().executeKeepMeLoggedInReAuthenticationRequest(this);
    }

    @Override
    public void loginDidFail(LoginManagerInterface manager, AuthError2 error) {
        getUserAuthenticationData().resetAuthenticationData();
        manager.presentStandardLoginDialog();
    }

    @Override
    public void loginSuccess(LoginManagerInterface manager, AuthUser user) {
        ((LoginManagerInterface.LoginDelegate) getStandardLoginProvider()).loginSuccess(manager, user);
    }
}
