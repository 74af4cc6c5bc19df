package z5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import databinding.MessageDialogBinding;

/** The login dialog and the login message dialog inflate with all their views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginBindingsInflateTest {

    @Test
    public void loginAndMessageDialogsInflateWithAllTheirViews() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);

        StandardLoginBinding login = StandardLoginBinding.inflate(inflater, new FrameLayout(context), false);
        assertNotNull(login.problemGamblingHelplineText.txtViewProblemGamblingHelpline);
        assertTrue(login.passwordInput.getIsPasswordHidden());
        assertTrue(login.passwordInput.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(false, login.usernameInput.getIsPasswordHidden());
        login.btnLogin.getTxt().setText("Log In");
        assertEquals("Log In", login.btnLogin.getText().toString());

        MessageDialogBinding message = MessageDialogBinding.inflate(inflater, new FrameLayout(context), false);
        assertNotNull(message.txtViewHeader);
        assertNotNull(message.txtViewTxt);
        assertNotNull(message.btnOK.getTxt());
    }
}
